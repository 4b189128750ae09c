/*
 * Shows a signed money amount as a row of digit images inside a coloured pill and can count it up
 * from zero. The constructor inflates the layout, sizes the digit images and loads the win and
 * lose image sets. animateMoney picks the win or lose look from the sign of the value, precomputes
 * a list of text frames with buildSteps, and posts a TextStepper that feeds one frame every delay
 * into setTableMoneyTxt. setTableMoneyTxt turns each character of a frame into an image span taken
 * from the half of drawables that addFlg selects.
 */
package com.ca.dg.view.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.databinding.ItemTableMoneyTxtBinding;
import com.ca.dg.R;
import com.ca.http.util.Utils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Locale;

/**
 * 加添减加币动画画
 */
public class TableMoneyTxt extends RelativeLayout {
    /**
     * Picks the win half (true) or the lose half (false) of drawables and the matching background.
     */
    private boolean addFlg = true;
    /**
     * With the 1500 ms used by showMoney this gives 30 frames.
     */
    private final static int STEPS_PER_SEC = 20;
    /**
     * Read from the first TableMoneyTxt styled attribute; when true, digits use the narrower
     * digitWidth instead of altDigitWidth.
     */
    private boolean compact;

    TextView amountView;
    private View rootView;

    ItemTableMoneyTxtBinding binding;

    public RelativeLayout betReturnLayout;

    /**
     * Pixel sizes scaled by AutoUtils from design values: height 28, decimal point 12, digit 17
     * (compact) or 23.
     */
    int digitHeight;
    int pointWidth;
    int digitWidth;
    int altDigitWidth;


    public TableMoneyTxt(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(context).inflate(R.layout.item_tablemoneytxt_view, this, false);
        binding = DataBindingUtil.bind(rootView);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TableMoneyTxt, 0, 0);
        compact = a.getBoolean(0, false);
        amountView = (TextView) rootView.findViewById(R.id.bet_ret_tv);
        betReturnLayout = (RelativeLayout) rootView.findViewById(R.id.bet_ret_rv);

