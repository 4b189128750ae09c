/*
 * Shows money amounts as digit and point images inside an inflated TextView, with an optional
 * count-up. setMoney picks a duration and calls setMoneyAnimated, which builds formatted frame
 * strings with splitMoneyFrames and posts a MoneyAnimator. Each animator run passes one frame to
 * setTableMoneyTxt, which turns every character into an HbImageSpan over shared drawables; after
 * the last frame completeCallback fires. The moneyAnimator field is kept so a new call can cancel
 * the pending one. release drops the binding and inflated view.
 */
package com.ca.dg.view.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.databinding.ItemTableMoneyTxtBinding;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class HongbaomoneyTxt extends RelativeLayout {
    /**
     * Frames per second: the frame count is time * 20 / 1000, so 1500 ms gives 30 frames and 500
     * ms gives 10.
     */
    private final static int FRAME_RATE = 20;
    /**
     * 金额样式控制
     */
    public static DecimalFormat MONEY_FORMAT = new DecimalFormat("######0.00");
    /**
     * 使用'.'作为小数分割符
     */
    private static DecimalFormatSymbols DECIMAL_SYMBOLS = new DecimalFormatSymbols();

    static {
        // Forcing '.' as the separator keeps output free of locale commas, so every formatted
        // character is a digit or '.', both of which digitIndex maps to an image.
        DECIMAL_SYMBOLS.setDecimalSeparator('.');
        MONEY_FORMAT.setDecimalFormatSymbols(DECIMAL_SYMBOLS);
    }

    /**
     * Called by MoneyAnimator after the last frame; the zero shortcut in setMoneyAnimated returns
     * before any animator, so it never fires there.
     */
    CompleteCallback completeCallback;

    /**
     * Holds the animator last posted so the next setMoneyAnimated can remove it before posting a
     * new one.
     */
    MoneyAnimator moneyAnimator;

    /**
     * 0-9数字、小数点图片资源
     */
    int[] numberDrawableIds = {
            R.drawable.num_hb_0, R.drawable.num_hb_1,
            R.drawable.num_hb_2, R.drawable.num_hb_3,
            R.drawable.num_hb_4, R.drawable.num_hb_5,
            R.drawable.num_hb_6, R.drawable.num_hb_7,
            R.drawable.num_hb_8, R.drawable.num_hb_9,
            R.drawable.num_hb_point
    };
    /**
     * 存放0-9数字、小数点图片
     */
    Drawable numberDrawables[] = new Drawable[24];

    /**
     * 数字、小数点高度
     */
    int digitHeight;

    /**
     * 小数点宽度
     */
    int pointWidth;

    /**
     * 数字宽度
     */
    int digitWidth;
    /**
     * 显示金额的文本
     */
    TextView textView;

    public HongbaomoneyTxt(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        contentView = LayoutInflater.from(context).inflate(R.layout.item_tablemoneytxt_view, this, false);
        binding = DataBindingUtil.bind(contentView);
        // Index 1 of TableMoneyTxt is read from this array before the recycle call further down.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TableMoneyTxt, 0, 0);
        textView = contentView.findViewById(R.id.bet_ret_tv);
        // TableMoneyTxt 中下标为 1 的属性，默认 230
        int moneyWidth = a.getInt(1, 230);
        // The width from index 1 of TableMoneyTxt (230 when unset) is passed through
        // AutoUtils.getPercentWidthSize before it caps the text width.
        textView.setMaxWidth(AutoUtils.getPercentWidthSize(moneyWidth));
        RelativeLayout moneyRv = contentView.findViewById(R.id.bet_ret_rv);
        // Resource id 0 clears the background of the inner layout.
        moneyRv.setBackgroundResource(0);

        // All three sizes, widths included, are scaled through getPercentHeightSize, so digits and
        // point share one height of 45 units.
        digitHeight = AutoUtils.getPercentHeightSize(45);
        pointWidth = AutoUtils.getPercentHeightSize(16);
        digitWidth = AutoUtils.getPercentHeightSize(36);

        addView(contentView);
        a.recycle();


        // Must run after the sizes above are set, since setDrawableBounds reads digitWidth,
        // pointWidth and digitHeight.
        loadDrawables();

    }

    /**
     * 加载所有数字图片
     */
    private void loadDrawables() {
        // Slots 0 to 10 are filled, matching the eleven ids and the indexes digitIndex returns.
        numberDrawables[0] = getResources().getDrawable(numberDrawableIds[0]);
        numberDrawables[1] = getResources().getDrawable(numberDrawableIds[1]);
        numberDrawables[2] = getResources().getDrawable(numberDrawableIds[2]);
        numberDrawables[3] = getResources().getDrawable(numberDrawableIds[3]);
        numberDrawables[4] = getResources().getDrawable(numberDrawableIds[4]);
        numberDrawables[5] = getResources().getDrawable(numberDrawableIds[5]);
        numberDrawables[6] = getResources().getDrawable(numberDrawableIds[6]);
        numberDrawables[7] = getResources().getDrawable(numberDrawableIds[7]);
        numberDrawables[8] = getResources().getDrawable(numberDrawableIds[8]);
        numberDrawables[9] = getResources().getDrawable(numberDrawableIds[9]);
        numberDrawables[10] = getResources().getDrawable(numberDrawableIds[10]);
        // Bounds are set once; every span reuses these same Drawable objects, so each character of
        // a kind draws at the same size.
        setDrawableBounds();
    }

    /**
     * 设置中奖金额
     *
     * @param text
     */
    public void setTableMoneyTxt(String text) {
        //获取一个能够包含Span 的对象 可以用来进行 Span 类型切换的  比如 setText （SpannableStringBuilder）...or...(SpannableString)

        SpannableStringBuilder builder = new SpannableStringBuilder(text);


        // imgStart always equals i, so each character gets its own one-character span: "12.50"
        // becomes five spans showing 1, 2, point, 5 and 0.
        for (int i = 0, imgStart = 0, len = text.length(); i < len; i++) {
            char c = text.charAt(i);
            HbImageSpan imgSpan = new HbImageSpan(numberDrawables[digitIndex(c)], ImageSpan.ALIGN_BOTTOM);
            builder.setSpan(imgSpan, imgStart, ++imgStart, Spanned.SPAN_INCLUSIVE_INCLUSIVE);


        }
        textView.setText(builder);
    }

    /**
     * 设置数字、小数点图片宽高
     */
    private void setDrawableBounds() {
        // Digits share one width and height; the point below uses the narrower pointWidth at the
        // same height.
        numberDrawables[0].setBounds(0, 0, digitWidth, digitHeight);
        numberDrawables[1].setBounds(0, 0, digitWidth, digitHeight);
        numberDrawables[2].setBounds(0, 0, digitWidth, digitHeight);
        numberDrawables[3].setBounds(0, 0, digitWidth, digitHeight);
        numberDrawables[4].setBounds(0, 0, digitWidth, digitHeight);
        numberDrawables[5].setBounds(0, 0, digitWidth, digitHeight);
        numberDrawables[6].setBounds(0, 0, digitWidth, digitHeight);
        numberDrawables[7].setBounds(0, 0, digitWidth, digitHeight);
        numberDrawables[8].setBounds(0, 0, digitWidth, digitHeight);
        numberDrawables[9].setBounds(0, 0, digitWidth, digitHeight);
        //小数点
        numberDrawables[10].setBounds(0, 0, pointWidth, digitHeight);
    }

    ItemTableMoneyTxtBinding binding;
    private View contentView;

    /**
     * Only the binding and contentView are cleared; a posted moneyAnimator and textView are not
     * touched.
     */
    public void release() {
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
        contentView = null;
    }


    /**
     * 数字 动画.
     *
     * @param hongbaomoneyTxt
     * @param money
     */
    public static void setMoney(HongbaomoneyTxt hongbaomoneyTxt, double money) {
        // Amounts above 10 count for 1500 ms (30 frames); anything else, including negatives,
        // takes the 500 ms path (10 frames).
        if (money > 10) {
            setMoneyAnimated(hongbaomoneyTxt, money, 1500);
        } else if (money > 10) {
            setMoneyAnimated(hongbaomoneyTxt, money, 1000);
        } else {
            setMoneyAnimated(hongbaomoneyTxt, money, 500);
        }
    }

    /**
     * 设置数字   数字动画效果
     *
     * @param moneyNumAnimView
     * @param money
     * @param time
     */
    public static void setMoneyAnimated(HongbaomoneyTxt moneyNumAnimView, double money, int time) {
        // Removing first stops an earlier count before either the zero shortcut or a new animator
        // writes to the view.
        moneyNumAnimView.removeCallbacks(moneyNumAnimView.moneyAnimator);
        // Zero shows "0.00" at once, leaves visibility as it is and skips completeCallback.
        if (money == 0) {
            moneyNumAnimView.setTableMoneyTxt("0.00");
            return;
        }
        moneyNumAnimView.setVisibility(VISIBLE);
        String[] moneys = splitMoneyFrames(money, time);
        moneyNumAnimView.moneyAnimator = new HongbaomoneyTxt.MoneyAnimator(moneyNumAnimView, moneys, time);
        moneyNumAnimView.post(moneyNumAnimView.moneyAnimator);
    }

    /**
     * 计算每个金额
     */
    private static String[] splitMoneyFrames(double money, int time) {
        // The array length is time * FRAME_RATE / 1000 with integer division. Steps are evenly
        // spaced from 0 and the last entry is the exact amount: money 9 over 500 ms gives 10
        // frames with delta 1, so "0.00", "1.00" up to "9.00".
        String[] moneys = new String[time * FRAME_RATE / 1000];
        double delta = money / (moneys.length - 1);
        for (int i = 0; i < moneys.length - 1; i++) {
            moneys[i] = MONEY_FORMAT.format(i * delta);
        }
        moneys[moneys.length - 1] = MONEY_FORMAT.format(money);
        return moneys;
    }

    public void setCompleteCallback(CompleteCallback completeCallback) {
        this.completeCallback = completeCallback;
    }

    /**
     * 金额动画控制器
     */
    static class MoneyAnimator implements Runnable {
        private final HongbaomoneyTxt target;
        private int frameIndex = 0;
        private String[] frames;
        private long frameDelay;

        /**
         * frameDelay is time divided by the frame count, with integer division: 500 ms over 10
         * frames gives 50 ms.
         */
        MoneyAnimator(HongbaomoneyTxt target, String[] frames, long time) {
            this.target = target;
            this.frames = frames;
            this.frameDelay = time / frames.length;
        }

        @Override
        public void run() {
            // Once frameIndex passes the last frame, this run only stops and reports. The first
            // run is posted with no delay, so 10 frames at 50 ms show at 0 to 450 ms and the
            // callback comes at about 500 ms.
            if (frameIndex > frames.length - 1) {
                target.removeCallbacks(this);
                //完成就调用这个
                if (target.completeCallback != null) {
                    target.completeCallback.onComplete();
                }
                return;
            }
            target.setTableMoneyTxt(frames[frameIndex++]);
            // Removing before reposting keeps at most one pending post of this animator.
            target.removeCallbacks(this);
            target.postDelayed(this, frameDelay);
        }
    }

    /**
     * Shows plain text without digit images; a running MoneyAnimator is not removed and overwrites
     * this with its next frame.
     */
    public void setText(String text) {
        textView.setText(text);
        // A dark box keeps the text readable over the white roads.
        textView.setBackgroundColor(0xCC000000);
    }

    /**
     * 根据字符获取索引
     *
     * @param digitChar
     * @return
     */
    private int digitIndex(char digitChar) {
        // '0' to '9' map to 0 to 9 and '.' to 10; any other character, such as '-', falls through
        // to 0 and is drawn as the zero image.
        switch (digitChar) {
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
        }
        return 0;
    }
}
