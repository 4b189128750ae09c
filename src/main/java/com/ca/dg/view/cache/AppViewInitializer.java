package com.ca.dg.view.cache;

import android.app.Application;

import com.ca.dg.view.toast.DefaultToastSetup;
import com.ca.dg.view.toast.ToastManager;

/**
 * Hands the application and the toast look to the toast manager.
 */
public class AppViewInitializer {

    private AppViewInitializer() {
    }

    public static void init(Application application) {
        ToastManager.init(application);
    }

    public static void init(DefaultToastSetup setup) {
        ToastManager.setSetup(setup);
    }
}
