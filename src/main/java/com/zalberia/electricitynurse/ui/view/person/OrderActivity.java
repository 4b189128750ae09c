/*
 * Hosts a Fragment2 in the base layout's frame, passing it the int intent extra under POS, default
 * 0, as a fragment argument under the same key.
 */
package com.zalberia.electricitynurse.ui.view.person;

import android.os.Bundle;

import com.jaydenxiao.common.base.BaseActivity;
import com.zalberia.electricitynurse.R;
import com.zalberia.electricitynurse.databinding.ActivityBaseBinding;
import com.zalberia.electricitynurse.ui.view.main.Fragment2;

public class OrderActivity extends BaseActivity<ActivityBaseBinding> {
    /**
     * Key shared by the incoming intent extra and the argument handed to Fragment2.
     */
    public static final String POS = "pos";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    protected int getFrameLayoutId() {
        return R.id.frameLayout;
    }

    @Override
    protected void initView() {
        super.initView();
        Fragment2 fragment = new Fragment2();
        // When there is no intent, the fragment gets no arguments at all.
        if (getIntent() != null) {
            Bundle args = new Bundle();
            args.putInt(POS, getIntent().getIntExtra(POS, 0));
            fragment.setArguments(args);
        }
        replaceFragment2(fragment);
    }
}
