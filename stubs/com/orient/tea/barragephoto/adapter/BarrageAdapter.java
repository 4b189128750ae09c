// Stand-in for the BarrageView library's com.orient.tea.barragephoto.adapter.BarrageAdapter: turns each item
// it is given into a view (the item's layout, bound by its view holder) and hands that view to its barrage
// view on the main thread; items given before a barrage view is set wait for it.
package com.orient.tea.barragephoto.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.orient.tea.barragephoto.model.DataSource;
import com.orient.tea.barragephoto.ui.IBarrageView;

import java.util.ArrayList;
import java.util.List;

public abstract class BarrageAdapter<T extends DataSource> {

    private final AdapterListener<T> adapterListener;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<T> waiting = new ArrayList<>();
    private IBarrageView barrageView;

    public BarrageAdapter(AdapterListener<T> adapterListener, Context context) {
        this.adapterListener = adapterListener;
        this.context = context;
    }

    /** The layout of an item's view. */
    public abstract int getItemLayout(T data);

    /** The holder that binds an item to a view inflated from the given layout. */
    public abstract BarrageViewHolder<T> onCreateViewHolder(View root, int layout);

    public void setBarrageView(IBarrageView barrageView) {
        this.barrageView = barrageView;
        for (T data : waiting) {
            add(data);
        }
        waiting.clear();
    }

    public void add(final T data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (barrageView == null) {
                    waiting.add(data);
                } else {
                    barrageView.addBarrageItem(createItemView(data));
                }
            }
        });
    }

    private View createItemView(final T data) {
        int layout = getItemLayout(data);
        View root = LayoutInflater.from(context).inflate(layout, null);
        final BarrageViewHolder<T> holder = onCreateViewHolder(root, layout);
        holder.onBind(data);
        if (adapterListener != null) {
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapterListener.onItemClick(holder, data);
                }
            });
        }
        return root;
    }

    public abstract static class BarrageViewHolder<T> {

        public final View itemView;

        public BarrageViewHolder(View itemView) {
            this.itemView = itemView;
        }

        protected abstract void onBind(T data);
    }
}
