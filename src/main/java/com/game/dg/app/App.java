/*
 * Sets up global state at process start. onCreate records the singleton, creates an app-wide
 * ViewModelStore, stores the current music volume in AppState.stage, initialises AppState and lets
 * the video player run on mobile networks. The locale from AppState.language is applied when the
 * base context attaches and again on each configuration change.
 */
package com.game.dg.app;

import android.app.Application;
import android.arch.lifecycle.ViewModelStore;
import android.arch.lifecycle.ViewModelStoreOwner;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;

import com.ca.http.util.LocaleUtil;
import com.ca.http.util.Logger;
import com.dueeeke.videoplayer.player.VideoViewManager;

public class App extends Application implements ViewModelStoreOwner {
    /**
     * Process-wide running total; addFontCount adds a signed delta and logs the new value.
     */
    public  static  int fontCount = 0;
    public static void addFontCount(int countVale){
        fontCount+=countVale;
        Logger.e("virshowpoker2", " fontCount "+fontCount);
    }
    /**
     * Returns null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    private static App instance;
    private static Context appContext;
    public AudioManager audioManager;
    private ViewModelStore viewModelStore;

    private int startCounter = 0;


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        viewModelStore = new ViewModelStore();
        appContext = getApplicationContext();
        audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
        // The volume is captured before AppState.init runs.
        AppState.stage = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        Logger.d("app","onCreate");
        AppState.init(appContext);
        VideoViewManager.instance().setPlayOnMobileNetwork(true);
    }
    @Override
    protected void attachBaseContext(Context base) {
        // The locale is applied to the base context before MultiDex installs, and
        // AppState.language is read here before AppState.init runs in onCreate.
        super.attachBaseContext(base);
        LocaleUtil.applyLocale(base,AppState.language);
        MultiDex.install(base);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //将所选语言重新应用到应用上下文
        LocaleUtil.applyLocale(appContext,AppState.language);
    }
    public static Context getAppContext() {
        return appContext;
    }
    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        // The store lives as long as the process, so view models obtained through it are shared
        // across activities.
        return viewModelStore;
    }
}
