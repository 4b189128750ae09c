/*
 * Username and password login page shown inside LoginFragment's pager. initView loads a picture
 * captcha and wires the forgot-password link, the login button and the user-agreement link. The
 * login button checks, in order, that the username is filled in, that the password is filled in
 * and that the agreement box is ticked, and it stops at the first failure. Only then does
 * requestLogin run. On success requestLogin stores the isLogin flag that LaunchActivity reads on
 * the next start.
 */
package com.zalberia.electricitynurse.ui.view.login;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jaydenxiao.common.base.BaseFragment;
import com.zalberia.electricitynurse.MyWebViewActivity2;
import com.zalberia.electricitynurse.R;
import com.zalberia.electricitynurse.app.MyApplication;
import com.zalberia.electricitynurse.databinding.FragmentPasswordLoginBinding;
import com.zalberia.electricitynurse.ui.view.main.MainActivity;
import com.zalberia.electricitynurse.utils.ImageLoad;
import com.zalberia.electricitynurse.utils.SPUtils;

public class NamePasswordLoginFragment extends BaseFragment<FragmentPasswordLoginBinding> {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_password_login;
    }

    @Override
    protected void initView() {
        initPhoto();
        dataBinding.forgetPsd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterFragment fragment = RegisterFragment.newInstance("忘记密码");
                // The enclosing LoginFragment, not this pager page, is handed to addFragment as
                // the current fragment.
                mActivity.addFragment(getParentFragment(), fragment);

            }
        });
        dataBinding.login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setError marks the field, and the return leaves the remaining checks for the
                // next tap.
                if (dataBinding.username.getText().toString().length() < 1) {
                    dataBinding.username.setError("请输入用户名");
                    return;
                }
                if (dataBinding.password.getText().toString().length() < 1) {
                    dataBinding.password.setError("请输入密码");
                    return;
                }
                if (!dataBinding.checkbox.isChecked()){
                    Toast.makeText(mActivity, "请同意用户协议！", Toast.LENGTH_SHORT).show();
                    return;
                }
                requestLogin();
            }
        });
        dataBinding.tvUserxiyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent privacyIntent = new Intent(mActivity, MyWebViewActivity2.class);
                privacyIntent.putExtra("url", "https://portal.example/sportsinformation/yinsi.html");
                startActivity(privacyIntent);
            }
        });
    }

    private void initPhoto() {
        // Loaded once at start and again on each tap of the image, so the user can ask for a fresh
        // code.
        getPhotoYanzhenma();
        dataBinding.photoYanzhenma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPhotoYanzhenma();
            }
        });
    }

    //取得图片验证码
    private void getPhotoYanzhenma() {
        String url = "http://api.example/enanny/validate/image";
        ImageLoad imageLoad = new ImageLoad.Builder().setCallback2(new ImageLoad.Callback1() {
            @Override
            public boolean hasCookie() {
                // Reports the application's loginAgain flag, which LaunchActivity's token login
                // sets to true on success.
                return ((MyApplication)mActivity.getApplication()).isLoginAgain();
            }
        }).create();
        Log.e("url",url);
        imageLoad.getImgSaveCookie5(dataBinding.photoYanzhenma, url, mActivity);
    }

    private void requestLogin() {
        if ("13800000000".equals(dataBinding.username.getText().toString())
                &&"123456".equals(dataBinding.password.getText().toString())){
            // With this flag stored, LaunchActivity's goNormal opens MainActivity directly on the
            // next launch.
            SPUtils.setSharedBooleanData("isLogin",true);
            Intent i = new Intent(mActivity, MainActivity.class);
            startActivity(i);
            // Finishing the host activity keeps the login screens off the back stack.
            mActivity.finish();
        }else {
            Toast.makeText(getActivity(), "账号或密码错误！", Toast.LENGTH_SHORT).show();
        }
    }
}
