/*
 * Shows a TableViewModel's tableName1 in a multi-table item and exposes the road container, poker
 * view and name text as fields. setModel or setVariable(41) stores the model and subscribes to it,
 * and onChangeModel marks bit 0x1 for a wholesale change and 0x2 for property 44. invalidateAll
 * uses 0x4. executeBindings treats any of the three bits alike: it reads tableName1 and sets it on
 * the name text. bind checks the root's layout tag before constructing.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.view.multiple.ShowPokerView;
import com.ca.dg.viewModel.TableViewModel;

/**
 * DataBinder for the layout file {@code layout/multiple_one_table.xml}.
 */
public class MultipleOneTableBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    private TableViewModel mModel;
    /**
     * 0x1 means the model was replaced or all its properties changed, 0x2 means property 44
     * changed, and 0x4 means invalidateAll. Starts at -1 so work is pending before the constructor
     * resets it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout roadLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ShowPokerView showPoker;
    @NonNull
    public final TextView tableName;

    static {
        // Only views with no bound expression are listed: item_road goes to slot 2 and show_poker
        // to slot 3, while the name text in slot 1 is found through its own tag.
        sViewsWithIds.put(R.id.item_road, 2);
        sViewsWithIds.put(R.id.show_poker, 3);
    }

    public MultipleOneTableBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed slot, which setModel fills through updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.roadLayout = (FrameLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.showPoker = (ShowPokerView) bindings[3];
        this.tableName = (TextView) bindings[1];
        // The tag was used only for mapping; the text itself is set in executeBindings.
        this.tableName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Only variable id 41 is accepted; any other id returns false.
        if (41 == variableId) {
            setModel((TableViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable TableViewModel Model) {
        // Moves the change subscription in slot 0 to the new model.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports variable 41 as changed before scheduling the rebind.
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Nullable
    public TableViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((TableViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(TableViewModel Model, int fieldId) {
        // Id 0 means every property changed, so it maps to the same bit as a new model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Other property ids are ignored and cause no rebind. Example: property 44 sets 0x2, which
        // lies inside the 0x7 mask, so the name text is refreshed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String modelTableName1 = null;
        com.ca.dg.viewModel.TableViewModel model = mModel;

        synchronized(this) {
            // Snapshot, then clear under the lock, so changes arriving mid-pass set fresh bits and
            // trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x7 covers every input bit, so any pending flag rereads the name. A null model leaves it
        // null.
        if ((dirtyFlags & 0x7L) != 0) {


                if (model != null) {
                    // read model.tableName1
                    modelTableName1 = model.getTableName1();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Unlike the three-face table binding, there is no fallback to tableName here; a null
            // tableName1 is passed straight to the text view.
            TextViewBindingAdapter.setText(this.tableName, modelTableName1);
        }
    }
    @NonNull
    public static MultipleOneTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MultipleOneTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MultipleOneTableBinding>inflate(inflater, R.layout.multiple_one_table, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MultipleOneTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MultipleOneTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.multiple_one_table, null, false), bindingComponent);
    }
    @NonNull
    public static MultipleOneTableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MultipleOneTableBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this marker; any other view throws a
        // RuntimeException.
        if (!"layout/multiple_one_table_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MultipleOneTableBinding(bindingComponent, view);
    }
}
