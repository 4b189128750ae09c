/*
 * Holds typed references to the views of the main-menu layout and keeps one text view,
 * bindAccountText, in step with a Member. The static inflate and bind factories build the
 * instance, and the constructor pulls the views out of an index-ordered array before scheduling a
 * first bind. setMember and member changes reported through onFieldChange set bits in mDirtyFlags
 * and request a rebind. executeBindings later consumes those bits and picks one of two string
 * resources read from AppState.resources. After construction, every read and write of mDirtyFlags
 * is synchronized on this binding.
 */
package com.ca.dg.databinding;

import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.model.Member;
import com.ca.dg.view.custom.other.CircleImageView;
import com.ca.dg.view.custom.other.CustomFontTextView;
import com.zhy.autolayout.AutoFrameLayout;

public class FragmentMainMenuBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout backMusicLayout;
    @NonNull
    public final TextView backMusicText;
    @NonNull
    public final TextView bindAccountText;
    @NonNull
    public final CustomFontTextView changeLanguageText;
    @NonNull
    public final TextView feedbackText;
    @NonNull
    public final TextView gameRuleText;
    @NonNull
    public final ToggleButton liveSoundButton;
    @NonNull
    public final CustomFontTextView liveSoundText;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final RelativeLayout bindAccountLayout;
    @NonNull
    public final RelativeLayout feedbackLayout;
    @NonNull
    public final RelativeLayout headLayout;
    @NonNull
    public final RelativeLayout languageLayout;
    @NonNull
    public final RelativeLayout liveSoundLayout;
    @NonNull
    public final RelativeLayout liveVideoLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final RelativeLayout netTestLayout;
    @NonNull
    public final CircleImageView portraitImage;
    @NonNull
    public final RelativeLayout ruleLayout;
    @NonNull
    public final ToggleButton musicButton;
    @NonNull
    public final TextView netTestText;
    @NonNull
    public final AutoFrameLayout rootLayout;
    @NonNull
    public final ToggleButton soundButton;
    @NonNull
    public final CustomFontTextView soundText;
    @NonNull
    public final RelativeLayout specialEffectLayout;
    @NonNull
    public final ToggleButton videoButton;
    @NonNull
    public final CustomFontTextView videoText;
    /**
     * No included layouts; passed as-is to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slots in the array that mapBindings returns. Slots 0 (root) and 1
     * (bindAccountText) are not listed here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the member was replaced, bit 2 means member field 5 changed, and bit 4 means a
     * full invalidation. Bits 8 and 16 are only ever set on the local copy inside executeBindings.
     * The starting value of -1 is overwritten with 4 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private Member member;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_menu_head, 2);
        sViewsWithIds.put(R.id.main_menu_portrait, 3);
        sViewsWithIds.put(R.id.main_menu_name, 4);
        sViewsWithIds.put(R.id.main_menu_balance, 5);
        sViewsWithIds.put(R.id.back_music, 6);
        sViewsWithIds.put(R.id.back_music_tv, 7);
        sViewsWithIds.put(R.id.music_bt, 8);
        sViewsWithIds.put(R.id.special_effect_sound, 9);
        sViewsWithIds.put(R.id.sound_tv, 10);
        sViewsWithIds.put(R.id.sound_bt, 11);
        sViewsWithIds.put(R.id.main_menu_live_sound, 12);
        sViewsWithIds.put(R.id.live_sound_tv, 13);
        sViewsWithIds.put(R.id.live_sound_bt, 14);
        sViewsWithIds.put(R.id.main_menu_live_video, 15);
        sViewsWithIds.put(R.id.video_tv, 16);
        sViewsWithIds.put(R.id.video_bt, 17);
        sViewsWithIds.put(R.id.main_menu_language, 18);
        sViewsWithIds.put(R.id.change_lan_tv, 19);
        sViewsWithIds.put(R.id.main_menu_rule, 20);
        sViewsWithIds.put(R.id.game_rule_tv, 21);
        sViewsWithIds.put(R.id.main_menu_feedback, 22);
        sViewsWithIds.put(R.id.feedback_tv, 23);
        sViewsWithIds.put(R.id.main_menu_bind_account, 24);
        sViewsWithIds.put(R.id.main_menu_net_test, 25);
        sViewsWithIds.put(R.id.net_test_tv, 26);
    }

    /**
     * The 1 passed to super is the number of observed local fields, matching registration slot 0
     * used by setMember. The 27 is the array size, covering slots 0 to 26 from sViewsWithIds plus
     * the two tagged views.
     */
    public FragmentMainMenuBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 1);
        Object[] views = mapBindings(component, view, 27, sIncludes, sViewsWithIds);
        this.backMusicLayout = (RelativeLayout) views[6];
        this.backMusicText = (TextView) views[7];
        // Slot 1 is outside sViewsWithIds; its tag is cleared once it has been mapped, as with the
        // root at slot 0.
        this.bindAccountText = (TextView) views[1];
        this.bindAccountText.setTag(null);
        this.changeLanguageText = (CustomFontTextView) views[19];
        this.feedbackText = (TextView) views[23];
        this.gameRuleText = (TextView) views[21];
        this.liveSoundButton = (ToggleButton) views[14];
        this.liveSoundText = (CustomFontTextView) views[13];
        this.balanceText = (TextView) views[5];
        this.bindAccountLayout = (RelativeLayout) views[24];
        this.feedbackLayout = (RelativeLayout) views[22];
        this.headLayout = (RelativeLayout) views[2];
        this.languageLayout = (RelativeLayout) views[18];
        this.liveSoundLayout = (RelativeLayout) views[12];
        this.liveVideoLayout = (RelativeLayout) views[15];
        this.nameText = (TextView) views[4];
        this.netTestLayout = (RelativeLayout) views[25];
        this.portraitImage = (CircleImageView) views[3];
        this.ruleLayout = (RelativeLayout) views[20];
        this.musicButton = (ToggleButton) views[8];
        this.netTestText = (TextView) views[26];
        this.rootLayout = (AutoFrameLayout) views[0];
        this.rootLayout.setTag(null);
        this.soundButton = (ToggleButton) views[11];
        this.soundText = (CustomFontTextView) views[10];
        this.specialEffectLayout = (RelativeLayout) views[9];
        this.videoButton = (ToggleButton) views[17];
        this.videoText = (CustomFontTextView) views[16];
        // Stores this binding on the root view. invalidateAll then sets bit 4 and requests the
        // first executeBindings pass.
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copy-and-clear under the lock lets changes arriving during this pass set fresh bits for
        // the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Member currentMember = this.member;
        String buttonText = null;
        boolean bindNameEmpty = false;
        // 7 masks bits 1, 2 and 4, so a member swap, a field change or a full invalidation all
        // recompute the text.
        boolean hasChange = (dirtyFlags & 7L) != 0L;
        if (hasChange) {
            boolean isEmpty = false;
            String bindName = null;
            // A null member leaves bindName null, which TextUtils.isEmpty reports as empty.
            if (currentMember != null) {
                bindName = currentMember.getBindName();
            }

            isEmpty = TextUtils.isEmpty(bindName);
            // 0x10 selects the bind-account text, 0x8 the change-password text
            byte textFlag;
            if (hasChange) {
                if (isEmpty) {
                    textFlag = 16;
                } else {
                    textFlag = 8;
                }

                // Example: member null gives isEmpty true, so 16 is added and only the
                // bind-account string is loaded. A bind name of "abc" adds 8 instead.
                dirtyFlags |= (long) textFlag;
            }

            bindNameEmpty = isEmpty;
        }

        String chosenText = null;
        String changePasswordString = null;
        String bindAccountString = null;
        // 24 masks bits 8 and 16, which are set only by the block above.
        hasChange = (dirtyFlags & 24L) != 0L;
        if (hasChange) {
            // If AppState.resources is null, both strings stay null and the text view is later set
            // to null.
            Resources resources = AppState.resources;
            boolean flagSet = (dirtyFlags & 16L) != 0L;
            if (flagSet && resources != null) {
                bindAccountString = resources.getString(R.string.bind_account);
            }

            flagSet = (dirtyFlags & 8L) != 0L;
            if (flagSet && resources != null) {
                changePasswordString = resources.getString(R.string.change_password);
            }

            // Defaults to the change-password string; the next block swaps in the bind-account
            // string when the bind name was empty.
            chosenText = changePasswordString;
        }

        // Same mask as the first block, so the text is written only when a member-related bit or
        // the invalidation bit was pending.
        hasChange = (dirtyFlags & 7L) != 0L;
        if (hasChange) {
            if (bindNameEmpty) {
                chosenText = bindAccountString;
            }

            buttonText = chosenText;
        }

        if (hasChange) {
            TextViewBindingAdapter.setText(this.bindAccountText, buttonText);
        }

    }

    /**
     * Replaces any pending bits with 4 alone, which the 7 mask in executeBindings still treats as
     * a full rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    /**
     * Only slot 0, registered in setMember, is observed. Any other slot reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId == 0) {
            changed = this.handleMemberChange((Member) object, fieldId);
        }

        return changed;
    }


    /**
     * Only id 22 maps to this layout's variable. Returning false tells the caller the variable is
     * not used here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (22 == variableId) {
            this.setMember((Member) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * updateRegistration(0, …) moves the change listener from the previous member to the new one.
     * A rebind is requested even when the same member is set again.
     */
    public void setMember(@Nullable Member member) {
        this.updateRegistration(0, member);
        this.member = member;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Nullable
    public Member getMember() {
        return this.member;
    }

    /**
     * fieldId 0 sets bit 1, the same bit a full member swap uses, and fieldId 5 sets bit 2. Both
     * lead to the same text recomputation. Any other field returns false, so no rebind is
     * scheduled.
     */
    private boolean handleMemberChange(Member member, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else if (fieldId == 5) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    @NonNull
    public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to DataBindingUtil, which finds the layout tag and calls into bind.
     */
    @NonNull
    public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentMainMenuBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_main_menu, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, then binds the detached view.
     */
    @NonNull
    public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.fragment_main_menu, null, false), component);
    }

    @NonNull
    public static FragmentMainMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root must carry this layout's tag string; a view from any other layout throws a
     * RuntimeException naming the tag it found.
     */
    @NonNull
    public static FragmentMainMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        if ("layout/fragment_main_menu_0".equals(view.getTag())) {
            return new FragmentMainMenuBinding(component, view);
        } else {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
    }

}
