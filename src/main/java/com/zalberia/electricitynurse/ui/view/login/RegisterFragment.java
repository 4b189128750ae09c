/*
 * One screen serves registration, password recovery and WeChat binding, and the title argument
 * from newInstance picks the mode. initView maps the title to a request type. The code button
 * sends an SMS code through the endpoint for that mode, while a 30-second countdown blocks repeat
 * taps. The next button checks the phone and the code. It then either binds WeChat directly (bind
 * mode with an already known phone) or verifies the code and pushes PasswordSetFragment. The timer
 * is cancelled in onDestroyView so that its ticks never touch a destroyed view.
 */
package com.zalberia.electricitynurse.ui.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.zalberia.electricitynurse.R;
import com.zalberia.electricitynurse.databinding.FragmentRegisterBinding;
import com.zalberia.electricitynurse.http.ApiService;
import com.zalberia.electricitynurse.ui.view.main.MainActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RegisterFragment extends BaseFragment<FragmentRegisterBinding> {
    /**
     * Bundle key under which newInstance stores the title and initView reads it.
     */
    public static final String TITLT = "title";
    private CountDownTimer mTimer;
    /**
     * title is both the shown heading and the mode selector. title2 is the type sent to
     * yanzhenmaJiaoyan: register for any title containing 注册, findpw for 忘记密码, regbind for 绑定微信.
     * Any other title leaves title2 null.
     */
    private String title;
    private String title2;
    /**
     * Filled from getYanzhenma2's data in bind mode. When true, the next button goes straight to
     * weixinRebind. It starts false, so bind mode verifies the code first unless the code request
     * reported otherwise.
     */
    private boolean isExist = false;

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    /**
     * Keeping the title in the arguments bundle lets it survive fragment recreation.
     */
    public static RegisterFragment newInstance(String titlle) {
        RegisterFragment registerFragment = new RegisterFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLT, titlle);
        registerFragment.setArguments(bundle);
        return registerFragment;
    }

    @Override
    protected void initView() {
        title = getArguments().getString(TITLT);
        // The checks run in order, so a title containing 注册 wins. For example, 公众注册 and 企业注册 both
        // become register.
        if (title.contains("注册"))
            title2 = "register";
        else if (title.equals("忘记密码"))
            title2 = "findpw";
        else if (title.equals("绑定微信")) {
            title2 = "regbind";
        }
        dataBinding.title.setText(title);
        dataBinding.cancelBt.setOnClickListener(v -> removeFragment());
        dataBinding.timer.setOnClickListener(v -> {
            String phone = dataBinding.phone.getText().toString();
            // Exactly 11 characters are required. A 10-digit entry, for example, is rejected
            // before the timer starts, so no request is sent.
            if (phone.length() != 11) {
                dataBinding.phone.setError("请输入正确的手机号码");
                return;
            }

            // The timer starts before the request, so the button stays locked for 30 seconds even
            // if the request fails.
            startTimer();
            if (title.contains("注册")) {
                //注册
                ApiService.getHttpService(2, false).getYanzhenma(dataBinding.phone.getText().toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(resultBean -> {
                            Log.d("s", "sd");
                            // A failed result shows the server's own message; only errors raised
                            // by the request itself reach the throwable handler.
                            if (resultBean.isSuccess())
                                ToastUtil.showShort("验证码已发送，请注意查收");
                            else ToastUtil.showShort(resultBean.getMsg());
                        }, throwable -> {
                            String e = "Attempt to invoke virtual method 'boolean java.lang.String.isEmpty()' on a null object reference";
                            if (e.equals(throwable.getMessage()))
                                ToastUtil.showShort("账户已存在!");
                            else ToastUtil.showShort("网络加载异常！");
                        });
            } else if (title.equals("忘记密码")) {
                ApiService.getHttpService(2, false).getYanzhenmaFindPsw(dataBinding.phone.getText().toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(resultBean -> {
                            if (resultBean.isSuccess())
                                ToastUtil.showShort("验证码已发送，请注意查收");
                            else ToastUtil.showShort(resultBean.getMsg());
                        }, throwable -> {
                            ToastUtil.showShort("网络加载异常!");
                        });
            } else if (title.equals("绑定微信")) {
                // Bind mode uses its own code request, which also records whether the phone
                // already exists.
                getYanzhenma2();
            }
        });
        initButton();
    }

    private void getYanzhenma2() {
        ApiService.getHttpService(2, false).getYanzhenma2(dataBinding.phone.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultBean -> {
                    Log.d("s", "sd");
                    if (resultBean.isSuccess()) {
                        ToastUtil.showShort("验证码已发送，请注意查收");
                        // The reply's data is a boolean, kept for the next button's branch.
                        isExist = resultBean.getData();
                    } else ToastUtil.showShort(resultBean.getMsg());
                }, throwable -> {
                    String e = "Attempt to invoke virtual method 'boolean java.lang.String.isEmpty()' on a null object reference";
                    if (e.equals(throwable.getMessage()))
                        ToastUtil.showShort("账户已存在!");
                    else ToastUtil.showShort("网络加载异常！");
                });
    }

    private void initButton() {
        dataBinding.next.setOnClickListener(v -> {
            //下一步

            if (dataBinding.phone.getText().toString().length() != 11) {
                dataBinding.phone.setError("请输入正确的手机号码");
                return;
            }
            // Only emptiness is checked here; the code itself is verified by the server below.
            if (dataBinding.yanzhengma.getText().toString().length() == 0) {
                dataBinding.yanzhengma.setError("请输入验证码");
                return;
            }
            // Only bind mode with a known phone skips verification. Bind mode with isExist false
            // falls through to yanzhenmaJiaoyan with type regbind.
            if (title.equals("绑定微信") && isExist) {
                //微信绑定
                weixinRebind(dataBinding.phone.getText().toString(), dataBinding.yanzhengma.getText().toString());
                return;
            }

            ApiService.getHttpService(2, false).yanzhenmaJiaoyan(title2, dataBinding.phone.getText().toString(), dataBinding.yanzhengma.getText().toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resultBean -> {
                        // Success here is code 1 rather than isSuccess. Any other code shows the
                        // message and stays on this page.
                        if (resultBean.getCode() == 1) {
                            // The verified code, the phone and the title are passed on, so the
                            // next page continues the same flow.
                            PasswordSetFragment fragment = PasswordSetFragment.newInstance(dataBinding.yanzhengma.getText().toString(), dataBinding.phone.getText().toString(), title);
                            mActivity.addFragment(this, fragment);
                        } else
                            ToastUtil.showShort(resultBean.getMsg());
                        Log.d("s", "");
                    }, throwable -> {
                        ToastUtil.showShort("网络加载异常！");
                        Log.d("s", "");
                    });
        });
    }

    private void weixinRebind(String phone, String yanzhenma) {
        ApiService.getHttpService(2, false).reigisterWeixin(phone, yanzhenma)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultBean -> {
                    // Only success is handled; a failed result leaves the user on this page.
                    if (resultBean.isSuccess()) {
                        mActivity.finish();
                        startActivity(new Intent(mActivity, MainActivity.class));
                    }
                }, throwable -> {
                    ToastUtil.showShort("网络加载错误");
                    Log.d("s", String.valueOf(throwable.getMessage()));
                });

    }

    private void startTimer() {
        dataBinding.timer.setClickable(false);
        // 30000 ms in total with a 1000 ms interval. Integer division truncates, so for example
        // 29400 ms left shows 29秒.
        mTimer = new CountDownTimer(30 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                dataBinding.timer.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                dataBinding.timer.setText("获取验证码");
                dataBinding.timer.setClickable(true);
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        // The timer exists only after the first code request, hence the null check. Cancelling it
        // stops onTick and onFinish from using views that are gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroyView();
    }
}
