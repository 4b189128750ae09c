/*
 * Binds the live video layout to an observable Anchor and, through it, to that anchor's
 * AnchorInfo, turning online state, status and introduction text into view visibility and hint
 * text. Observed slot 1 tracks the Anchor itself. Slot 0 tracks the AnchorInfo the anchor last
 * returned, and executeBindings re-registers it each time it reads it. Setters and change
 * callbacks only set bits in mDirtyFlags. executeBindings takes those bits, derives each
 * visibility and applies it only to the views whose mask matches. Bit 0x10 is the full refresh
 * that the constructor sets through invalidateAll.
 */
package com.ca.dg.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.nodemedia.NodePlayerView;

import com.ca.dg.R;
import com.ca.dg.model.anchor.Anchor;
import com.ca.dg.model.anchor.AnchorInfo;

public class FragmentLiveVideoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views listed here are found only by id and have nothing bound; slots 0 to 6 go to the
        // root and the tagged views whose visibility or text is bound.
        sViewsWithIds.put(R.id.video_view, 7);
        sViewsWithIds.put(R.id.load_iv_bg, 8);
        sViewsWithIds.put(R.id.bt_room_in, 9);
        sViewsWithIds.put(R.id.load_anim_rl, 10);
        sViewsWithIds.put(R.id.video_loading_iv, 11);
        sViewsWithIds.put(R.id.video_loading, 12);
    }

    @NonNull
    public final Button btRoomIn;
    @NonNull
    public final ImageView onlineIcon;
    @NonNull
    public final ImageView liveIcon;
    @NonNull
    public final RelativeLayout loadAnimLayout;
    @NonNull
    public final ImageView loadBgImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView introText;
    @NonNull
    public final TextView videoLoadingText;
    @NonNull
    public final ImageView videoLoadingIcon;
    @NonNull
    public final NodePlayerView videoView;
    @NonNull
    public final RelativeLayout rootLayout;
    @Nullable
    private Anchor anchor;
    /**
     * Bits: 0x1 AnchorInfo changed, 0x2 anchor replaced, 0x4 and 0x8 for anchor fields 26 and 40,
     * 0x10 full refresh. Higher bits appear only in the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentLiveVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed slots: 0 for the nested AnchorInfo and 1 for the Anchor.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btRoomIn = (Button) bindings[9];
        this.onlineIcon = (ImageView) bindings[1];
        this.onlineIcon.setTag(null);
        this.liveIcon = (ImageView) bindings[2];
        this.liveIcon.setTag(null);
        this.loadAnimLayout = (RelativeLayout) bindings[10];
        this.loadBgImage = (ImageView) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[6];
        this.nameText.setTag(null);
        this.statusText = (TextView) bindings[5];
        this.statusText.setTag(null);
        this.hintText = (TextView) bindings[4];
        this.hintText.setTag(null);
        this.introText = (TextView) bindings[3];
        this.introText.setTag(null);
        this.videoLoadingText = (TextView) bindings[12];
        this.videoLoadingIcon = (ImageView) bindings[11];
        this.videoView = (NodePlayerView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-refresh bit 0x10 falls inside every mask tested in executeBindings, so all
            // views are updated on the next pass.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3 is the binding id of anchor; any other id is reported as not set.
        if (3 == variableId) {
            setAnchor((Anchor) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAnchor(@Nullable Anchor Anchor) {
        // Registers the new anchor in slot 1; its AnchorInfo gets slot 0 only once executeBindings
        // reads it.
        updateRegistration(1, Anchor);
        this.anchor = Anchor;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public Anchor getAnchor() {
        return anchor;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds the AnchorInfo registered during executeBindings, so changes inside
                // it arrive here although it is never set through a setter.
                return onChangeAnchorAnchorInfo((AnchorInfo) object, fieldId);
            case 1:
                return onChangeAnchor((Anchor) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAnchorAnchorInfo(AnchorInfo AnchorAnchorInfo, int fieldId) {
        // A whole-object change of the AnchorInfo sets 0x1, which lies in the 0x13 mask, so the
        // introduction is re-read and the hint text is updated.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAnchor(Anchor Anchor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 26) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 40) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the lock, so a change made during binding schedules
            // a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int liveVisibility = 0;
        int offlineVisibility = 0;
        int nameVisibility = 0;
        boolean online = false;
        boolean liveStatus = true;
        String anchorIntroduction = null;
        AnchorInfo anchorAnchorInfo = null;
        Anchor anchor = getAnchor();

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x13 means AnchorInfo changed, anchor replaced or full refresh. updateRegistration
            // moves the slot 0 listener to the AnchorInfo now returned, so later changes inside it
            // raise bit 0x1.
            if ((dirtyFlags & 0x13L) != 0) {

                    anchorAnchorInfo = (anchor != null) ? anchor.getAnchorInfo() : null;
                    updateRegistration(0, anchorAnchorInfo);
                    anchorIntroduction = anchorAnchorInfo != null ? anchorAnchorInfo.getIntroduction() : null;

            }

                // online is read for every anchor-related change, and a null anchor counts as
                // offline.
                online = (anchor!= null) ? anchor.isOnline() : false;
            if ((dirtyFlags & 0x16L) != 0) {
                if(online) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // These local bits record the online result per mask: 0x80 marks offline under 0x17
            // and drives the introduction check below, and 0x400 marks online under 0x1e and
            // allows the status read.
            if ((dirtyFlags & 0x17L) != 0) {
                if(online) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x1eL) != 0) {
                if(online) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                // Offline shows the offline icon and the hint text; online hides both.
                offlineVisibility = online ? View.GONE : View.VISIBLE;
            }

        }
        // Runs only when offline under 0x17. It re-reads the AnchorInfo in case 0x13 did not fire,
        // and keeps the introduction read earlier if the info is now null.
        if ((dirtyFlags & 0x80L) != 0) {


                if (anchor != null) {
                    anchorAnchorInfo = anchor.getAnchorInfo();
                }
                updateRegistration(0, anchorAnchorInfo);
                anchorIntroduction = ((anchorAnchorInfo) != null) ? anchorAnchorInfo.getIntroduction() : anchorIntroduction;
                // Example: an introduction of length 2 gives true, so the name and status text are
                // hidden; a null or empty one keeps them visible.
                boolean hasIntroduction = (((anchorIntroduction) != null) ? anchorIntroduction.length() : 0) > 0;
            if((dirtyFlags & 0x80L) != 0) {
                if(hasIntroduction) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

                nameVisibility = hasIntroduction ? View.GONE : View.VISIBLE;
        }
        // the status is only read while online
        if ((dirtyFlags & 0x400L) == 0 || ((anchor != null) ? anchor.getStatus() : 0) != 2) {
            liveStatus = false;
        }
        // While online under 0x17, the name and status text are hidden whatever the introduction
        // holds.
        if ((dirtyFlags & 0x17L) != 0) {
            if (online) {
                nameVisibility = View.GONE;
            }
        } else {
            nameVisibility = View.VISIBLE;
        }
        // liveVisibility starts at 0, which is View.VISIBLE. The live icon and the introduction
        // text therefore show only when the anchor is online with status 2, and are GONE
        // otherwise.
        if ((dirtyFlags & 0x1eL) != 0) {
            if (!online) {
                liveStatus = false;
            }
            if((dirtyFlags & 0x1eL) != 0) {
                if(liveStatus) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if (!liveStatus) {
                liveVisibility = View.GONE;
            }
        }

        if ((dirtyFlags & 0x16L) != 0) {

            // The offline icon and the hint text share one visibility, so they always appear and
            // disappear together.
            this.onlineIcon.setVisibility(offlineVisibility);
            this.hintText.setVisibility(offlineVisibility);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            this.liveIcon.setVisibility(liveVisibility);
            this.introText.setVisibility(liveVisibility);
        }
        if ((dirtyFlags & 0x17L) != 0) {

            this.nameText.setVisibility(nameVisibility);
            this.statusText.setVisibility(nameVisibility);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The hint text gets the introduction whenever the AnchorInfo or the anchor changes;
            // whether it can be seen depends on the offline visibility set above.
            TextViewBindingAdapter.setText(this.hintText, anchorIntroduction);
        }
    }
    @NonNull
    public static FragmentLiveVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLiveVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentLiveVideoBinding)DataBindingUtil.<FragmentLiveVideoBinding>inflate(inflater, com.ca.dg.R.layout.fragment_live_video, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLiveVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.ca.dg.R.layout.fragment_live_video, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentLiveVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLiveVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag; a view from any other layout is rejected with
        // a RuntimeException before any cast.
        if (!"layout/fragment_live_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLiveVideoBinding(bindingComponent, view);
    }
}
