/*
 * Static facade over ToastManager, where each show method forwards to its toaster and the lookup
 * methods forward to its find. The static block runs the toast setup once, when the class is first
 * used, so it is done before any method runs.
 */
package com.ca.http.util;

import android.view.View;
import android.widget.Toast;

import com.ca.dg.view.cache.AppViewInitializer;
import com.ca.dg.view.toast.DefaultToastSetup;
import com.ca.dg.view.toast.ToastManager;

public final class ToastUtil {
    static {
        AppViewInitializer.init(new DefaultToastSetup());
    }

    private ToastUtil() {
    }

    public static void show(CharSequence text) {
        ToastManager.getInstance().getToaster().show(text);
    }

    public static void showWithDuration(CharSequence text, int duration) {
        ToastManager.getInstance().getToaster().showWithDuration(text, duration);
    }

    public static void showResource(int resId) {
        ToastManager.getInstance().getToaster().showResource(resId);
    }

    public static void showResourceWithDuration(int resId) {
        ToastManager.getInstance().getToaster().showResourceWithDuration(resId);
    }

    public static void showMessage(CharSequence text) {
        ToastManager.getInstance().getToaster().showMessage(text);
    }

    public static void showMessageWithDuration(CharSequence text, int duration) {
        ToastManager.getInstance().getToaster().showMessageWithDuration(text, duration);
    }

    public static void showMessageWithOffset(CharSequence text, int yOffset) {
        ToastManager.getInstance().getToaster().showMessageWithOffset(text, yOffset);
    }

    public static View getView(int buttonId) {
        return ToastManager.getInstance().find(buttonId);
    }

    /**
     * The result type is inferred from the caller's target, so a wrong type fails only where the
     * result is assigned.
     */
    public static <T> T findView(int viewId) {
        return ToastManager.getInstance().find(viewId);
    }

    /**
     * Only isVisible and dismiss check isInitialized first, so they return false or do nothing
     * instead of calling getInstance when the manager is not ready.
     */
    public static boolean isVisible() {
        return ToastManager.isInitialized() && ToastManager.getInstance().isShowing();
    }

    public static void dismiss() {
        if (ToastManager.isInitialized()) {
            ToastManager.getInstance().cancel();
        }
    }

    public static Toast getToast() {
        return ToastManager.getInstance().getToast();
    }
}
