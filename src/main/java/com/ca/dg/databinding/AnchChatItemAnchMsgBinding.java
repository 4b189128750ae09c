/*
 * Binds one chat message row. It shows the sender's name and picks the sender's platform icon from
 * the message port, while the message text and level views are left for other code to fill.
 * setMessage marks the row dirty and requests a rebind. executeBindings then snapshots the flags,
 * chooses a drawable and writes both views. No observable is registered, so only a fresh
 * setMessage call, not a change inside MessageInfo, updates the row.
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

public class AnchChatItemAnchMsgBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Id-only views take slots 3 to 5. Slots 0 to 2 hold the root, the icon and the name,
        // which carry binding expressions.
        sViewsWithIds.put(R.id.ll_root, 3);
        sViewsWithIds.put(R.id.tv_player_lavel, 4);
        sViewsWithIds.put(R.id.tv_msg, 5);
    }

    /**
     * Bit 0x1 marks a new message and 0x2 a full refresh. Both belong to mask 0x3, which gates
     * every view update here.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    private final AutoFrameLayout autoFrameLayout;
    @NonNull
    private final ImageView playerIcon;
    @NonNull
    public final TextView tvMsg;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final AppCompatTextView tvPlayerLevel;

    public AnchChatItemAnchMsgBinding(@NonNull DataBindingComponent component, @NonNull View root) {

        // Zero observable locals, which is why onFieldChange always returns false and setMessage
        // never calls updateRegistration.
        super(component, root, 0);
        final Object[] bindings = mapBindings(component, root, 6
                , sIncludes, sViewsWithIds);
        this.llRoot = (LinearLayout) bindings[3];
        this.autoFrameLayout = (AutoFrameLayout) bindings[0];
        this.autoFrameLayout.setTag(null);
        this.playerIcon = (ImageView) bindings[1];
        this.playerIcon.setTag(null);
        this.tvMsg = (TextView) bindings[5];
        this.tvName = (TextView) bindings[2];
        this.tvName.setTag(null);
        this.tvPlayerLevel = (AppCompatTextView) bindings[4];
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
        // Only the message variable id is accepted. Other ids return false, and a value of another
        // type fails the cast.
        if (23 == variableId) {
            setMessage((MessageInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(@Nullable MessageInfo Message) {
        // The reference is stored as is. Later edits to the object show up only after another
        // setMessage or invalidateAll.
        this.message = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Nullable
    public MessageInfo getMessage() {
        return message;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Nullable
    private MessageInfo message;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageWho = null;
        int messagePort = 0;
        Drawable playerIconAndroidDrawableAnchPlayerPc = null;
        boolean messagePort1 = false;
        com.ca.dg.model.MessageInfo message = this.message;
        boolean messagePort1Int1 = false;
        Drawable playerIconAndroidDrawableAnchPlayerH5 = null;
        boolean messagePort5 = false;

        // A null message leaves who null and port 0, so the name is cleared and the icon falls
        // through to the app drawable.
        if ((dirtyFlags & 0x3L) != 0) {



                if (message != null) {
                    // read message.who
                    messageWho = message.getWho();
                    // read message.port
                    messagePort = message.getPort();
                }


                // read message.port == 1
                messagePort1 = (messagePort) == (1);
            // Bits 0x4 and above are set only on the local copy, to steer which branches below
            // run. They are never written back to mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(messagePort1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // Port 5 is tested only when port is not 1, since bit 0x10 is set only on that branch. The
        // fallback icon becomes anch_player_h5 for port 5 and anch_player_app for any other port.
        if ((dirtyFlags & 0x10L) != 0) {
        // read message.port == 5
        messagePort5 = (messagePort) == (5);
            if((dirtyFlags & 0x10L) != 0) {
                if(messagePort5) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            if(messagePort5) {
                    playerIconAndroidDrawableAnchPlayerH5 = getDrawableFromResource(playerIcon, R.drawable.anch_player_h5);
            }
            else {
                    playerIconAndroidDrawableAnchPlayerH5 = getDrawableFromResource(playerIcon, R.drawable.anch_player_app);
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                messagePort1Int1 = messagePort1;
        // Final choice: port 1 gets the pc drawable, and any other port gets the fallback chosen
        // above. Example: port 5 yields anch_player_h5, and port 3 yields anch_player_app.
        if(messagePort1Int1) {
                playerIconAndroidDrawableAnchPlayerPc = getDrawableFromResource(playerIcon, R.drawable.anch_player_pc);
        }
        else {
                playerIconAndroidDrawableAnchPlayerPc = playerIconAndroidDrawableAnchPlayerH5;
        }
    }
        if ((dirtyFlags & 0x3L) != 0) {

            // The chosen icon is applied as the ImageView's background, not as its image source.
            ViewBindingAdapter.setBackground(this.playerIcon, playerIconAndroidDrawableAnchPlayerPc);
            TextViewBindingAdapter.setText(this.tvName, messageWho);
        }
    }

    @NonNull
    public static AnchChatItemAnchMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
            , boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AnchChatItemAnchMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
            , boolean attachToRoot,@Nullable DataBindingComponent bindingComponent)  {
        return (AnchChatItemAnchMsgBinding)DataBindingUtil
                .inflate(inflater, com.ca.dg.R.layout.anch_chat_item_anch_msg, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AnchChatItemAnchMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AnchChatItemAnchMsgBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and no attach, then bound directly.
        return bind(inflater.inflate(com.ca.dg.R.layout.anch_chat_item_anch_msg, null, false), bindingComponent);
    }
    @NonNull
    public static AnchChatItemAnchMsgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AnchChatItemAnchMsgBinding bind(@NonNull View view
            , @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, including a view with no tag,
        // before the constructor casts its slots.
        if (!"layout/anch_chat_item_anch_msg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AnchChatItemAnchMsgBinding(bindingComponent, view);
    }
}
