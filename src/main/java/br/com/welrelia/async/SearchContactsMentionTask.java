/*
 * Debounces a contact mention search: after a one-second wait it drops the search if the
 * listener's edit text no longer equals the text captured at construction, otherwise it queries
 * contacts and reports back. The listener's searchPrepare, searchSuccess and searchFailed calls
 * are posted through handler, so they run on the thread whose Looper built the task, not on the
 * thread running run().
 */
package br.com.welrelia.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import br.com.welrelia.fluiglib.core.enums.MethodType;
import br.com.welrelia.listener.SearchContactMentionListener;
import br.com.welrelia.ws.object.ContactMentionReturn;
import br.com.welrelia.ws.service.CallRelease;

import java.util.ArrayList;
import java.util.Collection;

public class SearchContactsMentionTask implements Runnable {

    private final Context context;
    private final SearchContactMentionListener listener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Collection<ContactMentionReturn> colContacts = null;
    private boolean downloaded = false;
    private boolean error = false;
    /**
     * new Handler() binds to the constructing thread's Looper, so the task must be built on a
     * thread that has one, such as the main thread.
     */
    private Handler handler = new Handler();
    private String textSearch;
    private String textField;

    public SearchContactsMentionTask(Context context, SearchContactMentionListener searchContactsListener, String textSearch, String textField) {
        this.context = context;
        this.listener = searchContactsListener;
        this.textSearch = textSearch;
        this.textField = textField;
    }

    @Override
    public void run() {

        try {

            Thread.sleep(1000);

            // Stale check: if "@jo" was captured but the edit text now reads "@joh", the method
            // returns and no callback is posted.
            if (!textField.equals(listener.getStringEditText())) {
                downloaded = false;
                return;
            }

            try {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.searchPrepare();
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
            // Two lookups of the first 20 contacts at offset 0, first with CACHE_YES and then
            // CACHE_TIME; the second result overwrites colContacts, so only it reaches
            // searchSuccess. A result that is not an ArrayList fails the cast and is reported as
            // an error.
            colContacts = (ArrayList<ContactMentionReturn>) CallRelease.searchContacts(context, MethodType.CACHE_YES, textSearch, 20, 0);
            colContacts = (ArrayList<ContactMentionReturn>) CallRelease.searchContacts(context, MethodType.CACHE_TIME, textSearch, 20, 0);
            downloaded = true;
        } catch (Exception e) {
            error = true;
            e.printStackTrace();
        } catch (Throwable e) {
            error = true;
            e.printStackTrace();
        }

        // An error takes precedence; otherwise success is posted with the results plus the field
        // and search text so the listener can match them to its input.
        if(error) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.searchFailed();
                }
            });
        } else if (downloaded) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.searchSuccess(colContacts, textField, textSearch);
                }
            });
        }
    }
}
