/*
 * Binds one online-player row: it shows the player's name, amount and level, and chooses a device
 * icon and a level-band background. setPlayer stores the player, sets bit 0x1 and requests a
 * rebind. executeBindings then runs staged checks in which each stage adds flag bits that decide
 * which later stages run. Most of those checks form a level ladder at 6, 11, 16 and 21, plus a
 * device choice between PC, H5 and app. The rank text and title layout are reached only by id and
 * are never written here.
 */
package com.ca.dg.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.model.anchor.OnlinePlayer;
import com.zhy.autolayout.AutoFrameLayout;

public class OnlinePlayerItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the title layout and rank text are found by id, at slots 5 and 6. Slots 1 to 4 are
        // the views this binding writes, located by their own tags, which the constructor clears.
        // Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_title, 5);
        sViewsWithIds.put(R.id.tv_rank, 6);
    }
    // views
    @NonNull
    public final android.widget.ImageView deviceIcon;
    @NonNull
    public final android.widget.LinearLayout titleLayout;
    @NonNull
    private final com.zhy.autolayout.AutoFrameLayout rootLayout;
    @NonNull
    public final android.widget.TextView amountText;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView nameText;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView levelText;
    @NonNull
    public final android.widget.TextView rankText;
    // variables
    @Nullable
    private OnlinePlayer mPlayer;

    /**
     * Bit 0x1 means the player was set and 0x2 means a full invalidation. Higher bits are set only
     * inside executeBindings, to steer its stages.
     */
    private long mDirtyFlags = -1L;

    public OnlinePlayerItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.deviceIcon = (ImageView) bindings[1];
        // Clears the lookup tag used by mapBindings. The same is done for each view this binding
        // writes.
        this.deviceIcon.setTag(null);
        this.titleLayout = (LinearLayout) bindings[5];
        this.rootLayout = (AutoFrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.amountText = (TextView) bindings[4];
        this.amountText.setTag(null);
        this.nameText = (AppCompatTextView) bindings[3];
        this.nameText.setTag(null);
        this.levelText = (AppCompatTextView) bindings[2];
        this.levelText.setTag(null);
        this.rankText = (TextView) bindings[6];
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 28 is accepted; any other id returns false. A non-OnlinePlayer value fails at
        // the cast.
        if (28 == variableId) {
            setPlayer((OnlinePlayer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPlayer(@Nullable OnlinePlayer Player) {
        this.mPlayer = Player;
        // Sets the bit under the lock that executeBindings uses to read and clear the bits.
        // Listeners are then notified for property 28 before the rebind is requested.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Nullable
    public OnlinePlayer getPlayer() {
        return mPlayer;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // A setPlayer call that lands after this snapshot sets 0x1 again and is picked up on the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int playerDeviceType = 0;
        boolean playerIsPCDeviceType = false;
        java.lang.String playerAmount = null;
        int playerLevel = 0;
        boolean playerIsLevelThanKing = false;
        boolean playerIsLevelBelow21 = false;
        boolean playerIsH5DeviceType = false;
        android.graphics.drawable.Drawable deviceIconAndroidDrawableAnchPlayerPc = null;
        java.lang.String playerAmountString = null;
        java.lang.String playerUsername = null;
        java.lang.String playerLevelString = null;
        OnlinePlayer player = mPlayer;
        android.graphics.drawable.Drawable levelTextAndroidDrawableAnchPLevel4 = null;
        android.graphics.drawable.Drawable levelTextAndroidDrawableAnchPLevel3 = null;
        boolean playerIsLevelThanCob = false;
        android.graphics.drawable.Drawable playerLevelLevelTextAndroidDrawableAnchPLevel1 = null;
        boolean playerIsLevelThanDragon = false;

        // Reads the player once and derives the values that every later stage needs. With a null
        // player the ints stay 0 and the amount stays null. String.valueOf then turns the amount
        // into the text "null", the level text shows "0" and the level falls in the lowest band.
        if ((dirtyFlags & 0x3L) != 0) {
                if (player != null) {
                    // read player.username
                    playerUsername = player.getUsername();
                    // read player.deviceType
                    playerDeviceType = player.getDeviceType();
                    // read player.amount
                    playerAmount = player.getAmount();
                    // read player.level
                    playerLevel = player.getLevel();
                }


                // read player.deviceType == 1
                playerIsPCDeviceType = (playerDeviceType) == (1);
                // read String.valueOf(player.amount)
                playerAmountString = java.lang.String.valueOf(playerAmount);
                // read String.valueOf(player.level)
                playerLevelString = java.lang.String.valueOf(playerLevel);
                // read (player.level) < (6)
                playerIsLevelThanDragon = (playerLevel) < (6);
            // PC devices (type 1) set 0x800 and get the PC icon in a later stage. Any other type
            // sets 0x400, which opens the H5-or-app stage below.
            if((dirtyFlags & 0x3L) != 0) {
                if(playerIsPCDeviceType) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // Levels below 6 set 0x8 and take level1 at the end. Levels of 6 or more set 0x4,
            // which opens the 11 check.
            if((dirtyFlags & 0x3L) != 0) {
                if(playerIsLevelThanDragon) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x400L) != 0) {

                // read player.deviceType == 5
                playerIsH5DeviceType = (playerDeviceType) == (5);
            // Runs only for non-PC devices. Type 5 picks the H5 icon and any other type, for
            // example 3, picks the app icon. The 0x20 and 0x10 bits just record the branch.
            if((dirtyFlags & 0x400L) != 0) {
                if(playerIsH5DeviceType) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read (playerIsH5DeviceType) ? (@drawable/anch_player_h5) : (@drawable/anch_player_app)
                deviceIconAndroidDrawableAnchPlayerPc = playerIsH5DeviceType ? getDrawableFromResource(deviceIcon, R.drawable.anch_player_h5) : getDrawableFromResource(deviceIcon, R.drawable.anch_player_app);
        }
        // batch finished

        if ((dirtyFlags & 0x4L) != 0) {

                // Entered only through 0x4, that is, level 6 or more. Below 11 sets 0x80 and later
                // takes level2; 11 or more sets 0x40 and continues to the 16 check.
                if (player != null) {
                    // read player.level
                    playerLevel = player.getLevel();
                }
                // read player.level < 11
                playerIsLevelThanCob = (playerLevel) < (11);
            if((dirtyFlags & 0x4L) != 0) {
                if(playerIsLevelThanCob) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x3L) != 0) {

                // read (playerIsPCDeviceType) ? (@drawable/anch_player_pc) : (h5 or app icon)
                if (playerIsPCDeviceType) {
                    // Replaces the icon only for PC devices; for other types the H5 or app icon
                    // chosen above is kept.
                    deviceIconAndroidDrawableAnchPlayerPc = getDrawableFromResource(deviceIcon, R.drawable.anch_player_pc);
                }
        }
        else {
            // Reached only when neither 0x1 nor 0x2 is set, in which case the final stage writes
            // nothing.
            deviceIconAndroidDrawableAnchPlayerPc = null;
        }
        // batch finished

        if ((dirtyFlags & 0x40L) != 0) {

                // Entered for levels of 11 or more. Below 16 sets 0x200 and takes level3; 16 or
                // more sets 0x100 for the last split at 21.
                if (player != null) {
                    // read player.level
                    playerLevel = player.getLevel();
                }
                // read player.level < 16
                playerIsLevelThanKing = (playerLevel) < (16);
            if((dirtyFlags & 0x40L) != 0) {
                if(playerIsLevelThanKing) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x100L) != 0) {

                // read player.level < 21
                playerIsLevelBelow21 = (playerLevel) < (21);
                // Levels 16 to 20 get level4 and 21 or more get level5. The result is stored in
                // the variable that the 0x40 stage falls back on.
                if((dirtyFlags & 0x100L) != 0) {
                    if(playerIsLevelBelow21) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                // read (playerIsLevelBelow21) ? (@drawable/anch_p_level4) : (@drawable/anch_p_level5)
                levelTextAndroidDrawableAnchPLevel4 = playerIsLevelBelow21 ? getDrawableFromResource(levelText, R.drawable.anch_p_level4) : getDrawableFromResource(levelText, R.drawable.anch_p_level5);
        }
        // batch finished

        if ((dirtyFlags & 0x40L) != 0) {

                // read (playerIsLevelThanKing) ? (@drawable/anch_p_level3) : (level4 or level5)
                levelTextAndroidDrawableAnchPLevel3 = playerIsLevelThanKing ? getDrawableFromResource(levelText, R.drawable.anch_p_level3) : levelTextAndroidDrawableAnchPLevel4;
        }
        // batch finished

        if ((dirtyFlags & 0x4L) != 0) {

                // read (playerIsLevelThanCob) ? (@drawable/anch_p_level2) : (level3, level4 or level5)
                if (playerIsLevelThanCob) {
                    // Levels 6 to 10 replace the level3, level4 or level5 choice with level2;
                    // levels of 11 or more keep that choice.
                    levelTextAndroidDrawableAnchPLevel3 = getDrawableFromResource(levelText, R.drawable.anch_p_level2);
                }
        }
        else {
            levelTextAndroidDrawableAnchPLevel3 = null;
        }
        // batch finished

        if ((dirtyFlags & 0x3L) != 0) {

                // read (playerIsLevelThanDragon) ? (@drawable/anch_p_level1) : (higher level drawable)
                playerLevelLevelTextAndroidDrawableAnchPLevel1 = playerIsLevelThanDragon ? getDrawableFromResource(levelText, R.drawable.anch_p_level1) : levelTextAndroidDrawableAnchPLevel3;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All five values are applied together. For level 17 with device type 5: 17 passes 6
            // (0x4), 11 (0x40) and 16 (0x100) but is below 21, so the text "17" sits on the level4
            // background and the icon is the H5 image.
            ViewBindingAdapter.setBackground(this.deviceIcon, deviceIconAndroidDrawableAnchPlayerPc);
            TextViewBindingAdapter.setText(this.amountText, playerAmountString);
            TextViewBindingAdapter.setText(this.nameText, playerUsername);
            ViewBindingAdapter.setBackground(this.levelText, playerLevelLevelTextAndroidDrawableAnchPLevel1);
            TextViewBindingAdapter.setText(this.levelText, playerLevelString);
        }
    }

    @NonNull
    public static OnlinePlayerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OnlinePlayerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (OnlinePlayerItemBinding) DataBindingUtil.inflate(inflater, R.layout.anch_online_player_item_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static OnlinePlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OnlinePlayerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the row gets no container layout params until it is
        // attached.
        return bind(inflater.inflate(R.layout.anch_online_player_item_layout, null, false), bindingComponent);
    }

    @NonNull
    public static OnlinePlayerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OnlinePlayerItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with a null tag, is rejected with its tag in the
        // message.
        if (!"layout/anch_online_player_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OnlinePlayerItemBinding(bindingComponent, view);
    }
}
