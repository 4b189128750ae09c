/*
 * Shows a web page in a WebView with JavaScript on. The page is either a URL passed in the intent
 * or, without one, a rule, feedback or network-test page chosen by the intent's linkState.
 * onResume does the work each time the screen comes forward: it picks the orientation, builds the
 * URL, installs the WebView clients and loads the page. A JavaScript alert shows a dialog that
 * cannot be cancelled, and its button closes the screen.
 */
package com.ca.dg.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.netty.NettyConfig;
import com.ca.http.util.UserInfoStore;

public class GameRuleActivity extends BaseActivity {
    private String url;
    private int ruleLinkState;
    private WebView webView;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_rule);
        this.titleView = findViewById(R.id.tittleTv);
        this.webView = findViewById(R.id.web);
        WebSettings webSettings = this.webView.getSettings();
        // JavaScript is enabled so the loaded pages can run their scripts and raise alerts.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

    }

    public void ruleBack(View view) {
        this.finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppState.setLanguage(AppState.language);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The language is reapplied before resource strings are read for the title.
        AppState.setLanguage(AppState.language);
        //linkState:0玩法规则，1意见反馈，2网络检测
        Intent intent = this.getIntent();
        if (intent != null) {
            // A supplied URL means portrait and no URL means landscape. An empty string counts as
            // supplied for orientation but still falls through to the default pages below.
            this.url = intent.getStringExtra("url");
            if (this.url != null) {//打开指定网站
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
        //打开默认网站看规则
        if (this.url == null || this.url.length() == 0) {
            // linkState 0 gives the rule page, 1 the feedback page and 2 the network test; any
            // other value leaves url unchanged.
            switch (intent.getIntExtra("linkState", 0)) {
                case 0:
                    this.titleView.setText(this.getResources().getString(R.string.game_rule));

                    // With NettyConfig.enabled the page sits under NettyConfig.apiUrl, otherwise
                    // on a fixed host; language values 1 and 2 take the cn path and any other
                    // value takes the en path.
                    if (NettyConfig.enabled) {
                        if (AppState.language != 1 && AppState.language != 2) {
                            this.url = NettyConfig.apiUrl + "/static/rule/en/index.html";
                        } else {
                            this.url = NettyConfig.apiUrl + "/static/rule/cn/index.html";
                        }
                    } else {
                        if (AppState.language != 1 && AppState.language != 2) {
                            this.url = "https://static.gamehost.example/rule/en/index.html";
                        } else {
                            this.url = "https://static.gamehost.example/rule/cn/index.html";
                        }
                    }
                    break;
                case 1:
                    this.titleView.setText(this.getResources().getString(R.string.feedback));

                    if (NettyConfig.enabled) {
                        if (AppState.language != 1 && AppState.language != 2) {
                            // The feedback URL carries the stored username, or an empty one if
                            // none is stored, followed by the $Android suffix.
                            this.url =NettyConfig.apiUrl + "/static/feedback/en/index.html?username=" + UserInfoStore.getInstance().get("username", "")  +"$Android";
                        } else {
                            this.url =NettyConfig.apiUrl + "/static/feedback/cn/index.html?username=" + UserInfoStore.getInstance().get("username", "")  +"$Android";
                        }
                    } else {
                        if (AppState.language != 1 && AppState.language != 2) {
                            this.url = "https://static.gamehost.example/file/feedback/en/index.html?username=" + UserInfoStore.getInstance().get("username", "") + "$Android";
                        } else {
                            this.url = "https://static.gamehost.example/file/feedback/cn/index.html?username=" + UserInfoStore.getInstance().get("username", "") + "$Android";
                        }
                    }
                    break;
                case 2:
                    this.titleView.setText(this.getResources().getString(R.string.net_test));
                    if (NettyConfig.enabled) {
                        // The network test ignores language and only switches host on
                        // NettyConfig.enabled.
                        this.url = "http://speedcheck-a.example/";
                    } else {
                        this.url = "http://speedcheck-b.example/";
                    }
                    break;
                default:
                    break;
            }
        }

        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, final String url, final String message, final JsResult jsResult) {
                // The alert stays until its button is pressed; pressing it closes the screen and
                // then confirms the result to the page.
                AlertDialog.Builder builder = new AlertDialog.Builder(GameRuleActivity.this).setMessage(message).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GameRuleActivity.this.finish();
                        jsResult.confirm();
                    }
                });
                builder.setCancelable(false);
                builder.create();
                builder.show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        };
        this.webView.setWebViewClient(webViewClient);
        // This runs on each resume, so the page reloads whenever the screen comes back.
        this.webView.loadUrl(this.url);
        Log.i("GameRuleActivity", "url: " + this.url);
    }

}
