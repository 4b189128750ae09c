/*
 * Base activity for the app's screens: it keeps the screen on in immersive mode, records itself as
 * the current activity and on the activity stack, and listens for command broadcasts through
 * CommandObserver. update() filters each incoming PublicBean and posts its non-zero error code to
 * messageHandler, whose callback hands the message to dispatchMessage, where what 0 goes to
 * ErrorCodeHandler and subclasses can add other cases. Registration is made in onCreate and
 * onRestart and undone in finish and onDestroy. onDestroy also nulls messageHandler and
 * statusHelper, so messages that arrive later are dropped. It also steps the music volume from the
 * volume keys and applies the AppState.language locale.
 */
package com.ca.dg.activity;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.game.dg.app.ActivityStack;
import com.game.dg.app.App;
import com.game.dg.app.AppState;
import com.ca.dg.util.ErrorCodeHandler;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.observer.CommandObserver;
import com.ca.http.util.CallbackHandler;
import com.ca.http.util.LocaleUtil;
import com.ca.http.util.Logger;
import com.ca.http.util.WindowUtil;
import com.ca.dg.view.loading.LoadingHelper;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Observable;
import java.util.Observer;

public class BaseActivity extends FragmentActivity implements Observer {
    protected static final int ZERO = 0;
    private static final String LINEAR_LAYOUT = "LinearLayout";
    private static final String FRAME_LAYOUT = "FrameLayout";
    private static final String RELATIVE_LAYOUT = "RelativeLayout";
    /**
     * Loading overlay built in onCreate and nulled in onDestroy; most callers null-check it
     * because callbacks can still arrive after destruction.
     */
    public LoadingHelper statusHelper;
    /**
     * True between onStart and onStop; subclasses pass it to their MusicController calls.
     */
    public boolean started;
    /**
     * The callback returns false, so after dispatchMessage runs the Handler still goes on to its
     * own handleMessage.
     */
    protected CallbackHandler messageHandler = new CallbackHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            dispatchMessage(msg);
            return false;
        }
    });
    private ViewModelProvider viewModelProvider;

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) { //自定义属性动态加载容器
        View subView = null;
        // Only these three short tag names are swapped for their AutoLayout versions; any other
        // tag, including fully qualified names, is inflated by super.
        if (name.equals(FRAME_LAYOUT)) {
            subView = new AutoFrameLayout(context, attrs);
        }
        if (name.equals(LINEAR_LAYOUT)) {
            subView = new AutoLinearLayout(context, attrs);
        }
        if (name.equals(RELATIVE_LAYOUT)) {
            subView = new AutoRelativeLayout(context, attrs);
        }
        if (subView != null) {
            return subView;
        } else {
            return super.onCreateView(name, context, attrs);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WindowUtil.setImmersiveMode(this.getWindow());
        super.onCreate(savedInstanceState);
        // currentActivity is also set in onStart and onResume, so it follows whichever activity
        // came forward last.
        AppState.currentActivity = this;
        CommandObserver.register(this, this);

        statusHelper = new LoadingHelper(this);
        // Pushed here and removed in onDestroy, so the stack holds activities that are created and
        // not yet destroyed.
        ActivityStack.getInstance().push(this);
    }


    @Override
    public void finish() {
        // Unregistering here and in onDestroy stops update() from reaching messageHandler, which
        // onDestroy sets to null.
        super.finish();
        CommandObserver.unregister(this, this);
        if (statusHelper != null) {
            statusHelper.onStop();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Registration is undone in finish() and onDestroy, and onRestart registers again.
        CommandObserver.register(this, this);
    }

    public void showLoading(String s) {
        if (statusHelper != null) {
            statusHelper.show(s);
        }
    }

    public void showMessage(String message, String title) {
        // Unlike showLoading this does not check statusHelper, so it must only be called between
        // onCreate and onDestroy; the title is not used.
        statusHelper.show(message);
    }

    public void dismissLoading() {
        if (statusHelper != null) {
            statusHelper.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
        CommandObserver.unregister(this, this);
        // update() reads this field once and skips sending when it is null.
        messageHandler = null;
        if (statusHelper != null) {
            statusHelper.release();
            statusHelper = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void update(Observable o, Object arg) //observer回调
    {
        // arg must be a PublicBean; anything else throws ClassCastException.
        PublicBeanProto.PublicBean publicBean = (PublicBeanProto.PublicBean) arg;
        int code = publicBean.getCodeId();
        // Dropped: code 0, any cmd 82, cmd 36 with type 0, and cmd 7; for example cmd 36, type 1,
        // code 5 goes on and is posted with arg1 5.
        if (publicBean.getCmd() == 82 || code == 0) {
            return;
        } else if (publicBean.getCmd() == 36 && (publicBean.getType() == 0)) {
            return;
        } else if (publicBean.getCmd() == 7) {
            return;
        }
        Logger.i("bitch", "" + publicBean.toString());

        Message message = Message.obtain();
        message.what = 0;
        message.arg1 = code;
        // Read into a local so the null check and the send use the same reference.
        CallbackHandler handler = messageHandler;
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //设置语言
        LocaleUtil.applyLocale(this, AppState.language);
        AppState.currentActivity = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // Stage is lowered by one and held at 0, then applied to the music stream;
                // returning true consumes the key.
                if (AppState.stage <= 0) {
                    AppState.stage = 0;
                } else {
                    AppState.stage = AppState.stage - 1;
                }
                App.getInstance().audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, AppState.stage, AudioManager.FLAG_PLAY_SOUND);
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Stage is raised by one and held at the stream maximum; with a maximum of 15, a
                // stage of 15 stays 15.
                if (AppState.stage >= App.getInstance().audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
                    AppState.stage = App.getInstance().audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                } else {
                    AppState.stage = AppState.stage + 1;
                }
                App.getInstance().audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, AppState.stage, AudioManager.FLAG_PLAY_SOUND);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with addFontCount(1) in onStart, so the count rises and falls with each start and
        // stop.
        App.addFontCount(-1);
        started = false;
        if (statusHelper != null) {
            statusHelper.onStop();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppState.currentActivity = this;
        App.addFontCount(1);
        started = true;
        if (statusHelper != null) {
            statusHelper.onStart();
        }
    }

    protected boolean dispatchMessage(Message msg) { //处理消息转发
        // With no statusHelper (after onDestroy) the message counts as handled and no error is
        // shown.
        if (statusHelper == null) {
            return true;

        }
        // Returns false for other what values so subclass overrides can handle them.
        if (msg.what == 0 && messageHandler != null) { //显示错误
            ErrorCodeHandler.handleErrorCode(msg.arg1, this);
            return true;
        }
        return false;
    }

    @Override
    protected void attachBaseContext(Context newBase) { //拿到本地区域语言配置
        // Wraps the base context in the stored language so resources resolve in that locale from
        // the start.
        super.attachBaseContext(LocaleUtil.applyLocale(newBase, AppState.language));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppState.setLanguage(AppState.language);
    }

    protected <T extends ViewModel> T getViewModel(@NonNull Class<T> modelClass) {
        // The provider is created on first use and reused for later lookups.
        if (viewModelProvider == null) {
            viewModelProvider = ViewModelProviders.of(this);
        }
        return viewModelProvider.get(modelClass);
    }
}
