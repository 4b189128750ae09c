/*
 * Presents a language picker as a column of image buttons in which button3 holds the current
 * language and the others slide down from it when expanded. Each button's String tag names its
 * language and decides its icon, and choosing a language means swapping tag and icon between the
 * chosen button and button3. A click toggles the column and records the clicked button in
 * selectedButton. When the column collapses, the end of the hide animation performs the swap,
 * hides the other buttons and passes the tag now on button3 to the LanguageListener.
 * selectLanguage does the same swap at once, without animation.
 */
package com.ca.dg.view.custom.other;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.http.util.Logger;

/**
 * @ Description: radio button pop up options
 */

public class PopupButton extends RelativeLayout implements Animator.AnimatorListener, View.OnClickListener {
    //按钮
    private ImageButton button1, button2, button3, button4, button5, button6, button8;
    private int[] iconResIds = {
            R.drawable.hk_icon,
            R.drawable.en_icon,
            R.drawable.cn_icon
    };
    /**
     * Set in onMeasure and used as the base for the slide offsets; both are 0 until the first
     * measure, so toggling before layout moves nothing.
     */
    private int measuredHeight, measuredWidth;
    /**
     * True while the column is shown; toggle flips it at once, before its animations finish.
     */
    private boolean expanded;
    private LanguageListener languageListener;
    /**
     * The button whose language was last chosen; onAnimationEnd and selectLanguage swap it into
     * button3.
     */
    private ImageButton selectedButton;

