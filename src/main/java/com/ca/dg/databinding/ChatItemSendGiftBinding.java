/*
 * Binds one chat row for a gift message from a MessageInfo: the sender name, a level number with a
 * badge background picked by level range, a device icon picked by port, and a gift image loaded
 * from a URL built from the logo. The inflate and bind factories create the binding over the
 * anch_chat_item_send_gift layout. setInfo stores the message, sets a dirty bit and asks for a
 * rebind. executeBindings later reads and clears the dirty bits, derives every value and writes it
 * to the views. The dirty-bit word is shared between these calls and is guarded by synchronizing
 * on the binding.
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
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.adapter.ImageLoader;
import com.ca.dg.model.MessageInfo;
import com.ca.dg.netty.NettyConfig;
import com.zhy.autolayout.AutoFrameLayout;

public class ChatItemSendGiftBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to slots 5 and 6 of the bindings
     * array, so ll_root and tv_msg can still be reached; slots 0 to 4 are located through their
     * layout tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final AutoFrameLayout autoRoot;
    @NonNull
    public final ImageView giftImage;
    @Nullable
    private MessageInfo info;
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    private final ImageView portIcon;
    @NonNull
    public final TextView msgText;
    @NonNull
    public final TextView whoText;
    @NonNull
    public final AppCompatTextView levelText;
    /**
     * Bit 1 means info was replaced and bit 2 means a full refresh was asked for; executeBindings
     * recomputes everything when either is set (mask 3). Higher bits are only set on its local
     * copy, to steer branches within one pass.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_root, 5);
        sViewsWithIds.put(R.id.tv_msg, 6);
    }

    @NonNull
    public static ChatItemSendGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatItemSendGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ChatItemSendGiftBinding) DataBindingUtil.inflate(inflater, R.layout.anch_chat_item_send_gift, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ChatItemSendGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatItemSendGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.anch_chat_item_send_gift, null, false), bindingComponent);
    }

    @NonNull
    public static ChatItemSendGiftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatItemSendGiftBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout tag; a view from any other layout throws a
        // RuntimeException rather than producing a binding with wrongly typed views.
        if ("layout/anch_chat_item_send_gift_0".equals(view.getTag())) {
            return new ChatItemSendGiftBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public ChatItemSendGiftBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots are reserved, so changes made inside a MessageInfo are not
        // noticed; only calling setInfo again refreshes the row.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Seven slots: 0 is the root, 1 to 4 are the data-bound views, and 5 and 6 come from
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.giftImage = (ImageView) bindings[4];
        // Only the data-bound views and the root have their lookup tags cleared once mapped; the
        // two id-mapped views keep theirs.
        this.giftImage.setTag(null);
        this.llRoot = (LinearLayout) bindings[5];
        this.autoRoot = (AutoFrameLayout) bindings[0];
        this.autoRoot.setTag(null);
        this.portIcon = (ImageView) bindings[1];
        this.portIcon.setTag(null);
        this.msgText = (TextView) bindings[6];
        this.whoText = (TextView) bindings[3];
        this.whoText.setTag(null);
        this.levelText = (AppCompatTextView) bindings[2];
        this.levelText.setTag(null);
        // Storing the binding on the root lets a later lookup on the same view return this
        // instance.
        setRootTag(root);
        // Schedules the first executeBindings so the row is filled even before setInfo; with info
        // still null that pass shows level "0" and an empty name.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because the full-refresh bit alone forces every value to
            // be recomputed, so earlier bits need not be kept.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only variable id 23 is accepted; any other id returns false. A non-MessageInfo object makes
     * the cast throw ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (23 != variableId) {
            return false;
        }
        setInfo((MessageInfo) variable);
        return true;
    }

    public void setInfo(@Nullable MessageInfo info) {
        this.info = info;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Nullable
    public MessageInfo getInfo() {
        return this.info;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setInfo arriving during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MessageInfo info = this.info;
        boolean levelBelow21 = false;
        short level;
        String who;
        boolean isPc;
        boolean levelBelow6;
        String levelString;
        int port;
        String logoUrl;
        // All values are computed together when bit 1 or 2 is set; otherwise every local gets a
        // default and the final block writes nothing to the views.
        if ((dirtyFlags & 3) != 0) {
            String staticPath = NettyConfig.apiUrl + "/static/";
            String logo;
            if (info != null) {
                who = info.getWho();
                logo = info.getLogo();
                port = info.getPort();
                level = info.getLevel();
            } else {
                level = 0;
                who = null;
                port = 0;
                logo = null;
            }
            logoUrl = staticPath + logo;
            // Port 1 selects the PC icon; any other port takes the 256 branch, where 5 selects H5
            // and anything else, such as 3, selects the app icon.
            isPc = port == 1;
            // The badge is picked by chained range tests, each stage setting a local bit that
            // opens the next: level 13 fails below 6 (bit 4), fails below 11 (bit 4096), then
            // passes below 16, so the 4096 stage picks level3.
            levelBelow6 = level < 6;
            levelString = String.valueOf(level);
            if ((dirtyFlags & 3) != 0) {
                if (isPc) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (levelBelow6) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
        } else {
            level = 0;
            who = null;
            isPc = false;
            levelBelow6 = false;
            levelString = null;
            port = 0;
            logoUrl = null;
        }
        // Port icon when the sender is not on PC: H5 or app
        Drawable portDrawable;
        if ((dirtyFlags & 256) != 0) {
            boolean isH5 = port == 5;
            if ((dirtyFlags & 256) != 0) {
                if (isH5) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if (isH5) {
                portDrawable = getDrawableFromResource(this.portIcon, R.drawable.anch_player_h5);
            } else {
                portDrawable = getDrawableFromResource(this.portIcon, R.drawable.anch_player_app);
            }
        } else {
            portDrawable = null;
        }
        boolean levelBelow11;
        if ((dirtyFlags & 4) != 0) {
            if (info != null) {
                level = info.getLevel();
            }
            levelBelow11 = level < 11;
            if ((dirtyFlags & 4) != 0) {
                if (levelBelow11) {
                    dirtyFlags |= 8192;
                } else {
                    dirtyFlags |= 4096;
                }
            }
        } else {
            levelBelow11 = false;
        }
        Drawable portIconDrawable = (dirtyFlags & 3) != 0
                ? isPc ? getDrawableFromResource(this.portIcon, R.drawable.anch_player_pc) : portDrawable : null;
        boolean levelBelow16;
        if ((dirtyFlags & 4096) != 0) {
            if (info != null) {
                level = info.getLevel();
            }
            levelBelow16 = level < 16;
            if ((dirtyFlags & 4096) != 0) {
                if (levelBelow16) {
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 1024;
                }
            }
        } else {
            levelBelow16 = false;
        }
        // Level badge: level1 below 6, level2 below 11, level3 below 16, level4 below 21, else level5
        Drawable levelDrawable;
        // Reached only for level 16 or more; levelBelow21 starts false and is set only here, so
        // level 18 gives level4 and level 25 gives level5.
        if ((dirtyFlags & 1024) != 0) {
            if (level < 21) {
                levelBelow21 = true;
            }
            if ((dirtyFlags & 1024) != 0) {
                if (levelBelow21) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if (levelBelow21) {
                levelDrawable = getDrawableFromResource(this.levelText, R.drawable.anch_p_level4);
            } else {
                levelDrawable = getDrawableFromResource(this.levelText, R.drawable.anch_p_level5);
            }
        } else {
            levelDrawable = null;
        }
        // Each later stage swaps in a lower badge when its test passes and resets levelDrawable to
        // null when the stage was never reached; a lower level is then picked by the next stage,
        // or, below 6, by the level1 choice in levelBackground.
        if ((dirtyFlags & 4096) != 0) {
            if (levelBelow16) {
                levelDrawable = getDrawableFromResource(this.levelText, R.drawable.anch_p_level3);
            }
        } else {
            levelDrawable = null;
        }
        if ((dirtyFlags & 4) != 0) {
            if (levelBelow11) {
                levelDrawable = getDrawableFromResource(this.levelText, R.drawable.anch_p_level2);
            }
        } else {
            levelDrawable = null;
        }
        Drawable levelBackground = (dirtyFlags & 3) != 0
                ? levelBelow6 ? getDrawableFromResource(this.levelText, R.drawable.anch_p_level1) : levelDrawable : null;
        if ((dirtyFlags & 3) != 0) {
            // The gift image is loaded with no placeholder or error drawable; every view is
            // written only when bit 1 or 2 was dirty.
            ImageLoader.loadImage(this.giftImage, logoUrl, (Drawable) null, (Drawable) null);
            ViewBindingAdapter.setBackground(this.portIcon, portIconDrawable);
            TextViewBindingAdapter.setText(this.whoText, who);
            ViewBindingAdapter.setBackground(this.levelText, levelBackground);
            TextViewBindingAdapter.setText(this.levelText, levelString);
        }
    }
}
