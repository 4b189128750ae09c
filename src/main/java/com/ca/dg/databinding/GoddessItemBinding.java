/*
 * Fills one row of goddess_item_layout from a GoddessRank: a photo loaded from a URL built on
 * NettyConfig.apiUrl, plus the nickname and amount as text. setRank stores the rank, sets a dirty
 * bit and schedules a rebind. executeBindings later reads the three values and writes all three
 * views together, since its single mask covers both bits. The static inflate and bind methods
 * create the binding, and bind checks the root's tag first.
 */
package com.ca.dg.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ca.dg.R;

public class GoddessItemBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only tvRank is found by id. The other four views come from binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_rank, 4);
    }
    // views
    @NonNull
    public final android.widget.TextView tvRank;
    @NonNull
    public final android.widget.TextView nicknameText;
    @NonNull
    public final android.widget.TextView amountText;
    @NonNull
    public final android.widget.ImageView rankPhoto;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    // variables
    @Nullable
    private com.ca.dg.model.anchor.GoddessRank mGoddessRank;

    public GoddessItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The observable count is 0. setRank registers no listener, so later changes inside
        // the same GoddessRank object do not reach the views until setRank or invalidateAll
        // is called.
        super(bindingComponent, root, 0);
        // The binding uses 5 slots. Slots 0 to 3 are bound by tag. tvRank, in slot 4, is found
        // by id only and is never set by this binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Tagged views have their binding tags cleared. tvRank is left as it was found.
        this.rankPhoto = (android.widget.ImageView) bindings[2];
        this.rankPhoto.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nicknameText = (android.widget.TextView) bindings[1];
        this.nicknameText.setTag(null);
        this.amountText = (android.widget.TextView) bindings[3];
        this.amountText.setTag(null);
        this.tvRank = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and lies inside the 0x3 mask of executeBindings.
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
        // Variable id 17 is passed to setRank. Any other id returns false without change.
        boolean variableSet = true;
        // variable id of goddessRank
        if (17 == variableId) {
            setRank((com.ca.dg.model.anchor.GoddessRank) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRank(@Nullable com.ca.dg.model.anchor.GoddessRank GoddessRank) {
        this.mGoddessRank = GoddessRank;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces property 17, the same id setVariable accepts, then schedules the bind instead
        // of running it now.
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public com.ca.dg.model.anchor.GoddessRank getGoddessRank() {
        return mGoddessRank;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false: with no observable slots, a field change never requests a rebind.
        return false ;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setRank during the update is kept
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long goddessRankAmount = 0;
        java.lang.String stringValueOfGoddessRankAmount = null;
        com.ca.dg.model.anchor.GoddessRank goddessRank = mGoddessRank;
        java.lang.String goddessRankPhotoJavaLangStringGoddessRankPhoto1 = null;
        java.lang.String goddessRankPhoto = null;
        java.lang.String javaLangStringValueOf0 = null;
        java.lang.String goddessRankNickname = null;
        java.lang.String javaLangStringValueOf1 = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null rank the defaults remain: the amount stays 0 and so shows "0", while
                // the nickname and photo stay null.
                if (goddessRank != null) {
                    // read goddessRank.amount
                    goddessRankAmount = goddessRank.getAmount();
                    // read goddessRank.nickname
                    goddessRankNickname = goddessRank.getNickname();
                    // read goddessRank.photo
                    goddessRankPhoto = goddessRank.getPhoto();
                }


                // read String.valueOf(goddessRank.amount)
                stringValueOfGoddessRankAmount = java.lang.String.valueOf(goddessRankAmount);
            // read String.valueOf(goddessRank.amount)
            javaLangStringValueOf1 = stringValueOfGoddessRankAmount;
            // read NettyConfig.apiUrl + "/static/" + goddessRank.photo
            goddessRankPhotoJavaLangStringGoddessRankPhoto1 = com.ca.dg.netty.NettyConfig.apiUrl + "/static/" + goddessRankPhoto;
            // read String.valueOf(goddessRank.nickname)
            javaLangStringValueOf0 = java.lang.String.valueOf(goddessRankNickname);
        }
        // String.valueOf turns a null nickname into the text "null", and string joining puts
        // "null" after /static/ when the photo is null. An amount of 1200 becomes "1200".
        if ((dirtyFlags & 0x3L) != 0) {

            // Both drawable arguments are passed as null.
            com.ca.dg.adapter.ImageLoader.loadImage(this.rankPhoto, goddessRankPhotoJavaLangStringGoddessRankPhoto1, (android.graphics.drawable.Drawable) null, (android.graphics.drawable.Drawable) null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, javaLangStringValueOf0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, javaLangStringValueOf1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goddessRank
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static GoddessItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoddessItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates goddess_item_layout and builds this binding. attachToRoot
        // decides whether the root is added to the given parent.
        return (GoddessItemBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(
                inflater, R.layout.goddess_item_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GoddessItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoddessItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.goddess_item_layout, null, false), bindingComponent);
    }
    @NonNull
    public static GoddessItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GoddessItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/goddess_item_layout_0. Otherwise a RuntimeException
        // naming the found tag is thrown.
        if (!"layout/goddess_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoddessItemBinding(bindingComponent, view);
    }
}
