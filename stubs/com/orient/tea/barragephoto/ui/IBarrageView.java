// Stand-in for the BarrageView library's com.orient.tea.barragephoto.ui.IBarrageView: a view that shows the
// item views a BarrageAdapter builds.
package com.orient.tea.barragephoto.ui;

import android.view.View;

public interface IBarrageView {
    void addBarrageItem(View itemView);
}