    public PopupButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, R.layout.custom_popupbutton, this);
        //0

        button1 = view.findViewById(R.id.bt1);
        button1.setOnClickListener(this);
        //1
        button2 = view.findViewById(R.id.bt2);
        button2.setOnClickListener(this);
        //2
        button3 = view.findViewById(R.id.bt3);
        button3.setOnClickListener(this);

        button4 = view.findViewById(R.id.bt4);
        button4.setOnClickListener(this);

        button5 = view.findViewById(R.id.bt5);
        button5.setOnClickListener(this);

        button6 = view.findViewById(R.id.bt6);
        button6.setOnClickListener(this);


        button8 = view.findViewById(R.id.bt8);
        button8.setOnClickListener(this);


        // Starts from button3 and swaps in the button whose layout tag matches AppState.language,
        // so button3 takes that language's tag and icon. Case 1 swaps button3 with itself and
        // leaves it unchanged, and any unlisted value falls back to button2's language, the same
        // as case 3.
        selectedButton = button3;
        switch (AppState.language) {
            case 1:
                swapButtons(selectedButton, button3);
                break;
            case 2:
                swapButtons(selectedButton, button1);
                break;
            case 3:
                swapButtons(selectedButton, button2);
                break;
            case 4:
                swapButtons(selectedButton, button4);
                break;
            case 5:
                swapButtons(selectedButton, button5);
                break;
            case 6:
                swapButtons(selectedButton, button6);
                break;
            case 8:
                swapButtons(selectedButton, button8);
                break;
            default:
                swapButtons(selectedButton, button2);
                break;
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取控件的宽高
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        //设置控件的宽高
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void onClick(View v) {
        Logger.i("popButton", "pop tag = " + v.getTag());
        // Every clicked view must carry a String tag, and a tag outside these cases does nothing.
        // toggle runs before setTamp, and because the collapse only acts when its animation ends,
        // selectedButton is already updated by then.
        switch ((String) v.getTag()) {
            case "tw":
                toggle();
                setTamp("tw");
                break;
            case "cn":
                toggle();
                setTamp("cn");
                break;
            case "en":
                toggle();
                setTamp("en");
                break;
            case "ko":
                toggle();
                setTamp("ko");
                break;
            case "id":
                toggle();
                setTamp("id");
                break;
            case "th":
                toggle();
                setTamp("th");
                break;
            case "my":
                toggle();
                setTamp("my");
                break;
            case "vi":
                toggle();
                setTamp("vi");
                break;
        }
    }

    public void setTamp(String tag) {
        Logger.e("pop", "pop setTamp  tag = " + tag);
        // Compares the tag with each button's current tag in order. The first match wins, and an
        // unknown tag leaves selectedButton unchanged.
        if (tag.equals(button1.getTag())) {
            selectedButton = button1;
        } else if (tag.equals(button2.getTag())) {
            selectedButton = button2;
        } else if (tag.equals(button3.getTag())) {
            selectedButton = button3;
        } else if (tag.equals(button4.getTag())) {
            selectedButton = button4;
        } else if (tag.equals(button5.getTag())) {
            selectedButton = button5;
        } else if (tag.equals(button6.getTag())) {
            selectedButton = button6;
        } else if (tag.equals(button8.getTag())) {
            selectedButton = button8;
        }
    }

    public void toggle() {
        // Offsets are in steps of measuredHeight / 8 below the start: button2 1, button6 2,
        // button8 3, button1 4, button4 5, button5 6. With measuredHeight 800 each step is 100
        // pixels, so button5 ends 600 below its start.
        if (expanded) {
            ValueAnimator outAnimator5 = createHideAnimator(button1, 4);
            outAnimator5.start();
            ValueAnimator outAnimator6 = createHideAnimator(button2, 1);
            outAnimator6.start();
            ValueAnimator outAnimator3 = createHideAnimator(button4, 5);
            outAnimator3.start();

            ValueAnimator outAnimator4 = createHideAnimator(button5, 6);
            outAnimator4.start();

            ValueAnimator outAnimator1 = createHideAnimator(button6, 2);
            outAnimator1.start();

            ValueAnimator outAnimator2 = createHideAnimator(button8, 3);
            // Only the button8 animator gets this listener. All six run for 200 ms from the same
            // moment, so its end marks the collapse finishing and triggers the swap in
            // onAnimationEnd. A fresh animator is built on each collapse, so listeners do not pile
            // up.
            outAnimator2.addListener(this);
            outAnimator2.start();


            expanded = false;
        } else {

            showButton(button1, 4);

            showButton(button2, 1);

            showButton(button4, 5);

            showButton(button5, 6);

            showButton(button6, 2);

            showButton(button8, 3);

            expanded = true;
        }
    }

    private void showButton(ImageButton button, int i) {
        // Made visible first because collapsed buttons are INVISIBLE; the overshoot interpolator
        // lets the button pass its slot briefly before settling.
        button.setVisibility(VISIBLE);
        // measuredHeight / 8 is integer division, so offsets are whole multiples of a truncated
        // step; for example, a height of 805 still gives a step of 100.
        ValueAnimator showAnimator = ObjectAnimator.ofFloat(button, "translationY", 0f, (measuredHeight / 8) * i);
        showAnimator.setDuration(400);
        showAnimator.setInterpolator(new OvershootInterpolator());
        showAnimator.start();
    }

    private ValueAnimator createHideAnimator(final ImageButton button, int j) {
        // Runs from the same offset showButton used back to 0. The caller starts it, and only one
        // of these animators gets a listener.
        ValueAnimator hideAnimator = ObjectAnimator.ofFloat(button, "translationY", (measuredHeight / 8) * j, 0f);
        hideAnimator.setDuration(200);
        hideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        return hideAnimator;
    }

    public void swapButtons(ImageButton button1, ImageButton button2) {
        // The parameters button1 and button2 shadow the fields of the same names, so this
        // exchanges the tags and icons of whichever two buttons are passed. Passing the same
        // button twice leaves it unchanged.
        String button1Tag = (String) button1.getTag();
        String button2Tag = (String) button2.getTag();
        setButtonLanguage(button1, button2Tag);
        setButtonLanguage(button2, button1Tag);
    }

    public void setButtonLanguage(ImageButton button, String languageTag) {
        // Each case sets the tag and icon together, so a button's tag keeps naming the icon it
        // shows; an unlisted tag leaves the button as it was.
        switch (languageTag) {
            case "tw":
                button.setImageResource(R.drawable.hk_icon);
                button.setTag("tw");
                break;
            case "cn":
                button.setImageResource(R.drawable.cn_icon);
                button.setTag("cn");
                break;
            case "en":
                button.setImageResource(R.drawable.en_icon);
                button.setTag("en");
                break;
            case "ko":
                button.setImageResource(R.drawable.ko_icon);
                button.setTag("ko");
                break;
            case "id":
                button.setImageResource(R.drawable.id_icon);
                button.setTag("id");
                break;
            case "th":
                button.setImageResource(R.drawable.th_icon);
                button.setTag("th");
                break;
            case "my":
                button.setImageResource(R.drawable.ic_mmk);
                button.setTag("my");
                break;
            case "vi":
                button.setImageResource(R.drawable.ic_vnd);
                button.setTag("vi");
                break;
        }
    }

    public void setOnLanguageListener(LanguageListener listener) {
        this.languageListener = listener;
    }

    public void selectLanguage(String languageTag) {
        // Performs the selection without animation. The swap and the listener call happen at once,
        // and expanded is left as it is.
        setTamp(languageTag);
        swapButtons(selectedButton, button3);
        button1.setVisibility(INVISIBLE);
        button2.setVisibility(INVISIBLE);
        if (languageListener != null) {
            languageListener.onLanguageSelected("" + button3.getTag());
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Swaps the recorded choice into button3 before notifying, so the listener receives
        // button3's new tag. Then every button except button3 is hidden, leaving the column
        // collapsed.
        swapButtons(selectedButton, button3);
        if (languageListener != null) {
            languageListener.onLanguageSelected("" + button3.getTag());
        }
        button1.setVisibility(INVISIBLE);
        button2.setVisibility(INVISIBLE);
        button4.setVisibility(INVISIBLE);
        button5.setVisibility(INVISIBLE);
        button6.setVisibility(INVISIBLE);
        button8.setVisibility(INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * Receives the String form of button3's tag after a selection.
     */
    public interface LanguageListener {
        //选择语言的接口
        void onLanguageSelected(String language_tag);
    }
}
