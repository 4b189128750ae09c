/*
 * Shows a profile menu as a RecyclerView list whose rows are built from SharedPreferences values,
 * with each row's layout given as its view type. Taps pass a 500 ms double-tap filter and are then
 * routed by the row's key text. They push a fragment onto the parent fragment, open a web page, or
 * start OrderActivity with a page index. A separate message icon opens MsgActivity. EventBus
 * messages refresh the header row, which relies on that row staying at index 0.
 */
package com.zalberia.electricitynurse.ui.view.main;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.jaydenxiao.common.base.BaseBindingVH;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.base.BaseMulTypeBindingAdapter;
import com.jaydenxiao.common.basebean.HelloEvent;
import com.jaydenxiao.common.basebean.ItemBean;
import com.jaydenxiao.common.basebean.ItemPresent;
import com.zalberia.electricitynurse.MyWebViewActivity2;
import com.zalberia.electricitynurse.R;
import com.zalberia.electricitynurse.databinding.Fragment5Binding;
import com.zalberia.electricitynurse.databinding.ItemHead2Binding;
import com.zalberia.electricitynurse.ui.view.person.AboutFragment;
import com.zalberia.electricitynurse.ui.view.person.CertifiedFragment;
import com.zalberia.electricitynurse.ui.view.person.ContactUsFragment;
import com.zalberia.electricitynurse.ui.view.person.FeedbackFragment;
import com.zalberia.electricitynurse.ui.view.person.MsgActivity;
import com.zalberia.electricitynurse.ui.view.person.OrderActivity;
import com.zalberia.electricitynurse.ui.view.person.PersonalSettingFragment;
import com.zalberia.electricitynurse.utils.ImageLoad;
import com.zalberia.electricitynurse.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Fragment5 extends BaseFragment<Fragment5Binding> {
    private BaseMulTypeBindingAdapter<ItemBean> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment5;
    }

    @Override
    protected void initView() {
        // EventBus throws if one subscriber registers twice, so this check keeps a repeated
        // initView from failing. onDestroy does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        initListener();
    }

    private void initListener() {
        // The message icon sits outside the list, so it opens MsgActivity without the double-tap
        // filter.
        dataBinding.imgMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), MsgActivity.class));
            }
        });
    }

    private OrderStateChangeListener changeListener;
    /**
     * Static and separate from Fragment4's counter, so the two screens filter taps on their own.
     * Its start value of 0 lets the first tap through.
     */
    private static long lastClickTime;

    /**
     * Compares now with the last call and stores now even when a tap is rejected. Calls at 1000,
     * 1400 and 1800 ms return false, true, true, because each gap of 400 is not above 500, so fast
     * tapping stays blocked. A gap of exactly 500 also counts as a double tap.
     */
    public static synchronized boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isClick2;
        if (currentTime - lastClickTime > SPACE_TIME) {
            isClick2 = false;
        } else {
            isClick2 = true;
        }
        lastClickTime = currentTime;
        return isClick2;
    }

    private static final int SPACE_TIME = 500;

    private void initData() {
        List<ItemBean> list = new ArrayList<>();
        // The header row must stay first, because onEvent edits and refreshes index 0 by position.
        list.add(new ItemBean.Builder().key("头像").value2(SPUtils.getSharedStringData(SPUtils.NICK_NAME))
                .value3(SPUtils.getSharedStringData(SPUtils.TEL))
                .viewType(R.layout.item_head2).build());
        list.add(new ItemBean.Builder().key("我的订单").viewType(R.layout.item_body111).build());
        // The verification row appears only when STATUS_QY is not "1". A LEVEL of "1" or "2"
        // labels it verified, and any other value labels it unverified.
        if (!SPUtils.getSharedStringData(SPUtils.STATUS_QY).equals("1")) {
            list.add(new ItemBean.Builder().key("实名认证").value2("1".equals(SPUtils.getSharedStringData(SPUtils.LEVEL)) ||
                    "2".equals(SPUtils.getSharedStringData(SPUtils.LEVEL)) ? "已认证" : "未认证")
                    .value5(R.drawable.ic_shimin_renzheng)
                    .viewType(R.layout.item_body2).build());
        }
        list.add(new ItemBean.Builder().key("意见反馈").value5(R.drawable.ic_yijian_fankui)
                .viewType(R.layout.item_body3).build());
        list.add(new ItemBean.Builder().key("用户协议和隐私政策").value5(R.drawable.ic_yonghu_zhinan)
                .viewType(R.layout.item_body3).build());
        list.add(new ItemBean.Builder().key("联系我们").value5(R.drawable.ic_lianxi_women)
                .viewType(R.layout.item_body3).build());
        // The click switch below matches this key text exactly, so both must change together.
        list.add(new ItemBean.Builder().key("关于智慧电力企业端").value5(R.drawable.ic_guanyu)
                .viewType(R.layout.item_body3).build());
        adapter = new BaseMulTypeBindingAdapter<ItemBean>(mActivity, list) {
            @Override
            protected void onCreateViewHolder(BaseBindingVH<ViewDataBinding> holder) {
                super.onCreateViewHolder(holder);
                // Only the header layout gets the photo. It is loaded when the holder is created,
                // reading PHOTO_HEAD at that moment.
                if (holder.getmBinding() instanceof ItemHead2Binding) {
                    Log.d("id", SPUtils.getSharedStringData(SPUtils.PHOTO_HEAD));
                    ImageLoad.getImgSaveCookie2(((ItemHead2Binding) holder.getmBinding()).head, SPUtils.getSharedStringData(SPUtils.PHOTO_HEAD), mActivity);
                }
            }
        };
        adapter.setItemPresent(new ItemPresent() {
            @Override
            public void clickEvent(View v, ItemBean i) {
                // A tap within 500 ms of the previous one is dropped, whatever the row.
                if (isDoubleClick())
                    return;
                switch (i.getKey()) {
                    case "头像":
                        mActivity.addFragment(getParentFragment(), new PersonalSettingFragment());
                        break;
                    case "实名认证":
                        mActivity.addFragment(getParentFragment(), new CertifiedFragment());
                        break;
                    case "我的订单":
                        // This branch only runs once setChangeListener has been given a listener.
                        // The listener itself is never called here; each id opens OrderActivity
                        // instead.
                        if (changeListener == null)
                            return;
                        // The tapped child picks the "pos" extra. The all-orders view and the
                        // first state both send 0, and the next three send 1 to 3. Any other id
                        // starts nothing.
                        switch (v.getId()) {
                            case R.id.rl_all:
                                Intent in = new Intent(new Intent(getActivity(), OrderActivity.class));
                                in.putExtra("pos", 0);
                                getActivity().startActivity(in);
                                break;
                            case R.id.yijiedan:
                                Intent intent = new Intent(new Intent(getActivity(), OrderActivity.class));
                                intent.putExtra("pos", 1);
                                getActivity().startActivity(intent);
                                break;
                            case R.id.yikaigong:
                                Intent intent2 = new Intent(new Intent(getActivity(), OrderActivity.class));
                                intent2.putExtra("pos", 2);
                                getActivity().startActivity(intent2);
                                break;
                            case R.id.yiwangong:
                                Intent intent3 = new Intent(new Intent(getActivity(), OrderActivity.class));
                                intent3.putExtra("pos", 3);
                                getActivity().startActivity(intent3);
                                break;
                            case R.id.weijiedan:
                                Intent intent1 = new Intent(new Intent(getActivity(), OrderActivity.class));
                                intent1.putExtra("pos", 0);
                                getActivity().startActivity(intent1);
                                break;
                        }
                        break;
                    case "意见反馈":
                        mActivity.addFragment(getParentFragment(), new FeedbackFragment());
                        break;
                    case "用户协议和隐私政策":
                        // The policy page opens in a separate web activity that gets its address
                        // through the "url" extra.
                        Intent privacyIntent = new Intent(mActivity, MyWebViewActivity2.class);
                        privacyIntent.putExtra("url", "https://app.example/sportsinformation/yinsi.html");
                        startActivity(privacyIntent);
                        break;
                    case "联系我们":
                        mActivity.addFragment(getParentFragment(), new ContactUsFragment());
                        break;
                    case "关于智慧电力企业端":
                        mActivity.addFragment(getParentFragment(), new AboutFragment());
                        break;
                }
            }
        });
        dataBinding.recycleView.setLayoutManager(new LinearLayoutManager(mActivity,
                LinearLayoutManager.VERTICAL, false));
        dataBinding.recycleView.setAdapter(adapter);
    }

    @Subscribe
    public void onEvent(HelloEvent message) {
        // The two checks are independent. A picture update only rebinds row 0, while a nickname
        // update first copies NICK_NAME into that row's value2.
        if (message.getMessage().equals("更新图片")) {
            adapter.notifyItemChanged(0);
        }
        if (message.getMessage().equals("更新昵称")) {
            adapter.getDatas().get(0).setValue2(SPUtils.getSharedStringData(SPUtils.NICK_NAME));
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void setChangeListener(OrderStateChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Accepted through setChangeListener. In this class, having one set is only what enables taps
     * on the order row.
     */
    public interface OrderStateChangeListener {
        void changeOrderState(int pos);
    }
}
