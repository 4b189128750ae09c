/*
 * Builds a tabbed order screen. Five status titles each get an OrderFragment tagged with the same
 * work type, a child-fragment adapter feeds them to a ViewPager, and a TabLayout follows the
 * pager. initView sets the order of steps: read the start page, wire the search button, build the
 * lists, then the pager, then the tabs.
 */
package com.zalberia.electricitynurse.ui.view.main;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.base.BaseFragmentAdapter;
import com.zalberia.electricitynurse.R;
import com.zalberia.electricitynurse.databinding.Fragment2Binding;
import com.zalberia.electricitynurse.ui.view.order.OrderFragment;
import com.zalberia.electricitynurse.ui.view.order.OrderFragmentViewmodel;
import com.zalberia.electricitynurse.ui.view.order.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class Fragment2 extends BaseFragment<Fragment2Binding> {
    public static final String POSITION = "position";
    /**
     * Start page, read from the "pos" argument and 0 when there are no arguments. ViewPager clamps
     * it into 0..4 when the page is set.
     */
    private int position = 0;
    private BaseFragmentAdapter mAdapter;
    private List<Fragment> mFragmentList;
    private List<String> mStringList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment2;
    }

    @Override
    protected void initView() {
        if (getArguments() != null)
            position = getArguments().getInt("pos", 0);
        initTool();
        initList();
        initViewPager();
        initTabLayout();
    }

    private void initTool() {
        dataBinding.search.setOnClickListener(v -> mActivity.startActivity(new Intent(mActivity,
                SearchActivity.class)));
    }

    private void initViewPager() {
        // Needs initList to have filled both lists first. The adapter pairs fragment i with title
        // i and uses the child manager, so the pages belong to this fragment.
        mAdapter = new BaseFragmentAdapter(getChildFragmentManager(), mFragmentList, mStringList);
        dataBinding.viewPager.setAdapter(mAdapter);
        dataBinding.viewPager.setCurrentItem(position);
        dataBinding.viewPager.setOffscreenPageLimit(0);
    }

    private void initTabLayout() {
        // Runs after the adapter is set, so the tabs take their titles from it.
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

    private void initList() {
        mFragmentList = new ArrayList<>();
        mStringList = new ArrayList<>();
        mStringList.add("未接单");
        mStringList.add("已接单");
        mStringList.add("已开工");
        mStringList.add("已完工");
        mStringList.add("已关闭");
        // One page per title, in title order, so tab i shows the i-th status. The view model made
        // for each page is not kept here.
        for (int i = 0; i < mStringList.size(); i++) {
            OrderFragment workFragment = OrderFragment.newInstance(mStringList.get(i), "电工");
            new OrderFragmentViewmodel(mActivity, workFragment);
            mFragmentList.add(workFragment);
        }
        Log.d("a", "s");
    }

    /**
     * Moves the pager at once, so it only works after the view has been built. Otherwise the
     * stored value is only what initViewPager starts on.
     */
    public void setPosition(int position) {
        this.position = position;
        dataBinding.viewPager.setCurrentItem(position);
    }
}
