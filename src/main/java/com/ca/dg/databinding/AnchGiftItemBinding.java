/*
 * Binds one gift item row: a Commodity's logo, price and checked flag are pushed into an
 * ImageView, a TextView and the row's background. Setting the commodity, or the commodity
 * reporting a change, marks bits in mDirtyFlags under the object's lock and requests a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose bits are set.
 * Instances come from the static inflate and bind methods, which require a root view tagged for
 * the item_anch_gift layout.
 */
package com.ca.dg.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.adapter.ImageLoader;
import com.ca.dg.model.anchor.Commodity;
import com.ca.dg.netty.NettyConfig;

public class AnchGiftItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Dirty bits: 1 means the commodity was replaced or reported a change with field id 0, 2 means
     * a change with field id 6, and 4 means a full invalidation. Starting at -1 sets every bit,
     * until the constructor's invalidateAll narrows it to 4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final TextView priceText;
    @Nullable
    private Commodity commodity;

    public AnchGiftItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves a single observed slot, slot 0, which setCommodity registers the
        // commodity in and onFieldChange dispatches on.
        super(bindingComponent, root, 1);
        // mapBindings returns the three tagged views in order: the row layout, the icon, then the
        // price text. Each tag is cleared once its view has been found.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag((Object) null);
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag((Object) null);
        this.priceText = (TextView) bindings[2];
        this.priceText.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces any pending bits with 4, which both masks in
            // executeBindings (5 and 7) include, so the next pass refreshes all three views.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 10 is accepted; any other id returns false, so the caller knows this binding
            // has no such variable.
            case 10:
                this.setCommodity((Commodity) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setCommodity(@Nullable Commodity Commodity) {
        // Moves observation from the previous commodity to this one, so its later change notices
        // reach onFieldChange; passing null just stops observing.
        this.updateRegistration(0, Commodity);
        this.commodity = Commodity;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Nullable
    public Commodity getCommodity() {
        return this.commodity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.updateCommodityField((Commodity) object, fieldId);
            default:
                return false;
        }
    }

    private boolean updateCommodityField(Commodity object, int fieldId) {
        // Field id 0 is the all-properties notice and counts as a full commodity change (bit 1).
        // Id 6 sets bit 2, which only the background step reacts to. Any other id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means changes that arrive during this pass set
            // fresh bits and trigger another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int drawable = 0;
        Drawable background = null;
        boolean isChecked = false;
        String priceString = null;
        int price = 0;
        String logoUrl = null;


        Commodity Commodity = this.commodity;
        // Mask 5 (bits 1 and 4) covers the image and the price. A change with field id 6 alone
        // sets only bit 2, so it skips them and only redraws the background.
        String tempString = (dirtyFlags & 5L) != 0L ? NettyConfig.apiUrl + "/static/" : null;
        long tempTrue;
        if ((dirtyFlags & 5L) != 0L)
            tempTrue = 5L;
        else
            tempTrue = 0;

        // With a null commodity the price stays 0, so the text shows "0", and the logo URL is the
        // static prefix followed by the text null.
        if (tempTrue != 0) {
            if (Commodity != null) {
                price = Commodity.getPrice();
                logoUrl = Commodity.getLogo();
            }

            priceString = String.valueOf(price);
            logoUrl = tempString + logoUrl;
        }

        // Mask 7 is any dirty bit, so the checked state is reread on every pass.
        if ((dirtyFlags & 7L) != 0L) {

            if (Commodity != null) {
                isChecked = Commodity.isChecked();
            }

            long flag;
            if ((dirtyFlags & 7L) != 0L) {
                if (isChecked) {
                    flag = 16L;
                } else {
                    flag = 8L;
                }
                dirtyFlags |= flag;
            }

            if (isChecked) {
                drawable = R.drawable.item_anch_gift_bg;
            } else {
                drawable = 0;
            }

            // The background is only set for a checked item
            background = isChecked ? getDrawableFromResource(itemLayout, drawable) : null;
        }
        // For example, price 25 with logo a.png gives the text "25" and a URL of
        // NettyConfig.apiUrl plus "/static/a.png".
        if ((5L & dirtyFlags) != 0L) {
            ImageLoader.loadImage(this.icon, logoUrl, (Drawable) null, (Drawable) null);
            TextViewBindingAdapter.setText(this.priceText, priceString);
        }

        if ((dirtyFlags & 7L) != 0L) {
            // An unchecked item gets a null background, which clears any highlight that an earlier
            // checked state set.
            ViewBindingAdapter.setBackground(this.itemLayout, background);
        }

    }

    @NonNull
    public static AnchGiftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AnchGiftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AnchGiftItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_anch_gift, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AnchGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AnchGiftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout without a parent, then passes it through bind so the same tag check
        // applies.
        return bind(inflater.inflate(R.layout.item_anch_gift, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static AnchGiftItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AnchGiftItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this layout's marker string is accepted; anything else
        // throws RuntimeException naming the tag it found.
        if (!"layout/item_anch_gift_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new AnchGiftItemBinding(bindingComponent, view);
        }
    }
}
