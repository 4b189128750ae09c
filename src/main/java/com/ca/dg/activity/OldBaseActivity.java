/*
 * Keeps the screen on in immersive mode, applies the configured locale, and records the current
 * activity in AppState while adjusting App.addFontCount on start and stop. It registers with
 * CommandObserver on create and restart and unregisters on finish and destroy. Observed PublicBean
 * packets with a non-zero code, other than cmd 82, become MSG_UPDATE messages for messageHandler.
 * A LoadingHelper is created per activity, started in onStart and released in onStop, finish and
 * onDestroy. Volume keys step AppState.stage within the music stream's range.
 */
package com.ca.dg.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.ca.dg.observer.CommandObserver;
import com.ca.dg.view.loading.LoadingHelper;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.game.dg.app.ActivityStack;
import com.game.dg.app.App;
import com.game.dg.app.AppState;
import com.ca.http.util.CallbackHandler;
import com.ca.http.util.LocaleUtil;
import com.ca.http.util.WindowUtil;

import java.util.Observable;
import java.util.Observer;

public class OldBaseActivity extends FragmentActivity implements Observer {

    /**
     * True between onStart and onStop.
     */
    public boolean isForeground;

    public LoadingHelper loadingHelper;

    // update() 发出的消息
    protected static final int MSG_UPDATE = 0;
    /**
     * The callback passes each message to shouldHandleMessage and returns false, ignoring that
     * result; update hands messages to handleMessage directly rather than sending them.
     */
    protected CallbackHandler messageHandler = new CallbackHandler(
            new Handler.Callback() {

                @Override
                public boolean handleMessage(Message msg) {
                    OldBaseActivity.this.shouldHandleMessage(msg);
                    return false;
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Immersive mode and the keep-on flag are applied to the window before super.onCreate.
        WindowUtil.setImmersiveMode(getWindow());

        super.onCreate(savedInstanceState);

        // Registers for commands and pushes this activity onto ActivityStack; onDestroy removes
        // it, and both finish and onDestroy unregister.
        AppState.currentActivity = this;
        CommandObserver.register(this,this);
        loadingHelper = new LoadingHelper(OldBaseActivity.this);

        // 加入到容器
        ActivityStack.getInstance().push(this);


    }


    @Override
    public void finish() {
        super.finish();
        CommandObserver.unregister(this,this);
        messageHandler = null;
        // The helper is released here but the reference is kept; onDestroy releases it again and
        // then clears it.
        if (loadingHelper != null) {
            loadingHelper.release();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    	// Registration is repeated on restart, and onStop does not unregister.
    	CommandObserver.register(this,this);

    }

    public void showLoading(String msg) {
        if (loadingHelper != null) {
            loadingHelper.show(msg);
        }
    }

    public void showLoadingWithTip(String message, String tip) {
        loadingHelper.show(message);
    }

    public void hideLoading() {
        if (loadingHelper != null) {
            loadingHelper.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // 从容器中销毁
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
        CommandObserver.unregister(this,this);
        messageHandler = null;

        if (loadingHelper != null) {
            loadingHelper.release();
            loadingHelper = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void update(Observable observable, Object data) {

        // data must be a PublicBean; any other type throws ClassCastException at this cast.
        PublicBeanProto.PublicBean outerPacket = (PublicBeanProto.PublicBean) data;
        int code = outerPacket.getCodeId();
        // Packets with cmd 82 or code 0 are ignored. Any other packet sends MSG_UPDATE with the
        // code in arg1; for example cmd 5 with code 3 gives arg1 = 3.
        if (outerPacket.getCmd() != 82 && code != 0) {
            Message msg = Message.obtain();
            msg.what = MSG_UPDATE;
            msg.arg1 = code;
            messageHandler.handleMessage(msg);
            return;
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        // currentActivity is set on create, start and resume, so it holds whichever activity did
        // one of these last.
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


    /**
     * 点击物理按键:在整个activity中实现提示游戏声音
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                // stage is clamped: at or above the stream maximum it is pinned to that maximum,
                // otherwise it rises by one; with a maximum of 15, stage 14 becomes 15 and 15
                // stays 15.
                if (AppState.stage >= App.getInstance().audioManager
                        .getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
                    AppState.stage = App.getInstance().audioManager
                            .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                } else {
                    AppState.stage++;
                }

                App.getInstance().audioManager.setStreamVolume(
                        AudioManager.STREAM_MUSIC, AppState.stage,
                        AudioManager.FLAG_PLAY_SOUND);
                // Returning true consumes the key, so only this stepped volume is applied.
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // Down never goes below 0: stage 0 stays 0 and stage 3 becomes 2.
                if (AppState.stage <= 0) {
                    AppState.stage = 0;
                } else {
                    AppState.stage--;
                }
                App.getInstance().audioManager.setStreamVolume(
                        AudioManager.STREAM_MUSIC, AppState.stage,
                        AudioManager.FLAG_PLAY_SOUND);
                return true;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // addFontCount(-1) balances the +1 added in onStart.
        App.addFontCount(-1);
        isForeground = false;
        if (loadingHelper != null) {
            loadingHelper.release();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppState.currentActivity = this;
        App.addFontCount(1);
        isForeground = true;
        if (loadingHelper !=null) {
            loadingHelper.onStart();
        }
    }

    /**
     * Returns true when no loading helper exists; otherwise only MSG_UPDATE messages qualify, and
     * only while messageHandler is non-null.
     */
    protected boolean shouldHandleMessage(Message msg) {
        if (loadingHelper == null) {
            return true;
        }
        // 本地判断是否需要处理
        return msg.what == MSG_UPDATE && messageHandler != null;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // 应用配置的语言
        newBase = LocaleUtil.applyLocale(newBase, AppState.language);
        // The locale-wrapped context must reach super so that resources resolve in
        // AppState.language.
        super.attachBaseContext(newBase);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The language is reapplied after every configuration change.
        AppState.setLanguage(AppState.language);
    }
}
