/*
 * A two-state switch between player and banker, drawn as two images whose image level marks which
 * is selected (level 0 for the selected one, level 1 for the other). A click on the root view
 * flips the display and the playSelected flag and reports the new side to the listener. toggle
 * flips the flag without calling the listener.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ca.dg.R;
import com.zhy.autolayout.AutoFrameLayout;

public class TouchSwitchView extends AutoFrameLayout {

    private boolean playSelected = true;
    private ImageView playButton;
    private ImageView bankerButton;
    private OnStateChangeListener checkedListener;

    public TouchSwitchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflated without attaching and then added, so the inflated root is a single child of
        // this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_touch_switch, this, false);
        playButton = (ImageView) view.findViewById(R.id.play_bet_rbt);
        bankerButton = (ImageView) view.findViewById(R.id.banker_bet_rbt);
        playButton.setImageLevel(0);
        bankerButton.setImageLevel(1);
        view.findViewById(R.id.ll_root).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playSelected) {//玩家
                    showBankerSelected();
                    // The listener must be set before the first click. It receives true when
                    // player becomes selected and false when banker does.
                    checkedListener.onStateChanged(false);
                } else {//庄
                    showPlaySelected();
                    checkedListener.onStateChanged(true);
                }
                // Flipped after the listener call, so during the callback playSelected still holds
                // the previous side.
                playSelected = !playSelected;
            }
        });
        addView(view);
    }

    private void showPlaySelected() {
        playButton.setImageLevel(0);
        bankerButton.setImageLevel(1);
    }

    private void showBankerSelected() {
        playButton.setImageLevel(1);
        bankerButton.setImageLevel(0);
    }

    public void setOnCheckedChangeListener(OnStateChangeListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    public void toggle() {
        // Repaints from the flag's value before the flip and does not notify the listener.
        if (playSelected) {//玩家
            showPlaySelected();
        } else {//庄
            showBankerSelected();
        }
        playSelected = !playSelected;
    }
}
