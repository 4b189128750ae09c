/*
 * A RelativeLayout wrapping a NodePlayer stream with a loading overlay and spinning icon. The
 * player reports events to onEventCallback, which forwards three codes to messageHandler. The
 * handler sets the playing flag and shows or hides the overlay, and it restarts playback for
 * changeLine. changeLine stops the player on the shared ThreadPool executor and then posts message
 * 1, which starts the new URL only if AppState.videoOn is set. onDestroy drops the handler first
 * so later events are ignored, then stops and releases the player on the executor and clears its
 * view references.
 */
package com.ca.dg.view.custom.other;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerDelegate;
import cn.nodemedia.NodePlayerView;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.http.util.CallbackHandler;
import com.ca.http.util.Logger;
import com.ca.dg.view.custom.road.ThreadPool;

public class MyVideoView extends RelativeLayout implements NodePlayerDelegate{

    protected NodePlayerView playerView;

    protected NodePlayer player;
   /**
    * Set to false only while changeLine's stop call is running on the executor.
    */
   public  boolean switching = true;
    protected String videoUrl;
    /**
     * Set true by handler code 1102 and cleared by 1004 or a repeated 1000; stopPlayback and
     * switchSource branch on it.
     */
    protected boolean playing;
    protected ImageView loadingIcon;
    protected RelativeLayout loadingLayout;
    protected RelativeLayout loadAnimLayout;
    protected TextView loadingText;
    protected ValueAnimator rotateAnimator;

    protected ImageView loadBackground;
    private View rootView;

