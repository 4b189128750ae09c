/*
 * Shows the user's settings as a five-row list built from values kept in SPUtils: avatar,
 * nickname, sex, phone and a change-password row. The fragment subscribes to EventBus between
 * initView and onDestroy so that avatar and nickname events can refresh rows 0 and 1 from storage.
 * It relies on each row's position matching its list index. Tapping the password row opens
 * ModifyPasswordFragment, a picked photo is uploaded through PersonalSettingViewModel, and logging
 * out clears storage and restarts at LoginActivity.
 */
package com.zalberia.electricitynurse.ui.view.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jaydenxiao.common.base.BaseBindingVH;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.base.BaseMulTypeBindingAdapter;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.basebean.HelloEvent;
import com.jaydenxiao.common.basebean.ItemBean;
import com.jaydenxiao.common.basebean.ItemPresent;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.jaydenxiao.common.commonwidget.NoDoubleClickUtils;
import com.zalberia.electricitynurse.R;
import com.zalberia.electricitynurse.app.MyApplication;
import com.zalberia.electricitynurse.bean.UserInfoBean;
import com.zalberia.electricitynurse.databinding.FragmentPersonalSettingBinding;
import com.zalberia.electricitynurse.databinding.ItemHeadTwoBinding;
import com.zalberia.electricitynurse.ui.view.login.LoginActivity;
import com.zalberia.electricitynurse.utils.ImageLoad;
import com.zalberia.electricitynurse.utils.SPUtils;
import com.zalberia.electricitynurse.viewModel.PersonalSettingViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalSettingFragment extends BaseFragment<FragmentPersonalSettingBinding> {
    public static final String USER = "user";
    private BaseMulTypeBindingAdapter mAdapter;
    /**
     * Rows in display order; each row's position field equals its index, which onEvent and
     * updateItemData use to address rows.
     */
    List<ItemBean> list;
    private UserInfoBean mInfoBean;
    private PersonalSettingViewModel mViewModel;

    /**
     * A view model set here is replaced when initView creates its own.
     */
    public void setViewModel(PersonalSettingViewModel viewModel) {
        mViewModel = viewModel;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_setting;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hides the soft keyboard using this fragment's window token; getView must already be
        // non-null when this runs.
        InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        Log.d("a","");
    }

    @Override
    protected void initView() {
        // EventBus throws when an already registered subscriber registers again, so this check
        // lets initView run more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        list = new ArrayList<>();
        // A fresh bean filled from stored strings; it is what the password row and the photo
        // upload receive.
        mInfoBean = new UserInfoBean();
        mInfoBean.setId(SPUtils.getSharedStringData(SPUtils.USER_ID));
        mInfoBean.setPhotoUrl(SPUtils.getSharedStringData(SPUtils.PHOTO_HEAD));
        mInfoBean.setSex(SPUtils.getSharedStringData(SPUtils.SEX));
        mInfoBean.setTel(SPUtils.getSharedStringData(SPUtils.TEL));
        mInfoBean.setNickName(SPUtils.getSharedStringData(SPUtils.NICK_NAME));
        mViewModel = new PersonalSettingViewModel(this, mActivity);
        dataBinding.leftIB.setOnClickListener(v -> {
            removeFragment();
        });
        dataBinding.logout.setOnClickListener(v -> {
            if (NoDoubleClickUtils.isDoubleClick())
                return;
            // Stored data is cleared before LoginActivity is started, and that start comes before
            // finishAllActivity closes the activities AppManager tracks.
            SPUtils.clearData();
            ((MyApplication) mActivity.getApplication()).setLoginAgain(false);
            mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
            AppManager.getAppManager().finishAllActivity();
            ToastUtil.showShort("退出账号成功");
        });
        initItem();
    }

    private void initItem() {
        // The avatar row's key is empty and its value is the stored PHOTO_HEAD string.
        list.add(new ItemBean.Builder()
                .position(0)
                .key("")
                .value(SPUtils.getSharedStringData(SPUtils.PHOTO_HEAD))
                .viewType(R.layout.item_head_two)
                .build());
        list.add(new ItemBean.Builder()
                .position(1)
                .key("昵称")
                .value(mInfoBean.getNickName())
                .viewType(R.layout.item_body4)
                .build());
        list.add(new ItemBean.Builder()
                .position(2)
                .key("性别")
                .value(mInfoBean.getSex())
                .viewType(R.layout.item_body4)
                .build());
        list.add(new ItemBean.Builder()
                .position(3)
                .key("手机号码")
                .value(mInfoBean.getTel())
                .viewType(R.layout.item_body5)
                .build());
        list.add(new ItemBean.Builder()
                .position(4)
                .key("密码")
                .value("修改密码")
                .viewType(R.layout.item_body6)
                .build());
        mAdapter = new BaseMulTypeBindingAdapter<ItemBean>(mActivity, list) {
            @Override
            protected void onCreateViewHolder(BaseBindingVH<ViewDataBinding> baseBindingVH) {
                super.onCreateViewHolder(baseBindingVH);
                // Only holders bound to the head layout load the stored avatar image into their
                // head view. This happens once per created holder rather than on every bind.
                if (baseBindingVH.getmBinding() instanceof ItemHeadTwoBinding) {
                    ImageLoad.getImgSaveCookie2(
                            ((ItemHeadTwoBinding) baseBindingVH.getmBinding()).head, SPUtils.getSharedStringData(SPUtils.PHOTO_HEAD), mActivity);
                }
            }
        };

        mAdapter.setItemPresent(new ItemPresent() {
            @Override
            public void clickEvent(View view, ItemBean itemBean) {
                // The switch compares the exact label strings used as row keys above, so changing
                // a label changes which case runs. Only the password row acts, adding
                // ModifyPasswordFragment with mInfoBean over this fragment.
                switch (itemBean.getKey()) {
                    case "修改头像":
                        break;
                    case "昵称":
                        break;
                    case "性别":
                        break;
                    case "密码":
                        ModifyPasswordFragment fragment = ModifyPasswordFragment.newInstance(mInfoBean);
                        mActivity.addFragment(PersonalSettingFragment.this, fragment);
                        break;

                }
            }
        });
        dataBinding.listItem.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        dataBinding.listItem.setAdapter(mAdapter);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 233 is handled; a null intent or an empty list
        // returns without uploading.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 233:
                if (data == null) {
                    return;
                }
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (photos.size() == 0) {
                    return;
                }
                // Only the first path is uploaded: for a result of two paths, the second is
                // ignored.
                String path = photos.get(0);
                // 上传图片
                mViewModel.uploadImg(path, mInfoBean);
                break;
        }
    }

    /**
     * Delivered on the main thread, where adapter notifications must run. A picture event reloads
     * row 0 from PHOTO_HEAD, a nickname event reloads row 1 from NICK_NAME, and any other message
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HelloEvent event) {
        if (event.getMessage().equals("更新图片")) {
            list.get(0).setValue(SPUtils.getSharedStringData(SPUtils.PHOTO_HEAD));
            mAdapter.notifyItemChanged(0);
        } else if (event.getMessage().equals("更新昵称")) {
            list.get(1).setValue(SPUtils.getSharedStringData(SPUtils.NICK_NAME));
            mAdapter.notifyItemChanged(1);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches this fragment after it is torn
        // down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public void updateItemData(ItemBean bean) {
        // The bean's value is stored under SEX whatever its position. Its position must be a valid
        // index into the adapter data, whose entry it replaces before that one row is refreshed.
        SPUtils.setSharedStringData(SPUtils.SEX, bean.getValue());
        mAdapter.getDatas().set(bean.getPosition(), bean);
        mAdapter.notifyItemChanged(bean.getPosition());
    }
}
