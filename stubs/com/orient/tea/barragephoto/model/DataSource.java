// Stand-in for the BarrageView library's com.orient.tea.barragephoto.model.DataSource: one barrage item,
// with the type the adapter picks its layout by.
package com.orient.tea.barragephoto.model;

public interface DataSource {
    int getType();
}
