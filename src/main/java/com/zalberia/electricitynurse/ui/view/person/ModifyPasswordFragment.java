/*
 * Lets the user change the password on a screen whose old, new and repeated password fields are
 * masked. Confirming runs three checks in order: all fields filled, the old password equal to the
 * one stored under SPUtils.PASSWORD, and the two new entries identical. When all pass, a success
 * toast and removal of the fragment follow two seconds later. The user bean arrives as a
 * Parcelable argument under USER, so the fragment must be built with newInstance. The static
 * modifyPsw sends the old and new passwords through ApiService on the io scheduler and reports the
 * result on the main thread.
 */
package com.zalberia.electricitynurse.ui.view.person;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;

import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.jaydenxiao.common.commonwidget.NoDoubleClickUtils;
import com.zalberia.electricitynurse.R;
import com.zalberia.electricitynurse.bean.UserInfoBean;
import com.zalberia.electricitynurse.databinding.FragmentModifyPswBinding;
import com.zalberia.electricitynurse.http.ApiService;
import com.zalberia.electricitynurse.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ModifyPasswordFragment extends BaseFragment<FragmentModifyPswBinding> {
    public static String USER = "user";
    private UserInfoBean mBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_psw;
    }

    public static ModifyPasswordFragment newInstance(UserInfoBean bean) {
        ModifyPasswordFragment fragment = new ModifyPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(USER, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        Bundle args = getArguments();
        // Without newInstance there are no arguments and args is null here.
        mBean = args.getParcelable(USER);

        dataBinding.leftIB.setOnClickListener(v -> {
            removeFragment();
            dataBinding.editOld.clearFocus();
            dataBinding.editNewAgain.clearFocus();
            dataBinding.editNew.clearFocus();
        });

        // Text class combined with the password variation masks the typed characters.
        dataBinding.editOld.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        dataBinding.editNew.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        dataBinding.editNewAgain.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        dataBinding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick())
                    return;

                if (StringUtils.isNullOrEmpty(dataBinding.editOld.getText().toString()) ||
                        StringUtils.isNullOrEmpty(dataBinding.editNew.getText().toString()) ||
                        StringUtils.isNullOrEmpty(dataBinding.editNewAgain.getText().toString())) {
                    ToastUtil.showShort("请输入完整信息!");
                    return;
                }

                String oldPsw = dataBinding.editOld.getText().toString();
                String newPsw = dataBinding.editNew.getText().toString();
                String newPswAgain = dataBinding.editNewAgain.getText().toString();
                // Example: with 'abc' stored, old 'abc', new 'x1' and repeat 'x2' passes this test
                // but stops at the mismatch toast. An old entry of 'abd' stops with the
                // wrong-password toast before the new entries are compared.
                if (oldPsw.equals(SPUtils.getSharedStringData(SPUtils.PASSWORD))) {
                    if (!newPsw.equals(newPswAgain)) {
                        ToastUtil.showShort("请核对新密码是否一致！");
                        return;
                    }
                } else {
                    ToastUtil.showShort("原密码错误！");
                    return;
                }
                // Posted with a 2000 ms delay on the main thread's Looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort("修改密码成功!");
                        removeFragment();
                    }
                }, 2000);

            }
        });
    }

    /**
     * Only a successful bean shows a toast; an unsuccessful one shows nothing, and any stream
     * error shows a network-error toast.
     */
    public static void modifyPsw(String oldPsw, String newPsw) {
        ApiService.getHttpService(2, false)
                .modifyPsw(oldPsw, newPsw)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        bean -> {
                            if (bean.isSuccess()) {
                                ToastUtil.showShort("修改密码成功!");
                            }
                        },
                        throwable -> {
                            ToastUtil.showShort("网络加载异常");
                        }
                );
    }
}
