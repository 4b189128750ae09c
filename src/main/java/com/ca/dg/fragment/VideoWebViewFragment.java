/*
 * Shows the stream in a WebView that runs a bundled HTML player page, in place of the NodePlayer
 * surface, and keeps the parent's public methods so callers drive it the same way. startVideo
 * shows the spinner and loads the page with the stream name and AppState.noteD in its query
 * string. stopVideo3 calls the page's stopVideo script, and the page reports back through
 * JsBridge.videoLoad, which hides the overlay. This class keeps its own web-prefixed views,
 * animator, flags and webMessageHandler, and overrides each parent method that touches the
 * overlay, so the methods read these copies.
 */
package com.ca.dg.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerDelegate;
import cn.nodemedia.NodePlayerView;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.http.util.Logger;
import com.ca.http.util.CallbackHandler;
import com.ca.dg.view.custom.road.ThreadPool;

public class VideoWebViewFragment extends VideoFragment implements NodePlayerDelegate {
    /**
     * Set true by message 1102 and false by 1004 in webMessageHandler; switchVideo branches on it.
     */
    protected boolean webIsPlaying;
    /**
     * changeLine's pool task sets this false and back to true in consecutive statements, so other
     * threads can see false only briefly.
     */
    public boolean webRestartAllowed = true;
    private final int webChangeLineWhat = 1;
    /**
     * Latest stream name given to startVideo or changeLine; message 1 reloads the page with it.
     */
    protected String webVideoUrl;
    /**
     * Appended to the app's files directory to form the path for both the WebView database and the
     * app cache.
     */
    private static final String CACHE_DIR = "/webcache";
    private WebView webView;
    protected TextView webLoadingText;
    protected ImageView webLoadingIcon;
    protected RelativeLayout webLoadingLayout;
    protected RelativeLayout webLoadAnimLayout;
    protected ValueAnimator webRotateAnimator;
    protected ImageView webLoadBackground;
    protected NodePlayerView webPlayerView;
    protected NodePlayer webPlayer;

