/*
 * Binds a gift item's image and price text to one Commodity. setCommodity and invalidateAll mark
 * bits in mDirtyFlags and request a rebind. executeBindings then builds the image address from
 * NettyConfig.apiUrl, "/static/" and the commodity's logo, loads it through ImageLoader, and shows
 * the price as text. A listener on the commodity triggers a rebind only for a whole-object change.
 * Instances come from the inflate and bind factories, which require the item_gift_layout root tag.
 */
package com.ca.dg.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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

public class ItemGiftLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id; all three are found through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final TextView priceText;
    @Nullable
    private Commodity commodity;
    /**
     * 0x1 marks a commodity change and 0x2 comes from invalidateAll. The single mask 0x3 covers
     * both bits, so any change rewrites both views. The starting value -1 sets all bits.
     */
    private long mDirtyFlags = -1;

    public ItemGiftLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, slot 0, which holds the commodity.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivLogo = (ImageView) bindings[1];
        this.ivLogo.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.priceText = (TextView) bindings[2];
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the same id that setCommodity reports through notifyPropertyChanged. Other ids
        // return false.
        if (10 == variableId) {
            setCommodity((Commodity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCommodity(@Nullable Commodity Commodity) {
        // Moves the slot-0 listener to the new commodity so its change notifications reach
        // onFieldChange.
        updateRegistration(0, Commodity);
        this.commodity = Commodity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Nullable
    public Commodity getCommodity() {
        return this.commodity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCommodityChanged((Commodity) object, fieldId);
        }
        return false;
    }
    private boolean onCommodityChanged(Commodity commodity, int fieldId) {
        // Only field 0, a whole-object change, marks the item dirty. Notifications for a single
        // property return false and leave the views as they are.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a change made during binding sets new bits for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String commodityLogoJavaLangStringNettyConfigApiUrlStaticValueOfCommodityPrice = null;
        com.ca.dg.model.anchor.Commodity commodity = this.commodity;
        int commodityPrice = 0;
        java.lang.String commodityLogoJavaLangStringNettyConfigApiUrlStatic = null;
        java.lang.String commodityLogo = null;
        java.lang.String StringValueOfCommodityPrice = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // Re-registers slot 0 on the current commodity in every pass.
                updateRegistration(0, commodity);
                    commodityLogoJavaLangStringNettyConfigApiUrlStatic = NettyConfig.apiUrl + "/static/";

                // With a null commodity, price stays 0 and logo stays null. The text then shows
                // "0", and string concatenation appends "null", giving apiUrl followed by
                // "/static/null".
                if (commodity != null) {
                    // read commodity.price
                    commodityPrice = commodity.getPrice();
                    // read commodity.logo
                    commodityLogo = commodity.getLogo();
                }
                    StringValueOfCommodityPrice = String.valueOf(commodityPrice);


                // read com.ca.dg.netty.NettyConfig.apiUrl + "/static/" + commodity.logo
                commodityLogoJavaLangStringNettyConfigApiUrlStaticValueOfCommodityPrice = commodityLogoJavaLangStringNettyConfigApiUrlStatic + commodityLogo;
        }
        // Image and price share one mask, so they are always written together.
        if ((dirtyFlags & 0x3L) != 0) {
            // Both Drawable arguments are passed as null, and the load relies on ImageLoader's
            // handling of them.
            ImageLoader.loadImage(this.ivLogo, commodityLogoJavaLangStringNettyConfigApiUrlStaticValueOfCommodityPrice, (Drawable) null, (Drawable) null);
            TextViewBindingAdapter.setText(this.priceText, StringValueOfCommodityPrice);
        }
    }
    @NonNull
    public static ItemGiftLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGiftLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemGiftLayoutBinding)DataBindingUtil.<ItemGiftLayoutBinding>inflate(inflater, R.layout.item_gift_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGiftLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_gift_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ItemGiftLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGiftLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this exact tag, including one with no tag, is rejected with a
        // RuntimeException before construction.
        if (!"layout/item_gift_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGiftLayoutBinding(bindingComponent, view);
    }
}
