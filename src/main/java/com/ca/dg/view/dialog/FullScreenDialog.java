/*
 * Dialog base class used by the full-screen dialogs here. show runs WindowUtil steps around
 * super.show: one on the window before it appears and two after. hideSystemUi sets immersive
 * system UI flags and re-applies them whenever the system UI visibility changes.
 */
package com.ca.dg.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.ca.http.util.WindowUtil;

public class FullScreenDialog extends Dialog {

    public FullScreenDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Both branches set the same layout, fullscreen, immersive-sticky and hide-navigation flags;
     * below KitKat, LOW_PROFILE is added as well.
     */
    protected void hideSystemUi() {
        int flags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        } else {
            flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);
        // Re-applies the same flags on every visibility change, so system bars that reappear are
        // hidden again.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
                }
                getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            }
        });
    }
    @Override
    public void show() {
        Window window = getWindow();
        // enableWindowFlag is applied before the window is shown; setImmersiveMode and
        // disableWindowFlag follow once super.show has returned.
        WindowUtil.enableWindowFlag(window);
        super.show();
        WindowUtil.setImmersiveMode(window);
        WindowUtil.disableWindowFlag(window);
    }
}
