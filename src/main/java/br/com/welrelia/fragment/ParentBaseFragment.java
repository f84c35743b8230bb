package br.com.welrelia.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import br.com.welrelia.R;
import br.com.welrelia.application.ApplicationWelrelia;
import br.com.welrelia.fluiglib.core.exceptions.ExpirationKeyException;
import br.com.welrelia.image.proc.AsyncTask;
import br.com.welrelia.utils.Utils;

/**
 * Root of the app's fragments: keeps the host activity and the application, and runs numbered
 * tasks in the background. backgroundMethod runs off the main thread; then onEndBackgroundRun, or
 * onBackGroundMethodException if it threw, runs on the main thread with the same task id and
 * parameters.
 */
public abstract class ParentBaseFragment extends Fragment {

    protected ApplicationWelrelia application;
    protected FragmentActivity fragmentActivity;
    /** Runs work posted from the background on the main thread. */
    protected Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity whose application is an ApplicationWelrelia, or
        // these casts throw on attach.
        fragmentActivity = (FragmentActivity) context;
        application = (ApplicationWelrelia) fragmentActivity.getApplication();
    }

    /**
     * A non-empty message shows a progress dialog until the task ends (cancelable: the user may
     * close it, which cancels the task); showError asks the failure handler to tell the user.
     */
    protected void runBackground(String message, boolean cancelable, boolean showError, int taskId) {
        // Null params make both the background call and the end call use their overloads without
        // params.
        new BackgroundTask(message, cancelable, showError, taskId, null).execute();
    }

    protected void runBackgroundParams(String message, boolean cancelable, boolean showError, int taskId, Object... params) {
        // With no extra arguments params is an empty array, not null, so the overloads with params
        // still run.
        new BackgroundTask(message, cancelable, showError, taskId, params).execute();
    }

    protected void backgroundMethod(int taskId) throws Throwable {
    }

    protected void backgroundMethod(int taskId, Object... params) throws Throwable {
    }

    protected void onEndBackgroundRun(int taskId) {
    }

    protected void onEndBackgroundRun(int taskId, Object... params) {
    }

    /** Shows a text where the screen's list is empty; screens with such a list override it. */
    public void setEmptyText(String text) {
    }

    /** Lets a screen react to a failure it knows (e.g. by closing) before the user is told. */
    public void catchSpecificError(Throwable e) {
    }

    /**
     * With showError the screen may react to the failure, then an expired session asks for a new
     * login and other failures show their message.
     */
    protected void onBackGroundMethodException(Throwable e, boolean showError, int taskId, Object... params) {
        e.printStackTrace();
        // Without showError the failure is only logged; neither catchSpecificError nor any alert
        // runs.
        if (!showError) return;
        catchSpecificError(e);
        if (e instanceof ExpirationKeyException) {
            Utils.alertTokenExpired(fragmentActivity);
        } else {
            String message = e.getMessage();
            Utils.alertToast("", message != null ? message : fragmentActivity.getString(R.string.connectError), fragmentActivity);
        }
    }

    private class BackgroundTask extends AsyncTask<Void, Void, Throwable> {
        private final boolean showError;
        private final int taskId;
        private final Object[] params;
        private ProgressDialog dialog;

        BackgroundTask(String message, boolean cancelable, boolean showError, int taskId, Object[] params) {
            this.showError = showError;
            this.taskId = taskId;
            this.params = params;
            if (message != null && !message.isEmpty()) {
                // Closing the dialog cancels the task, and then neither onEndBackgroundRun nor the
                // failure handler runs.
                dialog = ProgressDialog.show(fragmentActivity, "", message, true, cancelable, d -> cancel(true));
            }
        }

        @Override
        protected Throwable doInBackground(Void... nothing) {
            // Every Throwable is caught and returned, so a failure reaches the main thread as a
            // value instead of crashing through AsyncTask.
            try {
                if (params == null) backgroundMethod(taskId);
                else backgroundMethod(taskId, params);
                return null;
            } catch (Throwable e) {
                return e;
            }
        }

        @Override
        protected void onPostExecute(Throwable error) {
            if (dialog != null) dialog.dismiss();
            if (error != null) {
                // The failure handler always gets an array, empty when the task had no params.
                onBackGroundMethodException(error, showError, taskId, params == null ? new Object[0] : params);
            } else if (params == null) {
                onEndBackgroundRun(taskId);
            } else {
                onEndBackgroundRun(taskId, params);
            }
        }
    }
}
