/*
 * Activity that only supplies its layout resource to BaseActivity and adds no behaviour of its
 * own.
 */
package com.zalberia.electricitynurse.ui.view.person;

import com.jaydenxiao.common.base.BaseActivity;
import com.zalberia.electricitynurse.R;

public class MsgActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg;
    }
}
