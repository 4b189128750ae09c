/*
 * Hosts a WebView page loaded from the "url" intent extra, with the app's language code and an app
 * flag appended, and lets the page report a language back through a JavaScript bridge. The bridge
 * maps each known language code to a numeric setting in AppState. Any other code opens the login
 * screen and closes this one. Links with a scheme other than http or https are handed to other
 * apps through VIEW intents, and http or https links load in the same WebView. The back key is
 * swallowed, and finish only closes the screen when a stack-trace check on the calling frames
 * passes.
 */
package com.ca.dg.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ca.dg.R;
import com.game.dg.app.ActivityStack;
import com.game.dg.app.AppState;
import com.ca.dg.databinding.WebBinding;

public class H5Activity extends BaseActivity{

    /**
     * Appended to the app's private files directory to build the one path used for both the
     * WebView database and the app cache.
     */
    private static final String WEB_CACHE_DIR = "/webcache";

    private WebView webView;
    WebBinding binding=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during layout inflation or WebView setup closes the screen instead of
        // crashing; finish is called before the trace is printed.
        try {
            super.onCreate(savedInstanceState);
            binding = DataBindingUtil.setContentView(this, R.layout.activity_h5);
            webView = binding.webView;
            // A colour value of 0 is fully transparent ARGB, so whatever is behind the WebView
            // shows until the page paints.
            webView.setBackgroundColor(0);
            String url = getIntent().getStringExtra("url");
            url=String.format("%s&language=%s&isapp=1",url, AppState.getLanguageCode());
            setupWebView(url);
        } catch (Exception e) {
            finish();
            e.printStackTrace();
        }
    }

    private void setupWebView(String url) {
        webView.getSettings().setDomStorageEnabled(true);
        //访问插件
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // loadUrl is issued here, before the JavaScript interface and the remaining settings below
        // are attached to the same WebView.
        webView.loadUrl(url);
        // Page script reaches JsBridge as window.AndroidNativeMethod; only its methods marked
        // @JavascriptInterface are callable from the page.
        webView.addJavascriptInterface(new JsBridge(), "AndroidNativeMethod");
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        // Remote WebView debugging exists only from KitKat, and it is switched on only when the
        // installed build carries the debuggable flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Fixed at 100 percent so the system font-size setting does not rescale page text.
        webView.getSettings().setTextZoom(100);
                /*
                 * 加快HTML网页加载完成速度
                 */
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        String dir = this.getFilesDir().getAbsolutePath() + WEB_CACHE_DIR;
                /*
                 * 设置缓存
                 */
        int cacheModel = WebSettings.LOAD_DEFAULT;
        // LOAD_DEFAULT serves cached resources according to the normal HTTP cache headers.
        webView.getSettings().setCacheMode(cacheModel);

        webView.getSettings().setBuiltInZoomControls(true);

        webView.getSettings().setDatabaseEnabled(true);

                /*
                 * 视频播放自动
                 */
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        webView.getSettings().setDatabasePath(dir);
        webView.getSettings().setAppCachePath(dir);
        webView.getSettings().setAppCacheEnabled(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Every scheme other than http and https is sent out as an intent instead of being
                // loaded here.
                if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                    try {
                        if (url.startsWith("intent") && url.contains("scheme=weixin")) {
                            url = url.replace("intent", "weixin");
                            Log.i("url1", url);
                        }
                        // The component and the selector are cleared below, so the system picks
                        // among handlers of the browsable category rather than any target carried
                        // in the URL.
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url)
                        );
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        // setSelector exists only from API 15.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                            intent.setSelector(null);
                        }
                        startActivity(intent);
                    } catch (Exception e) {
                        // If parsing fails or no app can handle the link, returning false lets the
                        // WebView handle the URL itself.
                        return false;
                    }
                } else {
                    // Returning true after this tells the WebView the navigation has already been
                    // dealt with.
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }


        });


    }

    /**
     * Injects a script that reads the 'language' key from the page's localStorage and passes it to
     * window.android.getUserKey.
     */
    private void syncLanguageToWeb(){
        Log.i("我的信息", "language:"+webView.getUrl());
        if(webView != null)
            webView.loadUrl("javascript:(function(){ var localStorage = window.localStorage; window.android.getUserKey(localStorage.getItem('language'))})()");

    }



    /**
     * WebView calls these methods from its own background thread, not the main thread.
     */
    private class JsBridge {
        @JavascriptInterface
        public void sendDataToAndroid(String language) {

            // The codes cn, tw, en, ko, id, th, my and vi map to 1 through 8 in that order; for
            // example, "ko" sets language 4. Because the constant is on the left of equals, a null
            // code safely falls through to the last branch.
            if("cn".equals(language)){
                AppState.setLanguage(1);
            }
            else if("tw".equals(language)){
                AppState.setLanguage(2);
            }
            else if("en".equals(language)){
                AppState.setLanguage(3);
            }else if("ko".equals(language)){
                AppState.setLanguage(4);
            }
            else if("id".equals(language)){
                AppState.setLanguage(5);
            }else if("th".equals(language)){
                AppState.setLanguage(6);
            }
            else if("my".equals(language)){
                AppState.setLanguage(7);
            }
            else if("vi".equals(language)){
                AppState.setLanguage(8);
            }
            else {
                // Any unmatched code, including null or an empty string, opens the login screen
                // and closes this one.
                Intent intent = new Intent(H5Activity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key means it neither closes the activity nor steps back through
        // WebView history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else return super.onKeyDown(keyCode, event);
    }
    /**
     * Counts the frames whose class name starts with the lottery activity package prefix, and
     * returns true only when exactly one such frame exists; zero frames or two or more give false.
     */
    private boolean isCalledFromLotteryActivity(StackTraceElement[]elements){
        int count=0;
        for(StackTraceElement element:elements){
            if(element.getClassName().startsWith("com.dg.lottery.activity")){
                count++;
            }
        }
        return count==1;
    }
    @Override
    public void finish() {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        // When the check is true, finish does nothing, so the activity stays open and stays
        // registered in ActivityStack; otherwise it is removed from the stack before the real
        // finish.
        if ( !isCalledFromLotteryActivity(elements)) {
            ActivityStack.getInstance().removeActivity(this);
            super.finish();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("test","test");
        Log.d("tag", "onSaveInstanceState:test ");
    }
}
