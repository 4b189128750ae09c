/*
 * Plays a live video stream with NodePlayer and, over it, a chat list and a sliding gift banner,
 * all driven by LiveData in LiveVideoViewModel. A URL published on anchorVideoUrl reaches
 * playVideo. When a stream is already running, the stop runs on ThreadPool and then event 1 starts
 * whatever videoUrl holds at that moment. Player callbacks arrive in onEventCallback and are
 * passed through eventDispatcher, whose codes toggle isPlaying and switch between the loading
 * spinner and the video. Gifts are taken from viewModel.giftQueue one at a time under the
 * giftPlaying flag, and each slide-out's end starts the next. A local broadcast registered in
 * onStart and unregistered in onStop reapplies the volume.
 */
package com.ca.dg.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerDelegate;
import cn.nodemedia.NodePlayerView;

import com.ca.dg.R;
import com.ca.dg.adapter.MessageAdapter;
import com.ca.dg.adapter.SpaceItemDecoration2;
import com.game.dg.app.AppState;
import com.ca.dg.bridge.state.LiveVideoViewModel;
import com.ca.dg.databinding.FragmentLiveBacBinding;
import com.ca.dg.model.MessageInfo;
import com.ca.dg.model.anchor.LastGift;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.util.ProtoMessages;
import com.ca.http.util.CallbackHandler;
import com.ca.http.util.Logger;
import com.ca.dg.view.custom.road.ThreadPool;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class BacLiveFragment extends MainBaseFragment implements NodePlayerDelegate {

    protected RelativeLayout loadAnimLayout;
    protected ImageView loadingImage;
    protected ImageView loadBgImage;

    /**
     * Set true when playVideo starts a stream and cleared by event 1102.
     */
    protected boolean videoStarted;
    /**
     * True from event 1102 until event 1004; playVideo and stopVideo read it to decide whether a
     * stop is needed first.
     */
    protected boolean isPlaying;
    protected String videoUrl;
    protected NodePlayer player;

    private boolean playbackEnabled = true;

    protected TextView loadingText;
    protected NodePlayerView playerView;

    // 播放器事件处理
    protected CallbackHandler eventDispatcher = new CallbackHandler(new Handler.Callback() {
        // Codes 1000, 1004 and 1102 come from onEventCallback, and code 1 comes from playVideo and
        // changeLine after a stop. Returns false in every case.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Reads videoUrl when the event runs rather than when it was queued, so the most
                // recently set URL is the one played; a null or empty URL is ignored.
                case 1:
                    if (player != null && videoUrl != null && !"".equals(videoUrl)) {
                        player.setVolume(AppState.liveSoundOn ? AppState.liveSoundLevel : 0.0F);
                        player.setInputUrl(videoUrl);
                        player.start();
                        Logger.i("videoFragment", "changeLine newPath = " + videoUrl);
                    }
                    break;
                case 1000:
                    showLoadingAnim();
                    break;
                // Clearing isPlaying makes later stopVideo calls skip the stop.
                case 1004:
                    isPlaying = false;
                    hideLoadingAnim();
                    break;
                // The stream is now rendering, so the spinner and cover image are hidden.
                case 1102:
                    videoStarted = false;
                    isPlaying = true;
                    showVideoView();
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    private RelativeLayout giftLayout;

    protected ValueAnimator rotateAnimator;

    //礼物滑动动画
    private ObjectAnimator giftSlideIn;
    private ObjectAnimator giftSlideOut;

    private MessageAdapter messageAdapter;
    /**
     * Kept as a field so the messageUpdated observer can scroll the chat to its last row.
     */
    LinearLayoutManager layoutManager;

    private final int defaultState = 1;

    public LiveVideoViewModel viewModel;

    private FragmentLiveBacBinding binding;

    /**
     * Distance the gift banner sits off screen. It slides in from -giftOffset to 0 and out to
     * viewWidth + giftOffset.
     */
    private int giftOffset = AutoUtils.getPercentWidthSize(283);
    /**
     * Stays 0 until the first pre-draw pass measures rootView.
     */
    private int viewWidth = 0;

    /**
     * Only the voice-change action is registered for, so every received intent reapplies the
     * volume.
     */
    private BroadcastReceiver voiceChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.ca.dg.game.ANCH_VOICE_CHANGE":
                    updateVolume();
                    break;
            }
        }
    };
    /**
     * True from the moment a gift chain starts until playNextGift finds the queue empty, so only
     * one chain runs at a time.
     */
    private AtomicBoolean giftPlaying = new AtomicBoolean(false);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle){
        // The binding and viewModel must exist before initViews and observeViewModel, because both
        // read binding views and viewModel fields.
        rootView = inflater.inflate(R.layout.fragment_live_bac, container, false);
        binding = FragmentLiveBacBinding.bind(rootView);
        viewModel = getViewModel(LiveVideoViewModel.class);
        binding.setViewModel(viewModel);
        initViews();
        observeViewModel();
        return rootView;
    }

    /**
     * 监听 ViewModel 数据
     */
    private void observeViewModel() {
        // When live becomes true, video is requested only if an anchor is set. When it becomes
        // false, the spinner is hidden and any running stream is stopped. A null value does
        // nothing.
        viewModel.liveStatus.observe(this, live -> {
            if (live != null) {
                if (live) {
                    if (viewModel.currentAnchor.getValue() != null) {
                        viewModel.requestAnchorVideo();
                    }
                } else {
                    hideLoadingAnim();
                    stopVideo();
                }
            }
        });
        // Stops the current stream and asks for a new URL, which arrives later through the
        // anchorVideoUrl observer and goes to playVideo.
        viewModel.videoChangeEvent.observe(this, o -> {
            if (o != null && o) {
                stopVideo();
                viewModel.requestAnchorVideo();
            }
        });
        // The current anchor is looked up with AppState.getChipCount() as its id.
        viewModel.setCurrentAnchor(AppState.getAnchorLobby().getAnchorById(AppState.getChipCount()));
        viewModel.messageUpdated.observe(this, o -> {
            if (o != null && o) {
                // Drains every queued message in one pass. A message of type Oneself_Chat_Text
                // forces the chat area visible even if the user had hidden it.
                while (!viewModel.messageQueue.isEmpty()) {
                    MessageInfo info = viewModel.messageQueue.poll();
                    if (info != null) {
                        if (info.getType() == MessageInfo.Oneself_Chat_Text) {
                            showChat();
                        }

                        messageAdapter.addMessage(info);
                    }
                }
                // Guards against scrolling to position -1 when the adapter is empty.
                if (messageAdapter.getItemCount() >= 1) {
                    layoutManager.scrollToPositionWithOffset(messageAdapter.getItemCount() - 1, Integer.MIN_VALUE);
                }
            }
        });
        viewModel.giftEvent.observe(this, aBoolean -> {
            if (aBoolean != null && aBoolean) {
                // If a chain is already running, new gifts stay in giftQueue and are picked up
                // when the current slide-out ends.
                if (!giftPlaying.get()) {
                    playNextGift();
                }
            }
        });
        viewModel.winScores.observe(this, longs -> {
            if (longs != null) {
                // Shows the second value over the first: for {10, 3, 2} the text is "3/10".
                if (longs[2] > 1) {
                    binding.tvBetNum.setText(longs[1] + "/" + longs[0]);
                } else {
                    binding.tvBetNum.setText(longs[1] + "/" + longs[0]);
                }
            }
        });
        viewModel.anchorVideoUrl.observe(this, s -> {
            if (s != null) {
                Log.i("我的信息","baclive videoUrl:"+s);
                playVideo(s);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ca.dg.game.ANCH_VOICE_CHANGE");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(voiceChangeReceiver, intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and show both re-apply the current liveOnline value, so returning to the
        // fragment re-runs the liveStatus observer.
        viewModel.updateLiveStatus(viewModel.liveOnline, false);
    }

    @Override
    public void onStop() {
        // Stopping here means the stream does not keep playing while the fragment is stopped; it
        // is only stopped if it was playing.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(voiceChangeReceiver);
        stopVideo();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventDispatcher = null;
        ThreadPool.executor.execute(() -> {
            player.stop();
            player.release();
        });

        videoUrl = null;
        loadingText = null;
        if (loadingImage != null) {
            loadingImage.clearAnimation();
            loadingImage = null;
        }
        if (loadAnimLayout != null) {
            loadAnimLayout.clearAnimation();
            loadAnimLayout = null;
        }
        if (rotateAnimator != null) {
            // Listeners are removed before end() so that no end callback runs while the fragment
            // is torn down.
            rotateAnimator.removeAllListeners();
            rotateAnimator.end();
            rotateAnimator = null;
        }
        if (loadBgImage != null) {
            loadBgImage.clearAnimation();
            loadBgImage = null;
        }
        playerView = null;
    }

    private void initViews() {

        // Runs first because it needs rootView, which onCreateView has already inflated.
        initPlayer();
        loadingText = rootView.findViewById(R.id.video_loading);
        loadingImage = rootView.findViewById(R.id.video_loading_iv);
        giftLayout = rootView.findViewById(R.id.rl_show_gift);
        loadAnimLayout = rootView.findViewById(R.id.load_anim_rl);
        loadBgImage = rootView.findViewById(R.id.load_iv_bg);
        // Spins the loading icon a full turn each second, restarting forever, with a linear
        // interpolator so the speed stays constant.
        rotateAnimator = ObjectAnimator.ofFloat(loadingImage, "rotation", 0.0F, 360.0F);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(1000);

        messageAdapter = new MessageAdapter(getContext(), viewModel.messages);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Stacking from the end keeps a short chat list pinned to the bottom of the view.
        layoutManager.setStackFromEnd(true);
        binding.rcvChat.setLayoutManager(layoutManager);
        HashMap<String, Integer> itemPadding = new HashMap<>();
        itemPadding.put("top_space", AutoUtils.getPercentHeightSize(6));
        binding.rcvChat.addItemDecoration(new SpaceItemDecoration2(itemPadding));
        binding.rcvChat.setAdapter(messageAdapter);
        binding.rcvChat.enableAutoScroll(10000L);

        // Plays the gift animation directly without taking anything from the queue, so the banner
        // shows whatever lastGiftEvent already holds.
        rootView.findViewById(R.id.bt_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startGiftAnimation();
            }
        });
        rootView.findViewById(R.id.img_attn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a record query for the current anchor's id; a current anchor must be set.
                NetFacade.sendMessage(ProtoMessages.buildRecordQuery(viewModel.currentAnchor.getValue().getId()));
            }
        });

        // The listener removes itself on its first call, so it runs once, after layout, when
        // rootView has a real width. For a width of 1080 and a scaled size of 132, the text limit
        // is 948.
        rootView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                rootView.getViewTreeObserver().removeOnPreDrawListener(this);
                viewWidth = rootView.getWidth();
                viewModel.setMaxTextWidth(viewWidth - AutoUtils.getPercentHeightSize(132));
                viewModel.setTextPaint(binding.tvEnterRoom.getPaint());
                return true;
            }
        });

        // A rounded rectangle filled with black at alpha 0x7f of 0xff.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(AutoUtils.getPercentHeightSize(18));
        drawable.setColor(0x7f000000);
        drawable.setShape(GradientDrawable.RECTANGLE);
        binding.llJoinRoom.setBackground(drawable);

        binding.singleTapView.setOnTapCallBack(() -> {
            //切换聊天区显示/隐藏
            toggleChatVisibility();
        });
    }

    /**
     * llJoinRoom's visibility decides the state, and both views are always set together.
     */
    private void toggleChatVisibility() {
        if (binding.llJoinRoom.getVisibility() == View.VISIBLE) {
            binding.llJoinRoom.setVisibility(View.INVISIBLE);
            binding.rcvChat.setVisibility(View.INVISIBLE);
        } else {
            binding.llJoinRoom.setVisibility(View.VISIBLE);
            binding.rcvChat.setVisibility(View.VISIBLE);
        }
    }

    private void showChat() {
        // Only makes the chat visible; it never hides it.
        if (binding.llJoinRoom.getVisibility() != View.VISIBLE) {
            binding.llJoinRoom.setVisibility(View.VISIBLE);
            binding.rcvChat.setVisibility(View.VISIBLE);
        }
    }

    private void playNextGift() {
        // The flag is set before polling, so a giftEvent that arrives meanwhile does not start a
        // second chain. An empty queue clears the flag and ends the chain.
        giftPlaying.set(true);
        LastGift event = viewModel.giftQueue.poll();
        if (event != null) {
            Logger.i("gift", "start");
            viewModel.lastGiftEvent.updateData(event);
            startGiftAnimation();
        } else {
            giftPlaying.set(false);
        }
    }

    /**
     * On this timeline the banner slides in 300 ms after the call and arrives at 700 ms. It slides
     * out from 1500 ms to 2700 ms, and then the next gift is played.
     */
    private void startGiftAnimation() {
        Logger.i("gift", "start anim");
        // The animators are created on first use, so they pick up viewWidth as measured at that
        // time.
        if (giftSlideIn == null) {
            initGiftAnimators();
        }
        giftLayout.setVisibility(View.VISIBLE);
        // Resets the banner off screen so that each gift starts from the same place.
        giftLayout.setTranslationX(-giftOffset);
        giftSlideIn.setStartDelay(300);
        giftSlideIn.start();
        giftSlideOut.setStartDelay(1500);
        giftSlideOut.start();
    }

    private void initGiftAnimators() {
        // The slide-out end value viewWidth + giftOffset is fixed when the animator is built.
        giftSlideIn = ObjectAnimator.ofFloat(giftLayout, "translationX", -giftOffset, 0);
        giftSlideIn.setDuration(400);
        giftSlideOut = ObjectAnimator.ofFloat(giftLayout, "translationX", 0, viewWidth + giftOffset);
        giftSlideOut.setDuration(1200);
        giftSlideOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Logger.i("gift", " end  start  ");
                playNextGift();
            }
        });
    }

    public void playVideo(final String url) {
        // videoUrl is set first so that event 1, run after the asynchronous stop, plays this URL.
        Logger.e("video","设置不可见172");
        videoUrl = url;
        // While playing, the stop and the restart run in order on the thread pool; event 1 then
        // starts whatever videoUrl holds.
        if (isPlaying && player != null) {
            videoStarted = true;
            ThreadPool.executor.execute(() -> {
                player.stop();
                dispatchEvent(1);
            });
            return;
        }
        // When nothing is playing, the stream starts at once on the calling thread, with the
        // volume muted to 0 when live sound is off.
        if (videoUrl != null && player != null) {
            videoStarted = true;
            player.setVolume(AppState.liveSoundOn ? AppState.liveSoundLevel : 0.0F);
            player.setInputUrl(url);
            player.start();
            Logger.i("videoFragment", "startVideo   " + "url = " + url);
        }
    }

    public void stopVideo() {
        // Stops on ThreadPool and only while isPlaying is true, so calls made when nothing is
        // playing are ignored.
        if (player != null && isPlaying) {
            ThreadPool.executor.execute(() -> player.stop());
        }
    }

    public void stopPlayback() {
        // Unlike stopVideo, this stops at once on the calling thread whatever isPlaying holds.
        Logger.i("stopstop", "videoView==null" + (player == null));
        if (player != null) {
            player.stop();
        }
    }

    public void changeLine(final String newPath) {
        // A null or empty path is ignored. Otherwise videoUrl is replaced before the stop is
        // scheduled, so event 1 then starts the new path.
        if (newPath != null && !"".equals(newPath)) {
            videoUrl = newPath;
            ThreadPool.executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (player != null) {
                        // playbackEnabled is false only while this stop is running.
                        playbackEnabled = false;
                        Logger.i("videoFragment", "changeLine stopVideo start" + System.currentTimeMillis());
                        player.stop();
                        Logger.i("videoFragment", "changeLine stopVideo stop" + System.currentTimeMillis());
                        playbackEnabled = true;
                        dispatchEvent(1);
                    }
                }
            });
        }
    }

    protected void initPlayer() {
        // The player draws into video_view scaled to fill it, and this fragment receives the
        // player's event callbacks.
        playerView = rootView.findViewById(R.id.video_view);
        player = new NodePlayer(getActivity(), "YOUR_NODE_PLAYER_LICENSE");
        player.setNodePlayerDelegate(this);
        playerView.setUIViewContentMode(NodePlayerView.UIViewContentMode.ScaleToFill);
        player.setPlayerView(playerView);
        player.setBufferTime(500);
        player.setMaxBufferTime(3000);
        player.setConnectWaitTimeout(25000);
    }

    @Override
    public void onEventCallback(NodePlayer nodePlayer, int event, String m) {
        switch (event) {
            case 1000:
                dispatchEvent(1000);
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
            case 1004:
                dispatchEvent(1004);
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
                dispatchEvent(1102);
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

    private void dispatchEvent(int eventType) {
        // eventDispatcher is null after onDestroy, so events that arrive late are dropped.
        if (eventDispatcher != null) {
            eventDispatcher.dispatch(eventType);
        }
    }

    public void hideLoadingAnim() {
        // Stops the spinner and leaves the background image showing in place of the video.
        if (rotateAnimator != null && loadAnimLayout != null && loadBgImage != null) {
            rotateAnimator.end();
            loadAnimLayout.setVisibility(View.INVISIBLE);
            loadBgImage.setVisibility(View.VISIBLE);
        }
    }

    public void showVideoView() {
        // Hides both the spinner layout and the cover image so the video is seen; the liveOnline
        // branches differ only in what they log.
        if (loadBgImage == null || rotateAnimator == null) {
            return;
        }
        loadAnimLayout.setVisibility(View.INVISIBLE);
        loadBgImage.setVisibility(View.INVISIBLE);
        rotateAnimator.end();
        if (viewModel.liveOnline) {
            Logger.e("video","设置可见378");
        }else {
            Logger.e("video","设置可见384");
        }
    }

    public void showLoadingAnim() {
        // Shows the cover image and the spinner and restarts the rotation; it does nothing if any
        // of these views is null.
        if (loadBgImage == null || loadAnimLayout == null || rotateAnimator == null) {
            return;
        }
        loadBgImage.setVisibility(View.VISIBLE);
        if (loadAnimLayout.getVisibility() == View.INVISIBLE) {
            loadAnimLayout.setVisibility(View.VISIBLE);
        }
        rotateAnimator.start();
    }

    public void setLoadingVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden text takes no space in the layout.
        loadingText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void show() {
        super.show();
        viewModel.updateLiveStatus(viewModel.liveOnline, false);
    }

    private void updateVolume() {
        // Uses the same volume rule as starting playback: liveSoundLevel when live sound is on,
        // otherwise 0.
        if (player != null) {
            player.setVolume(AppState.liveSoundOn ? AppState.liveSoundLevel : 0.0F);
        }
    }

}
