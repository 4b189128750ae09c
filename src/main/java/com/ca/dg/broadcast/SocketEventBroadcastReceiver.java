/*
 * Reacts to two broadcast actions and ignores all others. A connectivity change goes to
 * onConnectivityChanged. A closed connection shows a LogoutDialog over the current activity, or
 * exits the process through ActivityStack when no activity can host the dialog.
 */
package com.ca.dg.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.game.dg.app.ActivityStack;
import com.game.dg.app.App;
import com.game.dg.app.AppState;
import com.ca.dg.view.dialog.LogoutDialog;

public class SocketEventBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case "android.net.conn.CONNECTIVITY_CHANGE":
                onConnectivityChanged();
                break;
            case "com.ca.dg.game.CONNECTION_CLOSED":
                //连接断开
                showConnectionClosedDialog();
                break;
            default:
                break;
        }
    }

    private void showConnectionClosedDialog() {
        if (App.getInstance() == null) {
            return;
        }
        LogoutDialog logoutDialog = null;
        // A finishing activity cannot take the dialog, so that case falls through to the process
        // exit, as does a null current activity.
        if (AppState.currentActivity != null && !AppState.currentActivity.isFinishing()) {
            logoutDialog = new LogoutDialog(AppState.currentActivity);
            logoutDialog.show();
        }
        if (logoutDialog == null) {
            ActivityStack.getInstance().exitProcess();
        }
    }

    private void onConnectivityChanged() {

    }

}
