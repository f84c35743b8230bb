/*
 * Marks a single alert as read and then broadcasts the updated unread total. execute runs
 * doInBackground on a new single-thread executor and then posts onPostExecute to the main looper.
 * doInBackground sends params[0] to CallRelease.markAsRead and sums the quantities of the grouped
 * unread-alert counts for the logged-in server. onPostExecute sends the COUNT_NOTIFICATIONS
 * broadcast only if neither step threw.
 */
package br.com.welrelia.async;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import br.com.welrelia.application.ApplicationWelrelia;
import br.com.welrelia.fluiglib.core.enums.MethodType;
import br.com.welrelia.ws.object.GroupCountAlertReturn;
import br.com.welrelia.ws.service.CallRelease;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MarkedAsReadAsyncTask {

    private final Context context;
    private int countNotifications;
    private boolean isError;

    public MarkedAsReadAsyncTask(Context context) {
        this.context = context;
    }

    public void execute(String... params) {
        // Each call creates its own executor, so separate execute calls do not queue behind one
        // another.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            doInBackground(params);
            handler.post(() -> onPostExecute());
        });
    }

    protected Boolean doInBackground(String... params) {
        boolean status = false;
        try {
            ArrayList<String> arrayList = new ArrayList<String>();
            // Only the first parameter is used. An empty call throws here, and the catch then sets
            // isError, so nothing is broadcast.
            arrayList.add(params[0]);

            CallRelease.markAsRead(this.context, arrayList);

            Collection<GroupCountAlertReturn> groups = CallRelease.getCountGroupedUnreadAlerts(this.context, MethodType.CACHE_NO, ((ApplicationWelrelia) this.context.getApplicationContext()).getServerLoggued().getUrl(), true, "", "");

            if (groups != null) {
                for (GroupCountAlertReturn group : groups) {
                    // Adds every group's quantity to the field. For example, groups of 3 and 2
                    // give a total of 5.
                    countNotifications += group.getQuantity().intValue();
                }
            }

            this.isError = false;
            status = true;
        } catch (Exception e) {
            this.isError = true;
            status = false;
            e.printStackTrace();
        }

        return status;
    }

    protected void onPostExecute() {
        if (!this.isError) {
            // Receivers that listen for this action string get the new total in the
            // COUNT_NOTIFICATIONS extra.
            Intent intent = new Intent("br.com.welrelia.searchNotifications");
            intent.putExtra("COUNT_NOTIFICATIONS", countNotifications);
            context.sendBroadcast(intent);
        }
    }
}
