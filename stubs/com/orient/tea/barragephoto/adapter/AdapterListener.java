// Stand-in for the BarrageView library's com.orient.tea.barragephoto.adapter.AdapterListener: told when a
// shown barrage item is tapped.
package com.orient.tea.barragephoto.adapter;

public interface AdapterListener<T> {
    void onItemClick(BarrageAdapter.BarrageViewHolder<T> holder, T item);
}
