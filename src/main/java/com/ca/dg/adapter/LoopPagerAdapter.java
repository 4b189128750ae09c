/*
 * Shows a fixed list of pre-built views as ViewPager pages. Tapping a page moves the bound pager
 * to the next page, and after the last page it wraps to the first. The constructor supplies the
 * views and bindPager supplies the pager and the wrap length. instantiateItem adds each view to
 * the container and wires a click handler that reads the position stored in the view's tag.
 */
package com.ca.dg.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class LoopPagerAdapter extends PagerAdapter {

    private ArrayList<View> views;

    private ViewPager viewPager;

    private int pageCount;

    public LoopPagerAdapter(ArrayList<View> views) {
        this.views = views;

    }

    /**
     * Until this is called, clicks do nothing. Once a pager is bound, pageCount must be above
     * zero, because the click handler uses it as the modulus for wrapping.
     */
    public void bindPager(ViewPager viewPager, int pageCount) {
        this.viewPager = viewPager;
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        views.get(position).setTag(position);
        views.get(position).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    // a click moves on to the next page, wrapping around at the end
                    viewPager.setCurrentItem(((Integer) v.getTag() + 1) % pageCount);
                }
            }
        });
        return views.get(position);
    }

}
