package com.ca.dg.view.loading;

import android.app.Activity;
import android.widget.Toast;

import com.ca.dg.view.dialog.LoadingDialog;
import com.ca.dg.view.dialog.LogoutDialog;
import com.ca.http.util.ToastUtil;
import com.game.dg.app.ActivityStack;

/**
 * Status output of one activity: the loading dialog (show / dismiss) and short messages
 * (toasts). showToast drops its message while the activity is in the background (between
 * onStop and onStart); showMessage and showTip always show.
 */
public class LoadingHelper {

    private Activity activity;
    private LoadingDialog loadingDialog;
    private boolean started;

    public LoadingHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the loading dialog with the given text, reusing it when it is already up. It stays
     * until dismiss, a tap outside it or the back key.
     */
    public void show(String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity, message);
            // Status texts such as "no balance" are also shown here, so a tap outside closes it.
            loadingDialog.setCanceledOnTouchOutside(true);
        } else {
            loadingDialog.setMessage(message);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showMessage(String message) {
        ToastUtil.show(message);
    }

    public void showToast(String message) {
        showToast(message, started);
    }

    public void showToast(String message, boolean visible) {
        if (visible) {
            ToastUtil.show(message);
        }
    }

    public void showTip(String message) {
        ToastUtil.showWithDuration(message, Toast.LENGTH_LONG);
    }

    /**
     * The session is gone: the logout dialog lets the player leave; without a screen to show it
     * on, the process exits.
     */
    public void logout() {
        dismiss();
        if (activity != null && !activity.isFinishing()) {
            new LogoutDialog(activity).show();
        } else {
            ActivityStack.getInstance().exitProcess();
        }
    }

    public void onStart() {
        started = true;
    }

    public void onStop() {
        started = false;
    }

    public void release() {
        dismiss();
        if (loadingDialog != null) {
            loadingDialog.release();
            loadingDialog = null;
        }
        activity = null;
    }
}
