/*
 * Splash screen that decides where the app goes at start-up. initView makes the window fullscreen,
 * starts an asynchronous GET for the app's status and fills in the two labels. The request's
 * callback then routes to a web page, to a forced APK download, or to goNormal, which picks the
 * main or login screen from the saved isLogin flag. Each of these paths finishes this activity. A
 * network error, a body that cannot be parsed, or an unexpected status all fall through to
 * goNormal.
 */
package com.zalberia.electricitynurse.ui.view.login;

import android.content.Intent;
import android.view.WindowManager;

import com.company.zjsos.navi.WebBean;
import com.google.gson.Gson;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.zalberia.electricitynurse.R;
import com.zalberia.electricitynurse.app.MyApplication;
import com.zalberia.electricitynurse.databinding.ActivityLaunchBinding;
import com.zalberia.electricitynurse.downapk.DownApkActivity;
import com.zalberia.electricitynurse.downapk.MyWebViewActivity;
import com.zalberia.electricitynurse.http.ApiService;
import com.zalberia.electricitynurse.ui.view.main.MainActivity;
import com.zalberia.electricitynurse.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LaunchActivity extends BaseActivity<ActivityLaunchBinding> {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initView() {
        //全屏设置
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This only queues the request and returns at once; the routing decision happens later, in
        // the callback.
        otherWay();

        dataBinding.tvAppName.setText("智慧电力");
        dataBinding.tvAppJianjie.setText("城市电力守护者");
    }

    /**
     * 查询应用状态，按结果跳转指定页面、强制下载APP或正常进入
     */
    private void otherWay() {
        String url = "https://portal.example/web/user/getAppMsg/APP_ID_PLACEHOLDER";
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        final Call call = okHttpClient.newCall(request);
        // enqueue runs the call on OkHttp's own worker thread, so both callback methods below run
        // off the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request, such as no network or a timeout, is treated like a normal
                // status, so start-up never stops at this check.
                goNormal();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Any exception from here on is caught below and sends the user down the
                    // normal path. This covers a body that is not valid JSON and a status-0 reply
                    // whose result is null.
                    WebBean web = new Gson().fromJson(response.body().string(),WebBean.class);
                    // A non-zero status, or a vs value other than "4" or "5", ends in goNormal.
                    if (web.getStatus() == 0)
                        //4: 跳转到指定页面；5：强制下载指定apk
                        if ("4".equals(web.getResult().getVs())){
                            //强制跳转指定页面
                            String wapurl = web.getResult().getUrl() ;
                            Intent intent = new Intent(LaunchActivity.this,MyWebViewActivity.class);
                            intent.putExtra("url",wapurl) ;
                            startActivity(intent);
                            // Finishing removes the splash, so backing out of the web view does
                            // not return here.
                            finish();
                        }else if ("5".equals(web.getResult().getVs())){
                            //强制下载新版本
                            String upUrl = web.getResult().getUd() ;
                            Intent intent = new Intent(LaunchActivity.this,DownApkActivity.class);
                            intent.putExtra("url",upUrl) ;
                            startActivity(intent);
                            finish();
                        }else {
                            //正常
                            goNormal();
                        }
                    else {
                        //正常
                        goNormal();
                    }
                }catch (Exception e){
                    //正常
                    goNormal();
                }
            }
        });
    }

    /**
     * 正常
     */
    private void goNormal(){
        // NamePasswordLoginFragment writes this flag as true after a successful sign-in. When it
        // is true the app goes straight to MainActivity; otherwise LoginActivity opens.
        boolean isLogin = SPUtils.getSharedBooleanData(this, "isLogin");
        SPUtils.getSharedStringData(SPUtils.REFRESH_TOKEN);
        if (isLogin) {
            //登陆过
            startActivity(new Intent(this, MainActivity.class));
            this.finish();
        } else {
            //没有登陆过
            startActivity(new Intent(this, LoginActivity.class));
            this.finish();
        }
    }

    //重新登录
    private void loginAgain(String token) {
        // Signs in with a token. On success it sets the application's loginAgain flag, which the
        // captcha loader in NamePasswordLoginFragment reads through isLoginAgain, and saves the
        // returned user data before opening MainActivity. A failed result or an error opens
        // LoginActivity instead.
        ApiService.getHttpService(1, false).tokenLogin(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.isSuccess()) {
                        ((MyApplication) getApplication()).setLoginAgain(true);
                        SPUtils.setLoginUserBean2(bean.getData());
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                    } else {
                        startActivity(new Intent(this, LoginActivity.class));
                        finish();
                    }
                }, throwable -> {
                    String e = "Attempt to invoke virtual method 'boolean java.lang.String.isEmpty()' on a null object reference";
                    if (e.equals(throwable.getMessage()))
                        ToastUtil.showShort("登录过期，请重新登录!");
                    else ToastUtil.showShort("登录过期，请重新登录!");
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                });
    }

}
