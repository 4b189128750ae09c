/*
 * Adapts a list of anchor items to RecyclerView rows inflated with data binding and leaves the
 * actual row binding to subclasses through bindAnchorView. Every view holder it creates is an
 * AnchorViewHolder, which is what lets bindAnchor cast the holder it is given. Both binding entry
 * points cast the binding to LiveItemBinding, so the layout passed in must generate that binding
 * class.
 */
package com.ca.dg.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.databinding.LiveItemBinding;
import com.zhy.autolayout.utils.AutoUtils;

public abstract class AnchorAdapter<Anchor> extends BaseBindingAdapter {
  /**
   * These are shared by all instances as static fields, and nothing in this class reads or writes
   * them.
   */
  public static float itemWidth;
  public static float itemHeight;
  public static float itemMargin;
  public static float itemPadding;

  private final int layoutId2;

  /**
   * bindItem and onBind both route to bindAnchor, so anchor binding happens in one place.
   */
  @Override
  protected void bindItem(
      ViewDataBinding binding,
      Object item,
      RecyclerView.ViewHolder holder) {

    bindAnchor((LiveItemBinding) binding, (Anchor) item, holder);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(
      @NonNull final ViewGroup parent,
      final int viewType) {

    // Routes creation through createAnchorViewHolder so every row gets an AnchorViewHolder rather
    // than the parent's holder type.
    return createAnchorViewHolder(parent, viewType);
  }

  public AnchorAdapter(Context context, int layoutId) {
    super(context, layoutId);
    layoutId2 = layoutId;
  }

  public AnchorAdapter(Context context, int layoutId, boolean autoLayout) {
    super(context, layoutId);
    layoutId2 = layoutId;
    // Overrides the inherited useAutoLayout value; the other constructors keep it as inherited.
    useAutoLayout = autoLayout;
  }

  public AnchorAdapter(int layoutId) {
    super(layoutId);
    layoutId2 = layoutId;
  }

  protected abstract void bindAnchorView(
      LiveItemBinding binding,
      Anchor anchor,
      AnchorViewHolder holder
  );

  protected void bindAnchor(
      LiveItemBinding binding,
      Anchor anchor,
      RecyclerView.ViewHolder holder
  ) {
    bindAnchorView(binding, anchor, (AnchorViewHolder) holder);
  }

  @Override
  protected void onBind(
      ViewDataBinding binding,
      Object item,
      RecyclerView.ViewHolder holder) {
    bindAnchor((LiveItemBinding) binding, (Anchor) item, holder);
  }

  @NonNull
  public AnchorViewHolder createAnchorViewHolder(
      @NonNull final ViewGroup parent,
      final int viewType) {

    // The row is inflated without attaching it to the parent, because RecyclerView adds the row
    // itself.
    final ViewDataBinding binding = DataBindingUtil.inflate(
        LayoutInflater.from(parent.getContext()),
        getLayoutRes(viewType),
        parent,
        false
    );
    return new AnchorViewHolder(binding.getRoot());
  }

  public void refreshAnchors() {
    if (items == null || items.isEmpty()) return;
    int len = items.size();
    for (int i = 0; i < len; i++) {
      // The type parameter Anchor hides the model class, so the fully qualified name is needed; an
      // item of any other type throws ClassCastException here.
      com.ca.dg.model.anchor.Anchor a = (com.ca.dg.model.anchor.Anchor) items.get(i);
      // Each field is written back with its own current value, which leaves the data unchanged
      // while running the setters again.
      a.setTableId(a.getTableId());
      a.setOnline(a.isOnline());
    }
  }

  public class AnchorViewHolder extends RecyclerView.ViewHolder {
    TextView gameText;
    TextView onlineText;

    public AnchorViewHolder(final View itemView) {
      super(itemView);
      gameText   = (TextView) itemView.findViewById(R.id.tv_anchor_game);
      onlineText = (TextView) itemView.findViewById(R.id.tv_online);
      // The row is scaled with AutoUtils whatever the useAutoLayout setting is.
      AutoUtils.auto(itemView, 2);
    }
  }
}
