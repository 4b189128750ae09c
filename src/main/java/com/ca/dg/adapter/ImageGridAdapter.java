/*
 * Shows a grid with one center-cropped ImageView per drawable resource id in the given array,
 * reusing recycled views and changing only their image.
 */
package com.ca.dg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zhy.autolayout.utils.AutoUtils;

public class ImageGridAdapter extends BaseAdapter {

    private Context context;
    /**
     * Drawable resource ids, and the item count equals the array length; getItem returns null and
     * getItemId returns 0, so callers must index this array themselves.
     */
    private Integer[] images;

    public ImageGridAdapter(Context context, Integer[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ImageView image;
        // Only a new view gets its size, crop mode and padding here, because a recycled view
        // already has them.
        if (view == null) {
            image = new ImageView(context);
            image.setLayoutParams(new AbsListView.LayoutParams(AutoUtils.getPercentWidthSize(151),
                    AutoUtils.getPercentWidthSize(137)));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setPadding(25,12,25,12);

        } else {
            image = (ImageView) view;
        }

        image.setImageResource(images[i]);
        return image;
    }
}
