/*
 * Binds the betting panel to a TableViewModel, though only two of its views are driven by data:
 * the count-down text and the root layout's visibility. The other views are looked up once and
 * exposed as fields for callers to use directly. Replacing the model, or the model reporting
 * changes with field ids 0, 39 or 11, sets bits in mDirtyFlags under the object's lock and
 * requests a rebind. executeBindings then takes and clears the bits and updates only what they
 * cover. The static inflate and bind methods create instances from a root tagged for the
 * ib_bet_view layout.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.viewModel.TableViewModel;
import com.zhy.autolayout.AutoFrameLayout;

public class IbBetViewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.rl_title, 3);
        sViewsWithIds.put(R.id.bet_title, 4);
        sViewsWithIds.put(R.id.rl_odd, 5);
        sViewsWithIds.put(R.id.ll_bet, 6);
        sViewsWithIds.put(R.id.odd_text, 7);
        sViewsWithIds.put(R.id.odd_value, 8);
        sViewsWithIds.put(R.id.betNum_title, 9);
        sViewsWithIds.put(R.id.betNum_text, 10);
        sViewsWithIds.put(R.id.win_value_title, 11);
        sViewsWithIds.put(R.id.win_value, 12);
        sViewsWithIds.put(R.id.lineGroup, 13);
        sViewsWithIds.put(R.id.chipGroup1, 14);
        sViewsWithIds.put(R.id.chip1, 15);
        sViewsWithIds.put(R.id.chip_text1, 16);
        sViewsWithIds.put(R.id.tv_pervent_1, 17);
        sViewsWithIds.put(R.id.chipGroup2, 18);
        sViewsWithIds.put(R.id.chip2, 19);
        sViewsWithIds.put(R.id.chip_text2, 20);
        sViewsWithIds.put(R.id.tv_pervent_2, 21);
        sViewsWithIds.put(R.id.chipGroup3, 22);
        sViewsWithIds.put(R.id.chip3, 23);
        sViewsWithIds.put(R.id.chip_text3, 24);
        sViewsWithIds.put(R.id.tv_pervent_3, 25);
        sViewsWithIds.put(R.id.chipGroup4, 26);
        sViewsWithIds.put(R.id.chip4, 27);
        sViewsWithIds.put(R.id.chip_text4, 28);
        sViewsWithIds.put(R.id.tv_pervent_4, 29);
        sViewsWithIds.put(R.id.chipGroup5, 30);
        sViewsWithIds.put(R.id.chip5, 31);
        sViewsWithIds.put(R.id.chip_text5, 32);
        sViewsWithIds.put(R.id.tv_pervent_5, 33);
        sViewsWithIds.put(R.id.cancelBtn, 34);
        sViewsWithIds.put(R.id.commitBtn, 35);
    }

    /**
     * Dirty bits: 1 means the model was replaced or sent a field id 0 notice, 2 a field id 39
     * notice, 4 a field id 11 notice, and 8 a full invalidation. Bits 16 to 128 are only added to
     * a local copy while executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView betNumText;
    @NonNull
    public final TextView betNumTitle;
    @NonNull
    public final TextView betTitle;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final ImageView chip1;
    @NonNull
    public final ImageView chip2;
    @NonNull
    public final ImageView chip3;
    @NonNull
    public final ImageView chip4;
    @NonNull
    public final ImageView chip5;
    @NonNull
    public final RelativeLayout chipGroup1;
    @NonNull
    public final RelativeLayout chipGroup2;
    @NonNull
    public final RelativeLayout chipGroup3;
    @NonNull
    public final RelativeLayout chipGroup4;
    @NonNull
    public final RelativeLayout chipGroup5;
    @NonNull
    public final TextView chipText1;
    @NonNull
    public final TextView chipText2;
    @NonNull
    public final TextView chipText3;
    @NonNull
    public final TextView chipText4;
    @NonNull
    public final TextView chipText5;
    @NonNull
    public final Button commitButton;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView countDownText;
    @NonNull
    public final LinearLayout lineGroup;
    @NonNull
    public final RelativeLayout betLayout;
    @NonNull
    private final AutoFrameLayout rootLayout;
    @NonNull
    public final TextView oddText;
    @NonNull
    public final TextView oddValue;
    @NonNull
    public final RelativeLayout oddLayout;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final TextView percent1;
    @NonNull
    public final TextView percent2;
    @NonNull
    public final TextView percent3;
    @NonNull
    public final TextView percent4;
    @NonNull
    public final TextView percent5;
    @NonNull
    public final TextView winValue;
    @NonNull
    public final TextView winValueTitle;
    @Nullable
    private TableViewModel model;

    public IbBetViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed slot, slot 0, which holds the model.
        super(bindingComponent, root, 1);
        // There are 36 slots: 0 and 1 are the tagged root and count-down text, and 2 to 35 come
        // from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds);
        this.betNumText = (TextView) bindings[10];
        this.betNumTitle = (TextView) bindings[9];
        this.betTitle = (TextView) bindings[4];
        this.cancelButton = (Button) bindings[34];
        this.chip1 = (ImageView) bindings[15];
        this.chip2 = (ImageView) bindings[19];
        this.chip3 = (ImageView) bindings[23];
        this.chip4 = (ImageView) bindings[27];
        this.chip5 = (ImageView) bindings[31];
        this.chipGroup1 = (RelativeLayout) bindings[14];
        this.chipGroup2 = (RelativeLayout) bindings[18];
        this.chipGroup3 = (RelativeLayout) bindings[22];
        this.chipGroup4 = (RelativeLayout) bindings[26];
        this.chipGroup5 = (RelativeLayout) bindings[30];
        this.chipText1 = (TextView) bindings[16];
        this.chipText2 = (TextView) bindings[20];
        this.chipText3 = (TextView) bindings[24];
        this.chipText4 = (TextView) bindings[28];
        this.chipText5 = (TextView) bindings[32];
        this.commitButton = (Button) bindings[35];
        this.contentLayout = (RelativeLayout) bindings[2];
        this.countDownText = (TextView) bindings[1];
        // Only the two tagged views have their tags cleared; the others are located by id.
        this.countDownText.setTag((Object) null);
        this.lineGroup = (LinearLayout) bindings[13];
        this.betLayout = (RelativeLayout) bindings[6];
        this.rootLayout = (AutoFrameLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.oddText = (TextView) bindings[7];
        this.oddValue = (TextView) bindings[8];
        this.oddLayout = (RelativeLayout) bindings[5];
        this.titleLayout = (RelativeLayout) bindings[3];
        this.percent1 = (TextView) bindings[17];
        this.percent2 = (TextView) bindings[21];
        this.percent3 = (TextView) bindings[25];
        this.percent4 = (TextView) bindings[29];
        this.percent5 = (TextView) bindings[33];
        this.winValue = (TextView) bindings[12];
        this.winValueTitle = (TextView) bindings[11];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resetting to 8 puts the flags inside both masks, 15 and 13, so the next pass
            // rewrites the count-down text and the root visibility.
            this.mDirtyFlags = 8L;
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
            // Only id 41 is accepted; other ids return false.
            case 41:
                this.setModel((TableViewModel) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setModel(@Nullable TableViewModel model) {
        // Moves observation to the new model so its change notices reach onFieldChange; passing
        // null stops observing.
        this.updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Nullable
    public TableViewModel getModel() {
        return this.model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.updateModelField((TableViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean updateModelField(TableViewModel object, int fieldId) {
        // Field id 0 is the all-properties notice and counts like replacing the model (bit 1). Id
        // 39 sets bit 2, which is in mask 15 but not 13, so it re-evaluates visibility without
        // rewriting the text. Id 11 sets bit 4, which is in both masks. Other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else if (fieldId == 39) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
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
            // Taking and clearing under the lock lets notices that arrive during this pass set new
            // bits for another pass rather than be dropped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int countDown = 0;


        boolean inStateFour = false;

        int flag = 0;


        long tempTrue;

        long tempTrue2;
        String countDownString = null;

        TableViewModel tableViewModel = this.model;


        if ((dirtyFlags & 15L) != 0L)
            tempTrue = 15L;
        else
            tempTrue = 0;
        // Mask 15 is any dirty bit, so the state is reread on every pass. A null model counts as
        // state 0, which leaves the panel hidden.
        if (tempTrue != 0) {
            int state = 0;
            if (tableViewModel != null) {
                state = tableViewModel.getState();
            } else {
                state = 0;
            }
            inStateFour = (state == 4);
            if (tempTrue != 0) {
                if (inStateFour) {
                    flag = 32;
                } else {
                    flag = 16;
                }
                // Bit 32 marks state 4 within this pass and selects the countdown branch below.
                dirtyFlags |= flag;
            }
            if ((dirtyFlags & 13L) != 0L)
                tempTrue2 = 13L;
            else
                tempTrue2 = 0;
            // Mask 13 leaves out bit 2, so a field id 39 notice on its own keeps countDownString
            // null and skips the text update.
            if (tempTrue2 != 0) {
                if (tableViewModel != null) {
                    countDown = tableViewModel.getCountDown();
                } else {
                    countDown = 0;
                }
                countDownString = String.valueOf(countDown);
            }
        }

        // In state 4 the view is only visible while the countdown is running
        int countDownVisibility = 0;
        // The count is read from the model again here because the earlier read is skipped when
        // only bit 2 is dirty. For example, a field id 39 notice with state 4 and countdown 7
        // still makes the root visible.
        if ((dirtyFlags & 32L) != 0L) {
            int currentCountDown;
            if (tableViewModel != null) {
                currentCountDown = tableViewModel.getCountDown();
            } else {
                currentCountDown = countDown;
            }
            // A count of zero or less hides the panel with INVISIBLE, which keeps its layout
            // space, rather than GONE.
            boolean hasCountDown = currentCountDown > 0;
            if (hasCountDown) {
                flag = 128;
            } else {
                flag = 64;
            }
            dirtyFlags |= flag;

            if (hasCountDown)
                countDownVisibility = View.VISIBLE;
            else
                countDownVisibility = View.INVISIBLE;
        }

        int rootVisibility;
        // Outside state 4 the root is INVISIBLE whatever the count. For example, state 4 with
        // count 12 is VISIBLE, while count 0 or state 3 is INVISIBLE. The 0 on the other branch is
        // never applied, because the setVisibility below checks the same mask.
        if ((dirtyFlags & 15L) != 0L)
            rootVisibility = inStateFour ? countDownVisibility : View.INVISIBLE;
        else
            rootVisibility = 0;


        if ((dirtyFlags & 13L) != 0L) {   //倒计时
            // With the model set, a count of 12 shows "12"; a null model shows "0".
            TextViewBindingAdapter.setText(this.countDownText, countDownString);
        }

        if ((dirtyFlags & 15L) != 0L) {
            this.rootLayout.setVisibility(rootVisibility);
        }

    }

    @NonNull
    public static IbBetViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IbBetViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (IbBetViewBinding) DataBindingUtil.inflate(inflater, R.layout.ib_bet_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static IbBetViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IbBetViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout unattached and passes the view through bind, so the same tag check
        // applies.
        return bind(inflater.inflate(R.layout.ib_bet_view, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static IbBetViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IbBetViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker by throwing RuntimeException with
        // the tag it found.
        if (!"layout/ib_bet_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new IbBetViewBinding(bindingComponent, view);
        }
    }
}
