/*
 * Binds one chat message row, layout anch_chat_item_msg, to a MessageInfo: it shows the sender
 * name, writes the level number, and sets a level badge and a platform icon as backgrounds. The
 * message is a plain variable with no change listener, so only setMessageInfo or invalidateAll
 * mark it dirty and request a rebind. executeBindings takes the dirty bits, then walks a chain of
 * comparisons that records each branch taken as extra bits in its local copy, and finally writes
 * the four bound views together. The static inflate and bind factories end in the constructor,
 * which looks up the views and requests the first full pass.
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
import com.ca.dg.model.MessageInfo;
import com.zhy.autolayout.AutoFrameLayout;

/**
 * Bit 0x1 marks a new message and 0x2 a full rebind; bits from 0x4 up exist only in the local copy
 * inside executeBindings.
 */
public class AnchChatItemMsgBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // Views without binding expressions take slots 4 and 5; slots 0 to 3 are the root and the
        // three tagged views.
        viewIds.put(R.id.ll_root, 4);
        viewIds.put(R.id.tv_msg, 5);
    }
    // views
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    private final AutoFrameLayout rootLayout;
    @NonNull
    private final ImageView platformIcon;
    @NonNull
    public final TextView msgTv;
    @NonNull
    public final TextView whoTv;
    @NonNull
    public final AppCompatTextView levelTv;
    // variables
    @Nullable
    private MessageInfo messageInfo;
    /**
     * Starts as -1 so every bit is set until the constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1;

    public AnchChatItemMsgBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable fields: the message is never registered for change events.
        super(bindingComponent, root, 0);
        // Six slots: 0 root, 1 platform icon, 2 level, 3 sender, 4 and 5 from viewIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewIds);
        this.llRoot = (LinearLayout) bindings[4];
        this.rootLayout = (AutoFrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.platformIcon = (ImageView) bindings[1];
        this.platformIcon.setTag(null);
        this.msgTv = (TextView) bindings[5];
        this.whoTv = (TextView) bindings[3];
        this.whoTv.setTag(null);
        this.levelTv = (AppCompatTextView) bindings[2];
        this.levelTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 23 is the variable id of the message; any other id stores nothing and returns false.
        if (23 == variableId) {
            setMessageInfo((MessageInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMessageInfo(@Nullable MessageInfo messageInfo) {
        // There is no updateRegistration here, so changes made inside the same MessageInfo are not
        // shown until it is set again or invalidateAll runs.
        this.messageInfo = messageInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Nullable
    public MessageInfo getMessageInfo() {
        return messageInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Always false, since no field was registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a message set during this pass mark the
            // next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageInfo messageInfo = this.messageInfo;
        String messageInfoWho;
        short messageInfoLevel;
        int messageInfoPort;
        boolean isPcPort;
        boolean levelBelow6;
        String levelText;

        // 0x1 / 0x2: variable changed or full rebind; higher bits record which side of each check applies
        if ((dirtyFlags & 0x3L) != 0) {
            // A null message acts as level 0 and port 0, giving the first level badge, the app
            // icon, a null name and the text "0".
            if (messageInfo != null) {
                messageInfoWho = messageInfo.getWho();
                messageInfoPort = messageInfo.getPort();
                messageInfoLevel = messageInfo.getLevel();
            } else {
                messageInfoLevel = 0;
                messageInfoPort = 0;
                messageInfoWho = null;
            }
            // Each test result is kept as a bit pair (0x200/0x100 for port 1, 0x8/0x4 for level
            // below 6) that the later blocks check.
            isPcPort = messageInfoPort == 1;
            levelBelow6 = messageInfoLevel < 6;
            levelText = String.valueOf(messageInfoLevel);
            if (isPcPort) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
            if (levelBelow6) {
                dirtyFlags |= 0x8L;
            } else {
                dirtyFlags |= 0x4L;
            }
        } else {
            messageInfoWho = null;
            messageInfoLevel = 0;
            isPcPort = false;
            levelBelow6 = false;
            messageInfoPort = 0;
            levelText = null;
        }

        // platform icon: h5 for port 5, app otherwise (pc is handled below)
        Drawable platformDrawable;
        if ((dirtyFlags & 0x100L) != 0) {
            boolean isH5Port = messageInfoPort == 5;
            if (isH5Port) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
            platformDrawable = isH5Port ?
                    getDrawableFromResource(platformIcon, R.drawable.anch_player_h5) :
                    getDrawableFromResource(platformIcon, R.drawable.anch_player_app);
        } else {
            platformDrawable = null;
        }

        boolean levelBelow11;
        // 0x4 is set only for level 6 or more, so this and the following checks split the
        // remaining levels: below 11, then below 16, then below 21.
        if ((dirtyFlags & 0x4L) != 0) {
            if (messageInfo != null) {
                messageInfoLevel = messageInfo.getLevel();
            }
            levelBelow11 = messageInfoLevel < 11;
            if (levelBelow11) {
                dirtyFlags |= 0x2000L;
            } else {
                dirtyFlags |= 0x1000L;
            }
        } else {
            levelBelow11 = false;
        }

        // For port 1 the pc icon replaces the null left by the 0x100 block; other ports keep the
        // h5 or app choice.
        if ((dirtyFlags & 0x3L) != 0) {
            if (isPcPort) {
                platformDrawable = getDrawableFromResource(platformIcon, R.drawable.anch_player_pc);
            }
        } else {
            platformDrawable = null;
        }

        boolean levelBelow16;
        if ((dirtyFlags & 0x1000L) != 0) {
            if (messageInfo != null) {
                messageInfoLevel = messageInfo.getLevel();
            }
            levelBelow16 = messageInfoLevel < 16;
            if (levelBelow16) {
                dirtyFlags |= 0x800L;
            } else {
                dirtyFlags |= 0x400L;
            }
        } else {
            levelBelow16 = false;
        }

        Drawable level4Or5Drawable;
        if ((dirtyFlags & 0x400L) != 0) {
            boolean levelBelow21 = messageInfoLevel < 21;
            if (levelBelow21) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
            // Levels 16 to 20 get level4, 21 and up level5.
            level4Or5Drawable = levelBelow21 ?
                    getDrawableFromResource(levelTv, R.drawable.anch_p_level4) :
                    getDrawableFromResource(levelTv, R.drawable.anch_p_level5);
        } else {
            level4Or5Drawable = null;
        }

        // Set for levels 11 and up: below 16 gives level3, otherwise the level4 or level5 badge.
        Drawable level2To5Drawable = (dirtyFlags & 0x1000L) != 0
                ? (levelBelow16 ? getDrawableFromResource(levelTv, R.drawable.anch_p_level3) : level4Or5Drawable)
                : null;
        // For levels 6 to 10 the level2 badge takes over.
        if ((dirtyFlags & 0x4L) != 0) {
            if (levelBelow11) {
                level2To5Drawable = getDrawableFromResource(levelTv, R.drawable.anch_p_level2);
            }
        } else {
            level2To5Drawable = null;
        }

        // Example: level 12 fails below 6 (0x4), fails below 11 (0x1000) and passes below 16
        // (0x800), so 0x400 stays clear, level2To5Drawable is level3, the level2 override is
        // skipped and the badge is level3; level 3 stops at the first test and gets level1.
        Drawable levelDrawable = (dirtyFlags & 0x3L) != 0
                ? (levelBelow6 ? getDrawableFromResource(levelTv, R.drawable.anch_p_level1) : level2To5Drawable)
                : null;

        // All four views are written together, so each pass replaces the previous icon, badge,
        // name and level text.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.platformIcon, platformDrawable);
            TextViewBindingAdapter.setText(this.whoTv, messageInfoWho);
            ViewBindingAdapter.setBackground(this.levelTv, levelDrawable);
            TextViewBindingAdapter.setText(this.levelTv, levelText);
        }
    }
    @NonNull
    public static AnchChatItemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AnchChatItemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AnchChatItemMsgBinding)DataBindingUtil.<AnchChatItemMsgBinding>inflate(inflater, R.layout.anch_chat_item_msg, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AnchChatItemMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AnchChatItemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, so the root tag is checked.
        return bind(inflater.inflate(R.layout.anch_chat_item_msg, null, false), bindingComponent);
    }
    @NonNull
    public static AnchChatItemMsgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AnchChatItemMsgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from anch_chat_item_msg carries this tag; any other view makes bind
        // throw before the constructor's casts run.
        if (!"layout/anch_chat_item_msg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AnchChatItemMsgBinding(bindingComponent, view);
    }
}
