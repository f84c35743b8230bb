/*
 * Base fragment that starts the subclass data load when the activity is created. For authorized
 * users on devices older than Lollipop, it also shows a one-time not-supported dialog, tracked by
 * a preference flag. Its background-task callbacks forward to the parent, and the remaining hooks
 * are empty or return false so subclasses can override them.
 */
package br.com.welrelia.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import br.com.welrelia.R;
import br.com.welrelia.fluiglib.core.utils.Functions;
import br.com.welrelia.utils.Utils;
import br.com.welrelia.ws.object.UserReturn;

public abstract class BaseFragment extends ParentBaseFragment {

    protected UserReturn loggedUser = null;
    protected boolean permitRefreshOnResume = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        startLoadData();
        if (application.isAuthorized()) {

            // The dialog appears only while the "kitkatNotSupportedShowed" preference is still
            // false, which is also its value when unset.
            if (!Functions.hasLOLLIPOP() && !Utils.getValueBooleanFromPreferences(fragmentActivity, "kitkatNotSupportedShowed",
                    false)) {

                // The flag is saved before the dialog is built, so it counts as shown even if the
                // dialog never reaches the user.
                Utils.saveValueBooleanToPreferences(fragmentActivity, "kitkatNotSupportedShowed", true);

                new AlertDialog.Builder(fragmentActivity).setTitle(fragmentActivity.getString(R.string.kitkat_not_supported_title))
                        .setMessage(fragmentActivity.getString(R.string.kitkat_not_supported_message))
                        .setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        }).create().show();

            }

        }

    }

    /**
     * These four overrides add no behavior and only pass their arguments on to the parent.
     */
    @Override
    protected void backgroundMethod(int taskId) throws Throwable {
        super.backgroundMethod(taskId);
    }


    @Override
    protected void backgroundMethod(int taskId, Object... objects) throws Throwable {
        super.backgroundMethod(taskId, objects);
    }

    @Override
    protected void onEndBackgroundRun(int taskId) {
        super.onEndBackgroundRun(taskId);
    }

    @Override
    protected void onEndBackgroundRun(int taskId, Object... result) {
        super.onEndBackgroundRun(taskId, result);
    }

    @Override
    protected void onBackGroundMethodException(Throwable e, boolean aCancel, int threadID, Object... params) {
        // task 19 failing triggers a fresh data load
        if (threadID == 19){
            startLoadData();
        }
        // After the reload, the failure is still passed to the parent handler.
        super.onBackGroundMethodException(e, aCancel, threadID, params);
    }

    protected void loadVariablesInitial(Intent intent) {
    }

    protected void setTitleTenant(String title) {
    }

    /**
     * Empty by default, so the calls from onActivityCreated and from the task-19 failure path load
     * nothing unless a subclass overrides this method.
     */
    protected void startLoadData() {
    }

    protected void startPosExecuteInit() {
    }

    /**
     * By default the progress bar is reported as not visible.
     */
    protected boolean isVisibleProgressBar() {
        return false;
    }

    protected void changeThemeTenant() {
    }

    protected void showProgressBar() {
    }

    protected void hideProgressBar() {
    }

}
