/*
 * Shows a contact screen with a fixed title, a back control that removes this fragment, and a
 * phone control that dials a fixed number. Tapping the phone control first asks for the CALL_PHONE
 * runtime permission through RxPermissions, and only a granted result leads to the call. A denial
 * or an error in the request stream shows the same toast asking the user to enable the phone
 * permission.
 */
package com.zalberia.electricitynurse.ui.view.person;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalberia.electricitynurse.R;
import com.zalberia.electricitynurse.databinding.FragmentContactUsBinding;

import io.reactivex.functions.Consumer;

public class ContactUsFragment extends BaseFragment<FragmentContactUsBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_us;
    }

    @Override
    protected void initView() {
        dataBinding.tvHhuh.setText("智慧电力");
        dataBinding.leftTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFragment();
            }
        });
        dataBinding.phoneTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new RxPermissions is built on the host activity for every tap, so the
                // permission is requested again each time. ACTION_CALL below starts the call
                // without a dialer confirmation step and needs this permission to have been
                // granted.
                RxPermissions rxPermissions = new RxPermissions(mActivity);
                rxPermissions.request(Manifest.permission.CALL_PHONE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    Uri data = Uri.parse("tel:" + "01000000000");
                                    intent.setData(data);
                                    startActivity(intent);
                                } else {
                                    ToastUtil.showShort("请打开电话权限！");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtil.showShort("请打开电话权限！");
                            }
                        });
            }
        });
    }
}
