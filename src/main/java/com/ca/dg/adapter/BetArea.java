/*
 * Pager adapter showing one page per fragment in a list that setFragments supplies and swaps.
 */
package com.ca.dg.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class BetArea extends FragmentPagerAdapter {

    ArrayList<Fragment> fragments;

    /**
     * 设置确定分区数量以及fragment绑定
     * @param fragments 分区集合
     */
    public void setFragments(ArrayList<Fragment> fragments) {
        // Null is ignored; getCount and getItem read this list, so one must be set before the
        // pager queries it.
        if (fragments != null){
            this.fragments = fragments;
            notifyDataSetChanged();
        }
    }

    public BetArea(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
