/*
 * Makes BindingListAdapter use one layout for every row and lets subclasses bind typed items.
 * getLayoutRes ignores the view type and returns the layout id given at construction. bindItem
 * casts the untyped binding and item to B and M and passes them to onBind. The casts are
 * unchecked, so an item of another type fails only when it reaches the subclass's onBind.
 */
package com.ca.dg.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;

public abstract class BaseBindingAdapter<M, B extends ViewDataBinding> extends BindingListAdapter {

    private final int layoutId;

    public BaseBindingAdapter(Context context, int layoutResId) {
        super(context);
        this.layoutId = layoutResId;
    }

    /**
     * The flag goes into the inherited useAutoLayout field; the constructors without it leave that
     * field as the superclass sets it.
     */
    public BaseBindingAdapter(Context context, int layoutResId, boolean isAutoLayout) {
        super(context);
        this.layoutId = layoutResId;
        this.useAutoLayout = isAutoLayout;
    }

    public BaseBindingAdapter(int layoutResId) {
        this.layoutId = layoutResId;
    }

    public BaseBindingAdapter(int layoutResId, boolean isAutoLayout) {
        this.layoutId = layoutResId;
        this.useAutoLayout = isAutoLayout;
    }

    @LayoutRes
    @Override
    protected int getLayoutRes(int viewType) {
        return layoutId;
    }

    @Override
    protected void bindItem(ViewDataBinding biding, Object item, RecyclerView.ViewHolder holder) {
        onBind((B) biding, (M) item, holder);
    }

    protected abstract void onBind(B binding, M item, RecyclerView.ViewHolder holder);
}
