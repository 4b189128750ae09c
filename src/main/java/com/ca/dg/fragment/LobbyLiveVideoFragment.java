/*
 * Shows one anchor's live stream in the lobby through a NodePlayer and lets the user enter that
 * anchor's table. LiveData from the activity-scoped LiveVideoViewModel drives it: anchorVideoUrl
 * starts playVideo, liveStatus and videoChangeEvent stop or re-request the stream, and
 * tableInitEvent opens LiveBaccaratActivity. Player events arrive in onEventCallback and are
 * passed as codes through callbackHandler into the constructor's callback. That callback switches
 * the loading animation and, through chatReset, turns the entry controls on or off. Lifecycle
 * callbacks and hide stop the player, and onDestroy releases it on ThreadPool.executor.
 */
package com.ca.dg.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerDelegate;
import cn.nodemedia.NodePlayerView;

import com.ca.dg.R;
import com.ca.dg.activity.LiveBaccaratActivity;
import com.game.dg.app.AppState;
import com.ca.dg.bridge.state.LiveVideoViewModel;
import com.ca.dg.constant.GameId;
import com.ca.dg.databinding.FragmentLiveVideoBinding;
import com.ca.dg.model.anchor.Anchor;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.netty.command.EventCenter;
import com.ca.dg.util.ProtoMessages;
import com.ca.http.util.CallbackHandler;
import com.ca.http.util.Logger;
import com.ca.http.util.ToastUtil;
import com.ca.http.util.UIHelper;
import com.ca.dg.view.custom.road.ThreadPool;

public class LobbyLiveVideoFragment extends MainBaseFragment implements NodePlayerDelegate {

    private FragmentLiveVideoBinding binding;
    private LiveVideoViewModel videoViewModel;
    private Button roomInButton;
    private boolean lineReady = true;
    /**
     * Code that changeLine sends once its background stop finishes; the callback then restarts the
     * player on currentUrl. Being a compile-time constant lets it sit as a case label beside the
     * player codes.
     */
    private final int changeLineWhat = 1;

    protected TextView loadingText;
    protected ImageView loadingIcon;
    protected RelativeLayout loadAnimLayout;
    protected ImageView loadBgImage;
    protected ValueAnimator loadingAnimator;

    protected String currentUrl;/*播放url*/
    protected CallbackHandler callbackHandler;  /*播放监听事件*/
    protected NodePlayerView playerView;
    protected NodePlayer player;
    /**
     * videoReady turns true when code 1102 is handled and false on code 1004.
     */
    protected boolean videoReady;
    protected boolean videoPlaying;

    public LobbyLiveVideoFragment() {
        // Receives the codes forwarded by sendEvent, which come from onEventCallback and
        // changeLine.
        callbackHandler = new CallbackHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1102:
                        videoPlaying = false;
                        videoReady = true;
                        onVideoStarted();
                        break;
                    case changeLineWhat:
                        // Reads currentUrl when the message is handled, so if playVideo or another
                        // changeLine replaced it during the background stop, the newest URL is
                        // started; a null or empty URL leaves the player stopped.
                        if (player != null && currentUrl != null && !"".equals(currentUrl)) {
                            // Same volume rule as playVideo: muted when AppState.liveSoundOn is
                            // false.
                            player.setVolume(AppState.liveSoundOn ? AppState.liveSoundLevel : 0f);
                            player.setInputUrl(currentUrl);
                            player.start();
                            Logger.i("videoFragment", "changeLine newPath = " + currentUrl);
                        }
                        break;
                    case 1000:
                        showLoading();
                        break;
                    case 1004:
                        videoReady = false;
                        hideLoading();
                        break;
                    default:
                        break;
                }

                return false;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before initViews, because createPlayer and the view lookups read rootView.
        rootView = inflater.inflate(R.layout.fragment_live_video, container, false);
        binding = FragmentLiveVideoBinding.bind(rootView);
        // Activity-scoped through MainBaseFragment.getViewModel, so other fragments of the same
        // activity share this model's LiveData.
        videoViewModel = getViewModel(LiveVideoViewModel.class);
        initViews();
        observeViewModel();