        digitHeight = AutoUtils.getPercentHeightSize(28);
        pointWidth = AutoUtils.getPercentHeightSize(12);
        digitWidth = AutoUtils.getPercentHeightSize(17);
        altDigitWidth = AutoUtils.getPercentHeightSize(23);
        addView(rootView);
        a.recycle();
        // Must come after the size fields are set, because applyBounds reads them.
        loadDrawables();
    }

    private boolean enabled = true;

    /**
     * The animation now queued on this view, kept so that a new animateMoney call can cancel it
     * first.
     */
    private TextStepper currentStepper;

    int[] winDrawableIds = new int[]{
            R.drawable.num_win_0, R.drawable.num_win_1, R.drawable.num_win_2,
            R.drawable.num_win_3, R.drawable.num_win_4, R.drawable.num_win_5,
            R.drawable.num_win_6, R.drawable.num_win_7, R.drawable.num_win_8,
            R.drawable.num_win_9, R.drawable.num_win_point, R.drawable.num_win_add
    };

    int[] loseDrawableIds = new int[]{
            R.drawable.num_lose_0, R.drawable.num_lose_1, R.drawable.num_lose_2,
            R.drawable.num_lose_3, R.drawable.num_lose_4, R.drawable.num_lose_5,
            R.drawable.num_lose_6, R.drawable.num_lose_7, R.drawable.num_lose_8,
            R.drawable.num_lose_9, R.drawable.num_lose_point, R.drawable.num_lose_sub
    };

    /**
     * Index 0 to 9 are digits, 10 the decimal point and 11 the sign for the win set; 12 to 23 hold
     * the same order for the lose set.
     */
    Drawable[] drawables = new Drawable[winDrawableIds.length + loseDrawableIds.length];

    private void loadDrawables() {
        for (int i = winDrawableIds.length - 1; i >= 0; i--) {
            drawables[i] = getResources().getDrawable(winDrawableIds[i]);
        }
        // Places lose image i at len - 12 + i, that is 12 + i, right after the win set.
        for (int i = loseDrawableIds.length - 1, len = drawables.length; i >= 0; i--) {
            drawables[len - loseDrawableIds.length + i] = getResources().getDrawable(loseDrawableIds[i]);
        }

        applyBounds();
    }

    public void setAddFlg(boolean flg) {
        addFlg = flg;
        updateBackground();
    }
    /**
     * Starts equal to addFlg (true), so a first setAddFlg(true) sets no background; the resource
     * is swapped only when the flag actually changes.
     */
    private boolean lastAddFlg = addFlg;

    public void updateBackground() {
        if (lastAddFlg != addFlg) {
            if (addFlg == true) {
                betReturnLayout.setBackgroundResource(R.drawable.win_ret_bg);
            } else {
                betReturnLayout.setBackgroundResource(R.drawable.lose_ret_bg);
            }
            lastAddFlg = addFlg;
        }
    }

    /**
     * Frames are drawn on a 12 offset in lose mode; for example "1.5" with addFlg false gives
     * images 23, 13, 22 and 17.
     */
    public void setTableMoneyTxt(String value) {
        int offset = 0;
        if(addFlg) {
            offset = 0;
        } else {
            offset = 12;
        }

        // The "+" is only a placeholder character; its span draws index 11 of the current set,
        // which is the plus image for win and the minus image for lose.
        SpannableStringBuilder span = new SpannableStringBuilder("+" + value);
        HbImageSpan is = new HbImageSpan(drawables[offset + 11], 0);

        span.setSpan(is, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        int startPos = 1;
        for (int i = 0, len = value.length(); i < len; i++) {
            char currentChar = value.charAt(i);
            is = new HbImageSpan(drawables[charToIndex(currentChar) + offset], 0);
            span.setSpan(is,  startPos, startPos + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            startPos += 1;
        }
        amountView.setText(span);
    }

    private void applyBounds() {
        // Both branches give the point image pointWidth and every other image the same digit
        // width, so only that width differs.
        if (compact) {
            drawables[0].setBounds(0, 0, digitWidth, digitHeight);
            drawables[1].setBounds(0, 0, digitWidth, digitHeight);
            drawables[2].setBounds(0, 0, digitWidth, digitHeight);
            drawables[3].setBounds(0, 0, digitWidth, digitHeight);
            drawables[4].setBounds(0, 0, digitWidth, digitHeight);
            drawables[5].setBounds(0, 0, digitWidth, digitHeight);
            drawables[6].setBounds(0, 0, digitWidth, digitHeight);
            drawables[7].setBounds(0, 0, digitWidth, digitHeight);
            drawables[8].setBounds(0, 0, digitWidth, digitHeight);
            drawables[9].setBounds(0, 0, digitWidth, digitHeight);
            drawables[10].setBounds(0, 0, pointWidth, digitHeight);
            drawables[11].setBounds(0, 0, digitWidth, digitHeight);

            drawables[12].setBounds(0, 0, digitWidth, digitHeight);
            drawables[13].setBounds(0, 0, digitWidth, digitHeight);
            drawables[14].setBounds(0, 0, digitWidth, digitHeight);
            drawables[15].setBounds(0, 0, digitWidth, digitHeight);
            drawables[16].setBounds(0, 0, digitWidth, digitHeight);
            drawables[17].setBounds(0, 0, digitWidth, digitHeight);
            drawables[18].setBounds(0, 0, digitWidth, digitHeight);
            drawables[19].setBounds(0, 0, digitWidth, digitHeight);
            drawables[20].setBounds(0, 0, digitWidth, digitHeight);
            drawables[21].setBounds(0, 0, digitWidth, digitHeight);
            drawables[22].setBounds(0, 0, pointWidth, digitHeight);
            drawables[23].setBounds(0, 0, digitWidth, digitHeight);
        } else {
            drawables[0].setBounds(0, 0, altDigitWidth, digitHeight);
            drawables[1].setBounds(0, 0, altDigitWidth, digitHeight);
            drawables[2].setBounds(0, 0, altDigitWidth, digitHeight);
            drawables[3].setBounds(0, 0, altDigitWidth, digitHeight);
            drawables[4].setBounds(0, 0, altDigitWidth, digitHeight);
            drawables[5].setBounds(0, 0, altDigitWidth, digitHeight);
            drawables[6].setBounds(0, 0, altDigitWidth, digitHeight);
            drawables[7].setBounds(0, 0, altDigitWidth, digitHeight);
            drawables[8].setBounds(0, 0, altDigitWidth, digitHeight);
            drawables[9].setBounds(0, 0, altDigitWidth, digitHeight);
            drawables[10].setBounds(0, 0, pointWidth, digitHeight);
            drawables[11].setBounds(0, 0, altDigitWidth, digitHeight);

            drawables[12].setBounds(0, 0, altDigitWidth, digitHeight);
            drawables[13].setBounds(0, 0, altDigitWidth, digitHeight);
            drawables[14].setBounds(0, 0, altDigitWidth, digitHeight);
            drawables[15].setBounds(0, 0, altDigitWidth, digitHeight);
            drawables[16].setBounds(0, 0, altDigitWidth, digitHeight);
            drawables[17].setBounds(0, 0, altDigitWidth, digitHeight);
            drawables[18].setBounds(0, 0, altDigitWidth, digitHeight);
            drawables[19].setBounds(0, 0, altDigitWidth, digitHeight);
            drawables[20].setBounds(0, 0, altDigitWidth, digitHeight);
            drawables[21].setBounds(0, 0, altDigitWidth, digitHeight);
            drawables[22].setBounds(0, 0, pointWidth, digitHeight);
            drawables[23].setBounds(0, 0, altDigitWidth, digitHeight);
        }
    }

    /**
     * Drops the binding and root view; amountView and betReturnLayout keep their references.
     */
    public void unbind() {
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
        rootView = null;
    }

    public static void showMoney(TableMoneyTxt moneyView, double value) {
        animateMoney(moneyView, value, 1500);
    }

    /**
     * A queued animation is removed first so that two steppers never write to the same view.
     */
    public static void animateMoney(TableMoneyTxt moneyView, double value, int durationMillis) {
        if (moneyView.currentStepper != null) {
            moneyView.removeCallbacks(moneyView.currentStepper);
            moneyView.currentStepper = null;
        }
        // Zero shows "0" at once, keeping the current colour set and visibility and running no
        // animation.
        if (value == 0.0) {
            moneyView.setTableMoneyTxt("0");
            return;
        } else if (value > 0.0) {
            moneyView.setAddFlg(true);
        } else {
            // The magnitude is animated, and the sign is carried only by the lose images and
            // background.
            value = value * -1;
            moneyView.setAddFlg(false);
        }

        moneyView.setVisibility(VISIBLE);
        String[] steps = buildSteps(value, durationMillis);
        TextStepper stepper = new TextStepper(moneyView, steps, durationMillis);
        moneyView.removeCallbacks(stepper);
        moneyView.currentStepper = stepper;
        moneyView.post(stepper);
    }

    private static String[] buildSteps(double value, int durationMillis) {
        // Integer frame count, for example 1500 * 20 / 1000 = 30; durationMillis must be at least
        // 50, or the array is empty and the last assignment fails.
        String[] steps = new String[durationMillis * STEPS_PER_SEC / 1000];
        // Spacing that lets frame i show i * step, so the second-to-last frame comes close to
        // value; for 100 over 30 frames step is about 3.448.
        double step = value / (steps.length - 1);

        // Amounts above 20 count in truncated whole numbers (frame 28 of 100 shows "96"), while
        // smaller ones show two decimals (frame 1 of 5 shows "0.17").
        if (value > 20) {
            for (int i = 0; i < steps.length - 1; i++) {
                steps[i] = String.valueOf((int) (step * i));
            }
        } else {
            for (int i = 0; i < steps.length - 1; i++) {
                steps[i] = String.format(Locale.ENGLISH, "%.2f", step * i);
            }
        }
        // The final frame always shows the exact amount as formatted by Utils.getAmount.
        steps[steps.length - 1] = Utils.getAmount(value);

        return steps;
    }

    /**
     * Runs on the view's UI queue, showing one frame per run and reposting itself until the frames
     * run out.
     */
    static class TextStepper implements Runnable {
        private final TableMoneyTxt target;
        private String[] steps;
        private long delayMillis;

        private int stepIndex = 0;

        TextStepper(TableMoneyTxt moneyView, String[] _steps, long duration) {
            target = moneyView;
            steps = _steps;
            // Spreads the frames evenly over the duration, for example 1500 / 30 = 50 ms.
            delayMillis = duration / steps.length;
        }

        @Override
        public void run() {
            // Past the last frame it stops without reposting, which leaves the final amount on
            // screen.
            if (stepIndex > steps.length - 1) {
                target.removeCallbacks(this);
                return;
            }

            target.setTableMoneyTxt(steps[stepIndex++]);
            // Removing before reposting keeps at most one pending copy of this runnable in the
            // queue.
            target.removeCallbacks(this);
            target.postDelayed(this, delayMillis);
        }
    }

    /**
     * '+' and '-' both map to the sign slot, which shows plus or minus depending on the offset;
     * any other character falls back to 0.
     */
    private int charToIndex(char c) {
        switch (c) {
            case '0':
                return 0;
            case '1':
                return 1;
            case '2':
                return 2;
            case '3':
                return 3;
            case '4':
                return 4;
            case '5':
                return 5;
            case '6':
                return 6;
            case '7':
                return 7;
            case '8':
                return 8;
            case '9':
                return 9;
            case '.':
                return 10;
            case '+':
                return 11;
            case '-':
                return 11;
            default:
                return 0;
        }
    }
}
