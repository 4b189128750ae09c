/*
 * A two-state frame that flips its checked state on each tap of its inner frame and swaps its
 * label between the water and no_water strings. The checked state is merged into the drawable
 * state, so state-list backgrounds can follow it. An optional listener hears each real change.
 */
package com.ca.dg.view.other;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ca.dg.R;
import com.zhy.autolayout.AutoFrameLayout;

public class ToggleButton extends AutoFrameLayout {

    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    OnCheckedChangeListener listener = null;
    boolean checked = false;

    public ToggleButton(@NonNull Context context) {
        this(context, null);
    }

    public ToggleButton(@NonNull Context context,
                        @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleButton(@NonNull final Context context,
                        @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context, attrs);
    }

    private void setupViews(Context context, AttributeSet attrs) {
        final View btn = LayoutInflater.from(context).inflate(R.layout.toggle_button_view, this, false);
        addView(btn);
        AutoFrameLayout fl = (AutoFrameLayout) btn.findViewById(R.id.fl_root);
        TextView tv = (TextView) btn.findViewById(R.id.tv_commission);
        // Only taps update the label; calling setChecked directly leaves the text as it was.
        fl.setOnClickListener(v -> {
            if (isChecked()) {
                setChecked(false);
                tv.setText(R.string.no_water);
            } else {
                setChecked(true);
                tv.setText(R.string.water);
            }
        });
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so that state_checked fits into the merged array.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean isChecked) {
        // Setting the same value again does nothing and does not notify the listener.
        if (checked == isChecked) {
            return;
        }
        if (listener != null) {
            // The listener runs before the field changes, so isChecked() inside the callback still
            // returns the old value.
            listener.onCheckedChanged(isChecked);
        }
        this.checked = isChecked;
        refreshDrawableState();
    }

    public void setOnCheckedChangeListener(@Nullable OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }


}
