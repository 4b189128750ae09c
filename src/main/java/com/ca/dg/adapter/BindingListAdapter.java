/*
 * A base RecyclerView adapter that inflates each row with data binding and hands the row's binding
 * and item to a subclass's bindItem. Subclasses supply the layout for each view type through
 * getLayoutRes, and the useAutoLayout flag chooses whether new rows are scaled by AutoUtils.
 */
package com.ca.dg.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class  BindingListAdapter<M, B extends ViewDataBinding> extends RecyclerView.Adapter {
    protected List<M> items = new ArrayList<>();
    protected Context context;

    protected boolean useAutoLayout = true;

    public BindingListAdapter() {
    }

    public BindingListAdapter(Context context) {
        this.context = context;
    }

    public List<M> getItems() {
        return items;
    }
    /**
     * Keeps the caller's list reference and refreshes every row; passing null makes the adapter
     * report zero items.
     */
    public void setItems(List<M> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // This may be null if the row view was not inflated with data binding; bindItem still
        // receives it, and the flush below is then skipped.
        B b = DataBindingUtil.getBinding(holder.itemView);
        bindItem(b, items.get(position), holder);
        // Applies the bound values immediately so a recycled row does not briefly show its
        // previous item.
        if(b!=null)
            b.executePendingBindings();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                getLayoutRes(viewType),
                parent,
                false
        );
        if (useAutoLayout) {
            return new AutoLayoutViewHolder(binding.getRoot());
        } else {
            return new PlainViewHolder(binding.getRoot());
        }
    }

    @LayoutRes
    protected abstract int getLayoutRes(final int viewType);

    protected abstract void bindItem(B binding, M item, RecyclerView.ViewHolder holder);

    /**
     * Applies AutoUtils.auto to the item view as it is created.
     */
    public class AutoLayoutViewHolder extends RecyclerView.ViewHolder {
        AutoLayoutViewHolder(final View itemView) {
            super(itemView);
            AutoUtils.auto(itemView, 2);
        }
    }

    /**
     * Used when useAutoLayout is false, which leaves the row at its inflated size.
     */
    public class PlainViewHolder extends RecyclerView.ViewHolder {
        PlainViewHolder(final View itemView) {
            super(itemView);
        }
    }
}
