/*
 * Hosts the main screen. On start it asks for location, storage and phone-state permissions, then
 * places MainFragmentPublic into the frame layout named by getFrameLayoutId. It reacts to the
 * install-permission result by showing the update dialog. It stops the application's location
 * updates when it is destroyed.
 */
package com.zalberia.electricitynurse.ui.view.main;

import android.Manifest;
import android.content.Intent;
import android.util.Log;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.jaydenxiao.common.update.CheckUpdateTask;
import com.jaydenxiao.common.update.UpdateDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalberia.electricitynurse.R;
import com.zalberia.electricitynurse.app.MyApplication;
import com.zalberia.electricitynurse.databinding.ActivityBaseBinding;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity<ActivityBaseBinding> {

    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE

    };
    private String updateMessage;
    private String apkUrl;
    private CheckUpdateTask checkUpdateTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    protected void initView() {
        requestPermission();
        getCurrentUserInfo();
    }

    private void requestPermission() {
        //请求运行时权限
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits one boolean that is true only when all listed permissions are
        // granted. On false a toast is shown and startup carries on anyway.
        rxPermissions.request(needPermissions)
                .subscribe(aBoolean -> {
                    if (!aBoolean) {
                        ToastUtil.showShort(this, "请打开定位权限！");
                        return;
                    }
                });
    }


    @Override
    protected int getFrameLayoutId() {
        return R.id.frameLayout;
    }

    private void getCurrentUserInfo() {
        replaceFragment2(MainFragmentPublic.instance());
    }

    /**
     * 安装应用权限请求的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 123 is handled. Result 0 (RESULT_CANCELED) shows a toast; any other
        // result opens UpdateDialog with the stored message and download address.
        if (requestCode == 123) {
            Log.d("", "");
            if (resultCode == 0) {
                ToastUtil.showShort("请开启安装海洋执法应用的权限");
            } else {
                UpdateDialog.show(this, updateMessage, apkUrl);
            }
        }
    }

    @Override
    protected void onDestroy() {
        ((MyApplication) getApplication()).stopLocation();
        super.onDestroy();
    }
}