    public MyVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The root is inflated without attaching so initViews can look up its children before it
        // is added.
        rootView = LayoutInflater.from(context).inflate(R.layout.myvideo_view, this, false);
        initViews();
        addView(rootView);
    }

    private TextView loadTextView;


    private void initViews(){

        initPlayer();
        loadTextView = rootView.findViewById(R.id.video_loading);

        // loadingText and loadTextView both point to the video_loading view.
        loadingText = this.rootView.findViewById(R.id.video_loading);
        loadingIcon = (ImageView) rootView.findViewById(R.id.video_loading_iv);
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.loading_rl);
        loadAnimLayout = (RelativeLayout) rootView.findViewById(R.id.load_anim_rl);

        loadBackground = rootView.findViewById(R.id.load_iv_bg);
        // One full turn per 1000 ms, restarting forever at constant speed; it runs only after
        // startLoadingAnim starts it.
        rotateAnimator = ObjectAnimator.ofFloat(loadingIcon, "rotation", 0f, 360f);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(1000);
    }
    public void setLoadTxt(int resId){
        loadTextView.setText(resId);
    }
    protected void initPlayer(){

        playerView = (NodePlayerView) this.rootView.findViewById(R.id.video_view);
        player = new NodePlayer(getContext(), "c0KzkWKg5LoyRg+hR+2wtrnf/k61cQuoAibf2T8ghqFObNhHVuBiWqn28RhSSyAmLhcxuLVOXVLUf0Blk/axig==");
        player.setNodePlayerDelegate(this);
        playerView.setUIViewContentMode(NodePlayerView.UIViewContentMode.ScaleToFill);
        player.setPlayerView(playerView);
        //设置缓冲区时间
        player.setBufferTime(500);
        player.setMaxBufferTime(3000);
        player.setConnectWaitTimeout(25000);
    }


    public void playVideo(String url){
        videoUrl = url;
        // A null url still overwrites videoUrl but starts nothing, and restart then does nothing
        // either.
        if (videoUrl != null && player != null){
            player.setInputUrl(videoUrl);
            player.start();
            Logger.i("videoFragment", "startVideo   url = " + url);
        }
    }

    /**
     * 关闭视频
     */
    public void stopPlayback(){
        // Does nothing unless the handler has marked playback as started; the stop callback runs
        // after the player stops.
        if (player != null && playing){
            player.stop();
            if (callBack != null)callBack.onStop();
        }
    }

    public void changeLine(final String url){
        // A null or empty url is ignored and the previous videoUrl is kept.
        if (url != null && !"".equals(url)) {
            videoUrl = url;
            // The blocking stop runs on the executor, and message 1 is sent only after it returns,
            // so the new URL is started after the old stream has stopped.
            ThreadPool.executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (player != null) {
                        switching = false;
                        Logger.i("videoFragment", "changeLine stopVideo start" + System.currentTimeMillis());
                        player.stop();
                        Logger.i("videoFragment", "changeLine stopVideo stop" + System.currentTimeMillis());
                        switching = true;
                        sendMessage(1);
                    }
                }
            });

        }
    }


    /**
     * Brings playback in line with AppState.videoOn. While playing, it stops only when videoOn is
     * false. While not playing, it starts url only when videoOn is true and url is non-null.
     */
    public void switchSource(String url){
        if (playing){
            if (AppState.videoOn == true )return;
            if (player == null)return;
            stopPlayback();
            Logger.i("videoFragment", "switchVideo stopVideo");
        } else {
            if (AppState.videoOn == true ){
                if (url != null) {
                    playVideo(url);
                    Logger.i("videoFragment", "switchVideo startVideo");
                }
            }
        }
    }


    public void restart(){
        if (videoUrl != null) {
            playVideo(videoUrl);
            Logger.i("videoFragment", "Video reStart videoUrl = " + videoUrl);
        }
    }

    @Override
    public void onEventCallback(NodePlayer nodePlayer, int event, String s) {
        // Only codes 1000, 1004 and 1102 reach the handler; the rest are just logged.
        switch (event){
            case 1000:
                sendMessage(1000);
                Logger.i("NodeMediaEventCall", "code = " + event);
                break;
            case 1001:
                Logger.i("NodeMediaEventCall", "code = " + event);
                break;
            case 1002:
                Logger.i("NodeMediaEventCall", "code = " + event);
                break;
            case 1003:
                Logger.i("NodeMediaEventCall", "code = " + event);
                break;
            case 1004:
                sendMessage(1004);
                Logger.i("NodeMediaEventCall", "code = " + event);
                break;
            case 1005:
                Logger.i("NodeMediaEventCall", "code = " + event);
                break;
            case 1006:
                Logger.i("NodeMediaEventCall", "code = " + event);
                break;
            case 1100:
                Logger.i("NodeMediaEventCall", "code = " + event);
                break;
            case 1101:
                Logger.i("NodeMediaEventCall", "code = " + event);
                break;
            case 1102:
                sendMessage(1102);
                Logger.i("NodeMediaEventCall", "code = " + event);
                break;
            case 1103:
                Logger.i("NodeMediaEventCall", "code = " + event);
                break;
            case 1104:
                Logger.i("NodeMediaEventCall", "code = " + event);
                break;
        }
    }

    private void sendMessage(int code){
        // Reading the field once means an onDestroy that nulls it between the check and the call
        // cannot cause a null dereference.
        CallbackHandler handler = messageHandler;
        if (null != handler){
            handler.sendMessage(code);
        }
    }

    @SuppressLint("HandlerLeak")
    protected CallbackHandler messageHandler = new CallbackHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what){
                case 1000:
                    // The first 1000 since construction only starts the spinner; toggled is never
                    // cleared, so every later 1000 stops playback, shows the static overlay and
                    // clears playing.
                    if (!toggled){
                        toggled = !toggled;
                        startLoadingAnim();
                    }else {
                        stopPlayback();
                        showLoading();
                        playing = false;
                    }
                    break;
                case 1001:
                    break;
                case 1002:
                    break;
                case 1003:
                    break;
                case 1004:
                    playing = false;
                    showLoading();
                    break;
                case 1005:
                    break;
                case 1102:
                    playing = true;
                    hideLoading();
                    break;
                case 1:
                    // Message 1 comes from changeLine and starts the stored URL only while
                    // AppState.videoOn is true.
                    if (AppState.videoOn == true ){
                        if (player != null && videoUrl != null && !"".equals(videoUrl)) {
                            player.setInputUrl(videoUrl);
                            player.start();
                            Logger.i("videoFragment", "changeLine newPath = " + videoUrl);
                        }
                    }
                    break;
            }
            return false;
        }
    });


    private StopCallback callBack;

    public void setCallBack(StopCallback callBack) {
        this.callBack = callBack;
    }

    public void showLoading(){
        // Null checks cover calls after onDestroy has cleared these views. Ending the spinner and
        // hiding its layer leaves a static overlay and background.
        if (rotateAnimator != null && loadAnimLayout != null && loadingLayout != null && loadBackground != null) {
            rotateAnimator.end();
            loadAnimLayout.setVisibility(INVISIBLE);
            loadingLayout.setVisibility(VISIBLE);
            loadBackground.setVisibility(VISIBLE);
        }
    }

    public void hideLoading(){
        if (loadingLayout != null && loadBackground != null && rotateAnimator != null) {
            loadingLayout.setVisibility(INVISIBLE);
            loadBackground.setVisibility(INVISIBLE);
            rotateAnimator.end();
        }
    }

    private boolean toggled = false;

    private final int initialCode = 1;

    public void startLoadingAnim(){
        // Unlike showLoading, this shows the spinning layer and keeps the rotation running.
        if (loadingLayout != null && loadBackground != null && loadAnimLayout != null && rotateAnimator != null) {
            loadingLayout.setVisibility(VISIBLE);
            loadBackground.setVisibility(VISIBLE);
            if (loadAnimLayout.getVisibility() == INVISIBLE)
                loadAnimLayout.setVisibility(VISIBLE);
            rotateAnimator.start();
        }
    }



    public void onDestroy(){
        // Nulling the handler first makes sendMessage drop any player events that arrive during or
        // after teardown.
        messageHandler = null;
        // Stop and release run on the executor, after which the player must not be used again.
        ThreadPool.executor.execute(new Runnable() {
            @Override
            public void run() {
                Logger.i("videoFragment", "onDestroy " + System.currentTimeMillis());
                player.stop();
                player.release();
                Logger.i("videoFragment", "onDestroy " + System.currentTimeMillis());
            }
        });
        videoUrl = null;
        loadingText = null;
        if (loadingLayout != null) {
            loadingLayout.clearAnimation();
            loadingLayout = null;
        }
        if (loadingIcon != null) {
            loadingIcon.clearAnimation();
            loadingIcon = null;
        }
        if (loadAnimLayout != null) {
            loadAnimLayout.clearAnimation();
            loadAnimLayout = null;
        }
        if (rotateAnimator != null) {
            rotateAnimator.removeAllListeners();
            rotateAnimator.end();
            rotateAnimator = null;
        }
        if (loadBackground != null) {
            loadBackground.clearAnimation();
            loadBackground = null;
        }
        playerView = null;
    }

    public interface  StopCallback{
        void onStop();
    }
}
