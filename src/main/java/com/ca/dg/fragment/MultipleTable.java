/*
 * Hosts a single multi-table view and builds a MultipleTableController for it over the host
 * GameBaseActivity. dispatchBean forwards only beans for one table id to that controller.
 */
package com.ca.dg.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ca.dg.R;
import com.ca.dg.activity.GameBaseActivity;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.view.multiple.MultipleOneTable;
import com.ca.dg.view.multiple.MultipleTableController;

public class MultipleTable extends MainBaseFragment {
    MultipleOneTable table;
    private MultipleTableController tableHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.multiple_table, container, false);
        initTable();
        return rootView;
    }

    private void initTable() {
        this.table = (MultipleOneTable) rootView.findViewById(R.id.item1);
        // Requires the host activity to be a GameBaseActivity, and passes null as the controller's
        // second argument.
        tableHelper = new MultipleTableController(table, null, (GameBaseActivity) getActivity());
    }

    public void dispatchBean(PublicBeanProto.PublicBean bean) {
        // The id comes from the first entry of the bean's table list when that list is non-empty,
        // otherwise from the bean itself. Only 10101 is forwarded, and beans arriving before
        // onCreateView are dropped because tableHelper is still null.
        int tableId = bean.getTableList() != null && bean.getTableList().size() > 0 ? bean.getTableList().get(0).getTableId() : bean.getTableId();
        if (tableId == 10101) {
            if (tableHelper != null)
                tableHelper.handleBean(bean);
        }
    }
}
