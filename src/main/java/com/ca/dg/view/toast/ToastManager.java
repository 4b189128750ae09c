/*
 * Keeps one process-wide toaster that shows short texts as toasts, one at a time. getInstance
 * creates it on first use from the context given to init, or from App.getAppContext when init has
 * not run yet. Every show call ends in showNow on the main thread, which cancels the previous
 * toast and builds a fresh view from the current DefaultToastSetup. Null or empty texts are
 * dropped before anything is posted.
 */
package com.ca.dg.view.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.game.dg.app.App;

/**
 * Shows the app's toasts, one at a time: a new text replaces the one on screen. Calls may come
 * from any thread; the toast is shown on the main thread. Until AppViewInitializer hands over the
 * application, the App context is used.
 */
public class ToastManager {

    private static ToastManager instance;
    /**
     * Read only when the instance is first created; calling init after getInstance has already run
     * leaves the existing instance on its earlier context.
     */
    private static Context appContext;
    /**
     * Static and read at every showNow, so setSetup changes the look of all later toasts,
     * including those of the instance already made.
     */
    private static DefaultToastSetup setup = new DefaultToastSetup();

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The last toast shown, kept so the next one can cancel it and so find, isShowing and cancel
     * can reach it; it is written only on the main thread.
     */
    private Toast toast;

    private ToastManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized void setSetup(DefaultToastSetup toastSetup) {
        setup = toastSetup;
    }

    /**
     * True only once getInstance has run; init alone does not create the instance.
     */
    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    public static synchronized ToastManager getInstance() {
        if (instance == null) {
            instance = new ToastManager(appContext != null ? appContext : App.getAppContext());
        }
        return instance;
    }

    public ToastManager getToaster() {
        return this;
    }

    public void show(CharSequence text) {
        showWithDuration(text, Toast.LENGTH_SHORT);
    }

    public void showWithDuration(final CharSequence text, final int duration) {
        if (text == null || text.length() == 0) {
            return;
        }
        // On the main thread the toast shows at once; from any other thread the text is posted to
        // the main looper, where toasts are built and shown.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text, duration);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showNow(text, duration);
                }
            });
        }
    }

    public void showResource(int resId) {
        show(context.getText(resId));
    }

    public void showResourceWithDuration(int resId) {
        // Always shows for the long duration.
        showWithDuration(context.getText(resId), Toast.LENGTH_LONG);
    }

    public void showMessage(CharSequence text) {
        show(text);
    }

    public void showMessageWithDuration(CharSequence text, int duration) {
        showWithDuration(text, duration);
    }

    /**
     * Shows the text centred on the screen, moved down by yOffset pixels (up when negative).
     */
    public void showMessageWithOffset(final CharSequence text, final int yOffset) {
        if (text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text, Toast.LENGTH_SHORT, Gravity.CENTER, yOffset);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showNow(text, Toast.LENGTH_SHORT, Gravity.CENTER, yOffset);
                }
            });
        }
    }

    private void showNow(CharSequence text, int duration) {
        showNow(text, duration, setup.getGravity(), setup.getYOffset(context));
    }

    private void showNow(CharSequence text, int duration, int gravity, int yOffset) {
        // Cancelling first keeps a single toast on screen: a text arriving while another shows
        // replaces it instead of queuing behind it.
        if (toast != null) {
            toast.cancel();
        }
        TextView view = setup.createView(context);
        view.setText(text);
        toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);
        toast.setGravity(gravity, 0, yOffset);
        toast.show();
    }

    /**
     * A view of the current toast by id, or null when no toast has been shown.
     */
    @SuppressWarnings("unchecked")
    public <T> T find(int viewId) {
        if (toast == null || toast.getView() == null) {
            return null;
        }
        View view = toast.getView();
        // The cast is unchecked, so a wrong T only surfaces as a ClassCastException where the
        // caller uses the result.
        return (T) (view.getId() == viewId ? view : view.findViewById(viewId));
    }

    public boolean isShowing() {
        // isShown is true only while the view and all its parents are visible and attached to a
        // window, so a toast that has timed out reports false.
        return toast != null && toast.getView() != null && toast.getView().isShown();
    }

    public void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }

    public Toast getToast() {
        return toast;
    }
}
