/*
 * Plays a sound for the side named in a comma-separated win detail string. A first field of 1
 * queues lp_black, 2 queues lp_red, and any other value queues nothing. Input that is null, empty
 * or has no comma plays nothing.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.util.MusicController;

import java.util.ArrayList;

public class ThreeCardResultShowView extends FrameLayout {


    public ThreeCardResultShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void showResult(String WinDtl) {
        if (WinDtl != null && WinDtl.length() > 0) {
            if (WinDtl.contains(",")) {
                String[] winIds = WinDtl.split(",");
                ArrayList<Integer> audios = new ArrayList<>();
                if (Integer.parseInt(winIds[0]) == 1) {
                    audios.add(R.raw.lp_black);
                } else if (Integer.parseInt(winIds[0]) == 2) {
                    audios.add(R.raw.lp_red);
                }
                // getContext() must be a BaseActivity; its started flag is passed on to
                // MusicController.
                MusicController.playSounds(audios, getContext(), ((BaseActivity) getContext()).started);
            }
        }
    }

    public void clearResult() {
    }

    public void resetView() {

    }
}