    /**
     * Same code table as the parent handler, except that code 1 reloads the page through
     * startVideo and the flag it sets is webIsPlaying instead of isPlaying.
     */
    protected CallbackHandler webMessageHandler = new CallbackHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Logger.i("videoFragment", "changeLine newPath = " + webVideoUrl);
                    if ( AppState.videoOn && webVideoUrl != null && !"".equals(webVideoUrl)) {
                        startVideo(webVideoUrl);
                        Logger.i("videoFragment", "changeLine newPath = " + webVideoUrl);
                    }
                    break;
                case 1000:
                    startLoading();
                    break;
                case 1001:
                    break;
                case 1002:
                    break;
                case 1003:
                    break;
                case 1004:
                    webIsPlaying = false;
                    stopLoadingAnimation();
                    break;
                case 1005:
                    break;
                case 1102:
                    webIsPlaying = true;
                    hideLoading();
                    break;
            }
            return false;
        }
    });

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates a layout that holds the WebView; the overlay views are looked up by the same
        // ids the parent uses.
        rootView = inflater.inflate(R.layout.fragment_html_video, container, false);
        initViews();
        return rootView;
    }

    @Override
    protected void initViews() {
        Log.i("我的信息", "mWebView000" + webView);
        initPlayer();
        webLoadingText = rootView.findViewById(R.id.video_loading);
        webLoadingIcon = rootView.findViewById(R.id.video_loading_iv);
        webLoadingLayout = rootView.findViewById(R.id.loading_rl);
        webLoadAnimLayout = rootView.findViewById(R.id.load_anim_rl);
        webLoadBackground = rootView.findViewById(R.id.load_iv_bg);
        webRotateAnimator = ObjectAnimator.ofFloat(webLoadingIcon, "rotation", 0f, 360f);
        webRotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        webRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        webRotateAnimator.setInterpolator(new LinearInterpolator());
        webRotateAnimator.setDuration(1000);

        initWebView();
    }

    @Override
    protected void initPlayer() {

    }

    @Override
    public void startVideo(String url) {
        webVideoUrl = url;
        Logger.i("videoFragment", "startVideo   url = " + url);
        // This check only logs; the overlay and the page load below run whatever webIsPlaying or
        // webPlayer hold.
        if ( webVideoUrl != null && webPlayer != null && !webIsPlaying) {
            Logger.i("videoFragment", "startVideo   url = " + url);

        }

        startLoading();
        webView.loadUrl("file:///android_asset/htmlplayer/player.html?entry.rtmp.streamname="+url+"&entry.security.jwtoken="+AppState.noteD);
    }

    @Override
    public void stopVideo3() {
        Logger.i("videoUrla", "stopVideo "+webIsPlaying);
        // The stop is handed to the page script; webIsPlaying is left unchanged here.
        stopVideoScript();

    }

    @Override
    public void autoPlay() {
    }

    @Override
    public void onResume() {
        super.onResume();
        autoPlay();
    }

    @Override
    public void changeLine(final String url) {
        // A null or empty url is ignored.
        if ( url != null && !"".equals(url)) {
            webVideoUrl = url;
            // The pool task only hands code 1 to webMessageHandler, whose callback calls
            // startVideo with webVideoUrl when video is on. No stop is sent first, because loading
            // the page replaces the old one.
            ThreadPool.executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        webRestartAllowed = false;
                        webRestartAllowed = true;
                        dispatchMessage(webChangeLineWhat);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void switchVideo(String url) {
        // Differs from the parent in the stopped branch: when video is switched off, the page's
        // stopVideo script also runs, so a page that never reported playing is still stopped.
        if (webIsPlaying) {
            if (!AppState.videoOn) {
                // In the playing branch the stop runs only when webPlayer is set.
                if (webPlayer != null) {
                    stopLoadingAnimation();
                    stopVideo3();
                }
            }
        } else {
            if ( AppState.videoOn && url != null) {
                startVideo(url);
            } else {
                stopLoadingAnimation();
                if (!AppState.videoOn) {
                    stopVideo3();
                }
            }
        }
    }

    @Override
    public void onEventCallback(NodePlayer nodePlayer, int event, String msg) {
        switch (event) {
            case 1000:
                dispatchMessage(1000);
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
                dispatchMessage(1004);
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
                dispatchMessage(1102);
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
     * Private, so it does not override the parent's dispatchMessage: calls from this class reach
     * webMessageHandler, and calls from the parent's own methods reach messageHandler.
     */
    private void dispatchMessage(int what) {
        if (webMessageHandler != null) {
            webMessageHandler.dispatchMessage(what);
        }
    }

    @Override
    public void stopLoadingAnimation() {
        if (webRotateAnimator != null) {
            if (webLoadAnimLayout != null) {
                if (webLoadingLayout != null) {
                    if (webLoadBackground != null) {
                        webRotateAnimator.end();
                        webLoadAnimLayout.setVisibility(View.INVISIBLE);
                        webLoadingLayout.setVisibility(View.VISIBLE);
                        webLoadBackground.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        if (webLoadingLayout != null) {
            if (webLoadBackground != null) {
                if (webRotateAnimator != null) {
                    webLoadingLayout.setVisibility(View.INVISIBLE);
                    webLoadBackground.setVisibility(View.INVISIBLE);
                    webRotateAnimator.end();
                }
            }

        }
    }

    @Override
    public void startLoading() {
        if (webLoadingLayout != null) {
            if (webLoadBackground != null) {
                if (webLoadAnimLayout != null) {
                    if (webRotateAnimator != null) {
                        if (AppState.videoOn) {
                            webLoadingLayout.setVisibility(View.VISIBLE);
                            webLoadBackground.setVisibility(View.VISIBLE);
                            if (webLoadAnimLayout.getVisibility() == View.INVISIBLE) {
                                webLoadAnimLayout.setVisibility(View.VISIBLE);
                            }
                            webRotateAnimator.start();
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        // The parent's onDestroy runs first and clears its own handler and views; the lines after
        // it release this class's copies.
        super.onDestroy();
        // Nulled so that dispatches arriving later from the pool or from player callbacks are
        // dropped.
        webMessageHandler = null;
        ThreadPool.executor.execute(new Runnable() {
            public void run() {
            }
        });
        webVideoUrl = null;
        webLoadingText = null;
        if (webLoadingLayout != null) {
            webLoadingLayout.clearAnimation();
            webLoadingLayout = null;
        }
        if (webLoadingIcon != null) {
            webLoadingIcon.clearAnimation();
            webLoadingIcon = null;
        }
        if (webLoadAnimLayout != null) {
            webLoadAnimLayout.clearAnimation();
            webLoadAnimLayout = null;
        }
        if (webRotateAnimator != null) {
            webRotateAnimator.removeAllListeners();
            webRotateAnimator.end();
            webRotateAnimator = null;
        }
        if (webLoadBackground != null) {
            webLoadBackground.clearAnimation();
            webLoadBackground = null;
        }
        // The WebView is stopped and detached from its parent before destroy(). The field is then
        // cleared, so JsBridge.videoLoad and stopVideoScript find null afterwards and do nothing.
        if (webView != null) {
            webView.stopLoading();
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
        webView = null;
        webPlayerView = null;
    }

    @Override
    public void setVolume(float volume) {
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        webLoadingText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化 webView
     */
    private void initWebView() {
        // Requires rootView to be inflated; every setting below applies to this single WebView.
        webView = rootView.findViewById(R.id.baseweb_webview);
        webView.setBackgroundColor(Color.TRANSPARENT);

        webView.getSettings().setDomStorageEnabled(true);

        Log.i("我的信息", "mWebView111" + webView);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // JavaScript must be on for the player page itself, for the javascript:stopVideo() call
        // and for JsBridge.
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        //添加js交互接口类,调用本地方法JsBridge
        webView.addJavascriptInterface(new JsBridge(), "AndroidNativeMethod");
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        // Turns on debugging of the page through browser developer tools on API 19 and above,
        // where the method exists.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.setWebContentsDebuggingEnabled(true);
        }
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDisplayZoomControls(false);

        webView.getSettings().setDatabaseEnabled(true);
        // Lets the page start media playback without a user tap.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        //去除滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        // For example, the path becomes the app files directory followed by /webcache, used both
        // as the database path and as the app cache path.
        String cacheDirPath = getContext().getFilesDir().getAbsolutePath() + CACHE_DIR;
        webView.getSettings().setDatabasePath(cacheDirPath);
        webView.getSettings().setAppCachePath(cacheDirPath);
        webView.getSettings().setAppCacheEnabled(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.i("我的信息", "web url1:" + url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("我的信息", "web url2:" + url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                Log.i("我的信息", "web url3:" + url);
                super.onPageFinished(view, url);
            }
        });
        Log.i("我的信息", "mWebView222" + webView);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void stopVideoScript() {
        System.out.println("stopVideoJs"+webView);
        if ( webView != null) {
            webView.loadUrl("javascript:stopVideo()");

        }
    }

    /**
     * JavaScript calls into these methods off the UI thread, so videoLoad posts its view work
     * through the WebView instead of touching views directly.
     */
    public class JsBridge {
        @JavascriptInterface
        public void videoLoad() {
            System.out.println("JS成功调用了Android的hello方法");
            // A local copy, so a webView cleared by onDestroy after the check is not dereferenced;
            // post runs hideLoading on the UI thread.
            final WebView view = webView;
            if (view != null) {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
            }
        }
    }
}
