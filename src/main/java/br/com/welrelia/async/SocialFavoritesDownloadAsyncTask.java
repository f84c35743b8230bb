/*
 * Refreshes the favourite users and then the favourite communities in the background, each limited
 * to the first 20 entries at offset 0 with CACHE_TIME caching. Each library exception type sets
 * error and fills errorMessage: timer and expired-key failures use localized strings, other
 * library exceptions keep their own message, and anything else gets the unexpected-error prefix.
 * Callers read isError and getErrorMessage after the task runs, and onPostExecute calls
 * createNotification only when the download finished and showNotification was set.
 */
package br.com.welrelia.async;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import br.com.welrelia.R;
import br.com.welrelia.enums.SocialType;
import br.com.welrelia.fluiglib.core.enums.MethodType;
import br.com.welrelia.fluiglib.core.exceptions.ECMException;
import br.com.welrelia.fluiglib.core.exceptions.ExpirationKeyException;
import br.com.welrelia.fluiglib.core.exceptions.ProjectException;
import br.com.welrelia.fluiglib.core.exceptions.StoreException;
import br.com.welrelia.fluiglib.core.exceptions.TenantUnavailableException;
import br.com.welrelia.fluiglib.core.exceptions.TimerException;
import br.com.welrelia.ws.service.CallRelease;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;

public class SocialFavoritesDownloadAsyncTask extends AsyncTask<Object, Object, Object> {
    HttpResponse response;
    private final Context context;
    private Boolean downloaded = false;
    private final HttpClient httpclient = new DefaultHttpClient();
    final HttpParams params = httpclient.getParams();
    private boolean error = false;
    private String errorMessage = "";
    private boolean showNotification = false;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Notification notification;
    private final NotificationManager notificationManager;

    public SocialFavoritesDownloadAsyncTask(Context context, boolean showNotification) {
        this.context = context;
        this.showNotification = showNotification;
        notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Object doInBackground(Object... arg0) {

        try {
            // If the USER call throws, the COMMUNITY call is never made and downloaded stays
            // false.
            CallRelease.findFavoritesSocialByTypeOnDemand(context, MethodType.CACHE_TIME, SocialType.USER, 20, 0);
            CallRelease.findFavoritesSocialByTypeOnDemand(context, MethodType.CACHE_TIME, SocialType.COMMUNITY, 20, 0);

            downloaded = true;
        } catch (StoreException e) {
            error = true;
            errorMessage = e.getMessage();
            e.printStackTrace();
        } catch (TimerException e) {
            error = true;
            // Timer and expired-key failures swap the exception's message for localized text that
            // the user can read.
            errorMessage = context.getString(R.string.errortimermessage);
            e.printStackTrace();
        } catch (ExpirationKeyException e) {
            error = true;
            errorMessage = context.getString(R.string.errortokenexpiredtitle);
            e.printStackTrace();
        } catch (TenantUnavailableException e) {
            error = true;
            errorMessage = e.getMessage();
            e.printStackTrace();
        } catch (ProjectException e) {
            error = true;
            errorMessage = e.getMessage();
            e.printStackTrace();
        } catch (ECMException e) {
            error = true;
            errorMessage = e.getMessage();
            e.printStackTrace();
        } catch (Exception e) {
            error = true;
            // Unlisted exceptions keep their message after the localized prefix, e.g. "<prefix>:
            // connection reset".
            errorMessage = context.getString(R.string.unexpectedError) + ": " + e.getMessage();
            e.printStackTrace();
        } catch (final Throwable e) {
            error = true;
            errorMessage = e.getMessage();
            e.printStackTrace();
        }
        // The result is always an empty string; the outcome is carried by downloaded and the error
        // fields.
        return "";
    }

    @Override
    protected void onCancelled(Object result) {
    }

    @Override
    protected void onPostExecute(Object result) {
        if (downloaded) {
            if (showNotification) {
                createNotification();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }

    private void createNotification() {
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isError() {
        return error;
    }

}
