/*
 * Login screen container: hosts the login methods as tabs in a ViewPager, offers registration
 * through a bottom sheet and starts WeChat authorization. initView fills a fragment list and a
 * title list, then initViewPage binds both to the pager and the tab strip. The two register
 * choices here and the forgot-password link in the child page all push a RegisterFragment through
 * the host activity. Only the title string passed to newInstance tells them apart.
 */
package com.zalberia.electricitynurse.ui.view.login;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.base.BaseFragmentAdapter;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalberia.electricitynurse.R;
import com.zalberia.electricitynurse.databinding.FragmentLoginBinding;

import java.util.ArrayList;
import java.util.List;

public class LoginFragment extends BaseFragment<FragmentLoginBinding> {
    /**
     * The page list and the title list below are passed together to BaseFragmentAdapter. Keep them
     * in the same order and length, so that each page has its tab title.
     */
    private List<Fragment> mFragmentList;
    private BaseFragmentAdapter mAdapter;
    private List<String> mStringList;
    /**
     * Created anew on each tap of the WeChat button, not in initView.
     */
    private IWXAPI mWxApi;

    /**
     * The WeChat app id, used both to create the API object and to register the app.
     */
    public static final String WXID = "WX_APP_ID_PLACEHOLDER";

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hides the keyboard once the view exists. getView is non-null here because
        // onActivityCreated runs after onCreateView.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(),0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView() {
        mFragmentList = new ArrayList<>();
        mStringList = new ArrayList<>();
        mFragmentList.add(new NamePasswordLoginFragment());
        dataBinding.headPhoto.setVisibility(View.VISIBLE);
        dataBinding.titleTV.setText("登录");
        mStringList.add("账号密码登录");

        // Must run after both lists are filled, since the adapter is built from them.
        initViewPage();
        dataBinding.register.setOnClickListener(v -> {
            BottomSheetDialog dialog = new BottomSheetDialog(mActivity);
            View sheetView = getLayoutInflater().inflate(R.layout.select_dialog_2, null);
            dialog.setContentView(sheetView);
            sheetView.findViewById(R.id.user_0).setOnClickListener(v1 -> {
                // The title decides RegisterFragment's mode. Any title containing 注册 maps to the
                // register flow, so both buttons send the same requests.
                RegisterFragment registerFragment = RegisterFragment.newInstance("公众注册");
                mActivity.addFragment(LoginFragment.this, registerFragment);
                dialog.dismiss();
            });
            sheetView.findViewById(R.id.user_1).setOnClickListener(v1 -> {
                RegisterFragment registerFragment = RegisterFragment.newInstance("企业注册");
                mActivity.addFragment(LoginFragment.this, registerFragment);
                dialog.dismiss();
            });
            sheetView.findViewById(R.id.cancel).setOnClickListener(v1 -> {
                dialog.dismiss();
            });
            dialog.show();
        });
        initButton();
    }

    private void initViewPage() {
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        mAdapter = new BaseFragmentAdapter(getChildFragmentManager(), mFragmentList, mStringList);
        dataBinding.viewPager.setAdapter(mAdapter);
        dataBinding.viewPager.setCurrentItem(0);
        // A gap of 28 pixels between pages.
        dataBinding.viewPager.setPageMargin(28);

        // Creates the tabs from the adapter's page titles; with the single page added above there
        // is one tab.
        dataBinding.tabLayout.setupWithViewPager(dataBinding.viewPager);
        dataBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                dataBinding.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initButton() {
        dataBinding.qq.setOnClickListener(v -> {

        });
        dataBinding.wx.setOnClickListener(v -> {
            // The false argument turns off signature checking for this API object.
            mWxApi = WXAPIFactory.createWXAPI(mActivity, WXID, false);
            // Stops with a toast when WeChat is not installed, before registerApp or sendReq run.
            if (!mWxApi.isWXAppInstalled()) {
                ToastUtil.showShort("请先安装微信");
                return;
            }
            mWxApi.registerApp(WXID);
            //发起请求
            final SendAuth.Req req = new SendAuth.Req();
            // Asks for the user's profile scope. The authorization reply is not handled in this
            // fragment.
            req.scope = "snsapi_userinfo";
            mWxApi.sendReq(req);
        });
    }
}
