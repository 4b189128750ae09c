/*
 * ProgressBar whose two progress levels are set from a list bound through the roadDataNum data
 * binding attribute.
 */
package com.ca.dg.view.other;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.ca.dg.util.BetStatistics;

import java.util.ArrayList;

public class RoulleteProgressBar extends ProgressBar {

    public RoulleteProgressBar(Context context) {
        super(context);
    }

    public RoulleteProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoulleteProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @BindingAdapter("roadDataNum")
    public static void setRoadDataNum(RoulleteProgressBar progressBar, ArrayList<Integer> integerArrayList) {
        // A null list leaves both progress values as they were.
        if (integerArrayList != null) {
            // Entry 1 of the result becomes the primary progress and 100 minus entry 0 the
            // secondary: results 30 and 50 give progress 50 and secondary 70.
            int[] roadDataNum = BetStatistics.percentageOfGroup(integerArrayList);
            progressBar.setProgress(roadDataNum[1]);
            progressBar.setSecondaryProgress(100 - roadDataNum[0]);
        }
    }
}