        return rootView;
    }

    private void initViews() {
        createPlayer();
        loadingText = (TextView) rootView.findViewById(R.id.video_loading);
        loadingIcon = (ImageView) rootView.findViewById(R.id.video_loading_iv);
        loadAnimLayout = (RelativeLayout) rootView.findViewById(R.id.load_anim_rl);
        loadBgImage = (ImageView) rootView.findViewById(R.id.load_iv_bg);

        // One full turn every 1000 ms, repeated until end() is called from hideLoading,
        // onVideoStarted or onDestroy.
        loadingAnimator = ObjectAnimator.ofFloat(loadingIcon, "rotation", 0, 360);
        loadingAnimator.setRepeatMode(ObjectAnimator.RESTART);
        loadingAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        loadingAnimator.setInterpolator(new LinearInterpolator());
        loadingAnimator.setDuration(1000);

        roomInButton = rootView.findViewById(R.id.bt_room_in);
        roomInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early unless UIHelper.isSingle2() allows the click; otherwise shows
                // table loading and sends a seat-release message for the current anchor's table,
                // so currentAnchor must hold a value.
                if (!UIHelper.isSingle2()) return;
                videoViewModel.tableLoadingEvent.postValue(true);
                NetFacade.sendMessage(ProtoMessages.buildSeatRelease(videoViewModel.currentAnchor.getValue().getTableId()));
            }
        });
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Anchor anchor = videoViewModel.currentAnchor.getValue();
                // Tapping the video area does the same as the button, but only for an anchor that
                // is online and has status 1; currentAnchor must hold a value here.
                if (!anchor.isOnline()||anchor.getStatus()!=1){
                    return;
                }
                if (!UIHelper.isSingle2()) return;
                videoViewModel.tableLoadingEvent.postValue(true);
                NetFacade.sendMessage(ProtoMessages.buildSeatRelease(videoViewModel.currentAnchor.getValue().getTableId()));
            }
        });
    }

    private void observeViewModel() {
        // showLoading posts false and onVideoStarted posts true, so the entry button and the video
        // tap are switched off while the stream loads and back on once it starts.
        videoViewModel.chatReset.observe(this, b -> {
            if (b) {
                roomInButton.setVisibility(View.VISIBLE);
                roomInButton.setClickable(true);
                binding.rootLayout.setClickable(true);
            } else {
                roomInButton.setVisibility(View.INVISIBLE);
                roomInButton.setClickable(false);
                binding.rootLayout.setClickable(false);
            }
        });

        videoViewModel.currentAnchor.observe(this, anchor -> {
            binding.setAnchor(anchor);
        });
        // Null is ignored; true re-requests the stream only when an anchor is chosen, false hides
        // the spinner and stops playback.
        videoViewModel.liveStatus.observe(this, b -> {
            if (b == null) return;
            if (b) {
                //恢复播放
                if (videoViewModel.currentAnchor.getValue() != null) {
                    videoViewModel.requestAnchorVideo();
                }
            } else {
                hideLoading();
                stopPlayback();
            }
        });

        // Shown controls restore AppState.liveSoundLevel whether or not liveSoundOn is set; hidden
        // controls mute.
        videoViewModel.controlsVisible.observe(this, b -> {
            Logger.e("video", "anchor 视频是否开启 响应 " + b);
            if (b == null) return;
            if (b) {
                setVolume(AppState.liveSoundLevel);
            } else {
                setVolume(0f);
            }
        });

        videoViewModel.videoChangeEvent.observe(this, b -> {
            // The current stream is stopped before the new one is requested.
            if (b != null && b) {
                stopVideo();
                videoViewModel.requestAnchorVideo();
            }
        });

        videoViewModel.tableInitEvent.observe(this, b -> {
            if (b == null || !b) return;
            int tableId = videoViewModel.currentAnchor.getValue().getTableId();
            Integer gameId = AppState.getMemberInit().getGameIdByTableId(tableId);
            // Tables with no known game id, or whose id GameId.isBchn accepts, only get a toast;
            // in that case the COMMAND_TABLE_INIT listener stays registered.
            if (gameId == null || GameId.isBchn(gameId)) {
                ToastUtil.show(AppState.resources.getString(R.string.unsupport_vir_live));
                return;
            }
            AppState.setMaxBet(videoViewModel.currentAnchor.getValue().getTableId());
            AppState.setChipCount(videoViewModel.currentAnchor.getValue().getId());
            startActivity(new Intent(getContext(), LiveBaccaratActivity.class));
            // The listener is dropped once the room opens and added again by onResume.
            EventCenter.removeListener(videoViewModel, "COMMAND_TABLE_INIT");
        });

        videoViewModel.anchorVideoUrl.observe(this, s -> {
            // Each non-null URL goes to playVideo; null is skipped.
            if (s != null) {
                android.util.Log.i("我的信息", "videoUrl:" + s);
                playVideo(s);
            }
        });

    }

    protected void createPlayer() {
        playerView = (NodePlayerView) rootView.findViewById(R.id.video_view);
        player = new NodePlayer(getActivity(), "YOUR_NODEMEDIA_LICENSE_KEY");
        player.setNodePlayerDelegate(this);
        playerView.setUIViewContentMode(NodePlayerView.UIViewContentMode.ScaleToFill);
        player.setPlayerView(playerView);
        player.setBufferTime(500);//设置500毫秒缓冲
        player.setMaxBufferTime(3000);//如果缓冲超过3000毫秒，就丢包
        player.setConnectWaitTimeout(25000);
    }

    public void playVideo(String videoUrl) {
        Logger.e("video", "设置不可见172");
        // Stored before stopping, so a pending changeLine restart, which reads currentUrl when
        // handled, picks up this URL.
        currentUrl = videoUrl;
        stopVideo();
        /*URL不存在,直接返回*/
        if (currentUrl == null) {
            return;
        }
        if (player == null) {
            return;
        }
        // videoPlaying stays true from here until the callback handles code 1102.
        videoPlaying = true;
        // Starts muted when AppState.liveSoundOn is false, otherwise at AppState.liveSoundLevel.
        player.setVolume(AppState.liveSoundOn ? AppState.liveSoundLevel : 0f);
        player.setInputUrl(currentUrl);
        player.start();
        Logger.i("videoFragment", "startVideo   url = " + videoUrl);
    }

    /**
     * 设置当前音量
     */
    public void setVolume(float x) {
        player.setVolume(x);
    }


    /**
     * stopVideo and stopPlayback both only stop the player and keep it for reuse; it is released
     * in onDestroy.
     */
    public void stopVideo() {
        if (player != null)
            player.stop();
    }

    public void stopPlayback() {
        if (player != null)
            player.stop();
    }

    /**
     * Switches streams without blocking the caller: the stop runs on ThreadPool.executor and the
     * restart happens when callbackHandler delivers changeLineWhat. A null or empty path is
     * ignored and the current URL is kept.
     */
    public void changeLine(String newPath) {
        if (newPath == null || "".equals(newPath)) {
            return;
        }
        currentUrl = newPath;
        ThreadPool.executor.execute(new Runnable() {
            @Override
            public void run() {
                if (player != null) {
                    // lineReady is false only while the stop call is running.
                    lineReady = false;
                    Logger.i("videoFragment", "changeLine stopVideo start" + System.currentTimeMillis());
                    player.stop();
                    Logger.i("videoFragment", "changeLine stopVideo stop" + System.currentTimeMillis());
                    lineReady = true;
                    sendEvent(changeLineWhat);
                }
            }
        });

    }


    @Override
    public void onEventCallback(NodePlayer player, int event, String msg) {
        // Only 1000, 1004 and 1102 are forwarded to callbackHandler, where they lead to
        // showLoading, hideLoading and onVideoStarted; every other code is only logged or ignored.
        switch (event) {
            case 1000:/*视频播放等待*/
                sendEvent(1000);
                Logger.i("NodeMediaEventCall", "code = 1000");
                break;
            case 1001:
                Logger.i("NodeMediaEventCall", "code = 1001");
                break;
            case 1002:
                Logger.i("NodeMediaEventCall", "code = 1002");
                break;
            case 1003:
                Logger.i("NodeMediaEventCall", "code = 1003");
                break;
            case 1004:/*播放结束*/
                sendEvent(1004);
                Logger.i("NodeMediaEventCall", "code = 1004");
                break;
            case 1005:
                Logger.i("NodeMediaEventCall", "code = 1005");
                break;
            case 1006:
                Logger.i("NodeMediaEventCall", "code = 1006");
                break;
            case 1100:
                Logger.i("NodeMediaEventCall", "code = 1100");
                break;
            case 1101:
                Logger.i("NodeMediaEventCall", "code = 1101");
                break;
            case 1102:
                sendEvent(1102);
                Logger.i("NodeMediaEventCall", "code = 1102");
                break;
            case 1103:
                Logger.i("NodeMediaEventCall", "code = 1103");
                break;
            case 1104:
                Logger.i("NodeMediaEventCall", "code = 1104");
                break;
        }
    }


    /**
     * Drops the code once onDestroy has cleared callbackHandler, so late player events do not
     * reach the cleared views.
     */
    private void sendEvent(int event) {
        if (callbackHandler != null) {
            callbackHandler.sendEvent(event);
        }
    }

    /*隐藏视频加载动画*/
    public void hideLoading() {
        // Does nothing once onDestroy has cleared the views. Leaves the background image visible
        // over the stopped stream.
        if (loadingAnimator != null && loadAnimLayout != null && loadBgImage != null) {
            loadingAnimator.end();
            loadAnimLayout.setVisibility(View.INVISIBLE);
            loadBgImage.setVisibility(View.VISIBLE);
        }
    }

    /*视频播放开始*/
    public void onVideoStarted() {
        // Posted before the view check, so the entry controls are re-enabled even when the loading
        // views are gone.
        videoViewModel.chatReset.postValue(true);
        if (loadBgImage != null && loadingAnimator != null) {
            loadAnimLayout.setVisibility(View.INVISIBLE);
            // Both loading layers are hidden so the stream itself shows.
            loadBgImage.setVisibility(View.INVISIBLE);
            loadingAnimator.end();
            if (videoViewModel.liveOnline) {
                Logger.e("video", "设置可见378");
            } else {
                Logger.e("video", "设置可见384");
            }
        }
    }

    /*视频播放等待过程中*/
    public void showLoading() {
        if (loadBgImage != null && loadAnimLayout != null && loadingAnimator != null) {
            // Disables the entry controls through the chatReset observer while loading.
            videoViewModel.chatReset.postValue(false);
            loadBgImage.setVisibility(View.VISIBLE);
            if (loadAnimLayout.getVisibility() == View.INVISIBLE) {
                loadAnimLayout.setVisibility(View.VISIBLE);
            }
            loadingAnimator.start();
        }
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared first so player events arriving during teardown are dropped by sendEvent.
        callbackHandler = null;
        // Stop and release run on the same executor that changeLine uses for its stop.
        ThreadPool.executor.execute(() -> {
            player.stop();
            player.release();
        });
        currentUrl = null;
        loadingText = null;
        if (loadingIcon != null) {
            loadingIcon.clearAnimation();
            loadingIcon = null;
        }
        if (loadAnimLayout != null) {
            loadAnimLayout.clearAnimation();
            loadAnimLayout = null;
        }
        if (loadingAnimator != null) {
            loadingAnimator.removeAllListeners();
            loadingAnimator.end();
            loadingAnimator = null;
        }
        if (loadBgImage != null) {
            loadBgImage.clearAnimation();
            loadBgImage = null;
        }
        playerView = null;
    }

    /**
     * Needs initViews to have run; after onDestroy loadingText is null.
     */
    public void setLoadingTextVisible(boolean visible) {
        loadingText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The parent fragment, when present, must be a LiveFragment; when its video is resumed,
        // the current liveOnline value is re-applied to the model.
        LiveFragment parentFragment = (LiveFragment) getParentFragment();
        if (parentFragment != null && parentFragment.isVideoResumed()) {
            videoViewModel.updateLiveStatus(videoViewModel.liveOnline, false);
        }
        if (videoViewModel != null) {
            // Registered on each resume and removed by the tableInitEvent observer after the room
            // opens.
            EventCenter.addListener(videoViewModel, "COMMAND_TABLE_INIT");
        }

    }

    /**
     * 设置一半音量
     */
    private void setHalfVolume(float volume) {
        if (player != null) {
            player.setVolume(0.5f);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops whenever the fragment leaves the foreground; onResume and show decide
        // whether the live status is re-applied.
        stopVideo();
    }

    @Override
    public void onStop() {
        Logger.i("stopstop", "onStop()  stopVideo");
        stopVideo();
        super.onStop();
    }

    @Override
    public void hide() {
        // A hidden fragment stops streaming; show re-applies the model's live status.
        super.hide();
        stopVideo();
    }

    @Override
    public void show() {
        super.show();
        videoViewModel.updateLiveStatus(videoViewModel.liveOnline, false);
    }

    @Override
    public void onRefresh() {
        // Re-reads every label from AppState.resources so the texts follow the current resources.
        binding.btRoomIn.setText(AppState.resources.getString(R.string.enter_live_room));
        binding.hintText.setText(AppState.resources.getString(R.string.anch_rest));
        binding.statusText.setText(AppState.resources.getString(R.string.find_other_anch));
        binding.nameText.setText(AppState.resources.getString(R.string.current_anch_offline));
        binding.videoLoadingText.setText(AppState.resources.getString(R.string.live_video_loading));
    }
}
