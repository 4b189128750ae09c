/*
 * Shows a card built from front and back layouts, with a sequence label, a marked (red) state, a
 * gray overlay and a 3D flip between the two faces. The background setters are redirected to the
 * card image and restore the sequence and tip decorations; a resource id of 0 hides the card and
 * clears it. The flipping flag records which side is showing, and resetFlip, flipInstant and
 * flipAnimated decide from it whether to flip. The two-argument constructor finds the child views,
 * and onFinishInflate loads the flip views and animators, so flips need the view to be inflated
 * first.
 */
package com.ca.dg.view.custom.vir;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ca.dg.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 虚拟的扑克牌自定义View
 */
public class VirPokerView extends AutoRelativeLayout {

    private View rootView;
    public View lightView;
    // 虚拟牌
    ImageView pokerImage;
    public TextView seqText;
    View tipView;

    ImageView pokerImage2;
    public TextView seqText2;
    View tipView2;
    View garyView;

    private int backgroundResId;
    boolean noBackground = true;
    public boolean red;// 是否是标记牌
    private boolean gary = false;
    boolean grayAllowed = false;
    /**
     * Holds the last number passed to setSeq(int); 0 or less means the card is cleared.
     */
    int seq = 0;

    public View touchView;
    // 牌翻转相关变量
    private View backLayout;
    private View frontLayout;
    private AnimatorSet flipOutAnim;
    private AnimatorSet flipInAnim;
    /**
     * True from the start of a flip to the back side until a flip back begins; it tracks the side
     * shown, not whether an animation is running.
     */
    private boolean flipping = false;
    private boolean flipEnabled;
    private int flipDuration;
    private FlipState flipState = FlipState.FRONT_SIDE;
    public FlipListener flipListener;


    public VirPokerView(Context context) {
        super(context);
    }

    public VirPokerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated without attaching, then added as the first child at the end of the constructor.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_vir_pork_view, this, false);
        touchView = rootView.findViewById(R.id.v_touch);
        lightView = rootView.findViewById(R.id.v_light);

        pokerImage = (ImageView) rootView.findViewById(R.id.vir_poker);
        seqText = (TextView) rootView.findViewById(R.id.tv_seq);
        tipView = rootView.findViewById(R.id.v_tip);

        pokerImage2 = (ImageView) rootView.findViewById(R.id.vir_poker2);
        seqText2 = (TextView) rootView.findViewById(R.id.tv_seq2);
        tipView2 = rootView.findViewById(R.id.v_tip2);
        garyView = rootView.findViewById(R.id.vir_gary);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VirPokerView, 0, 0);
        // Only a resource that differs from the default shape replaces the touch view's
        // background.
        int colorBg = typedArray.getResourceId(0, R.drawable.vir_poker_bg_shape);
        grayAllowed = typedArray.getBoolean(1, false);
        if (colorBg != R.drawable.vir_poker_bg_shape) {
            touchView.setBackgroundResource(colorBg);
        }
        typedArray.recycle();
        addView(rootView);
    }

    @Override
    public void setBackground(Drawable background) {
        noBackground = false;
        setRed(false);
        // Calls that arrive before the two-argument constructor has found the child views leave
        // them untouched.
        if (pokerImage2 != null) {
            pokerImage2.setBackground(background);
            touchView.setClickable(true);
            setSeqBg(R.drawable.vir_seq_shape);
            setTipBg(R.drawable.vir_poker_seq_tip);
        }
    }

    @Override
    public Drawable getBackground() {
        if (pokerImage2 != null) {
            return pokerImage2.getBackground();
        }
        return super.getBackground();
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resid) {
        backgroundResId = resid;
        setRed(false);// setBackgroundResource之后,就不应该是标记牌了
        if (pokerImage != null) {
            // An id of 0 hides the card (alpha 0, flip reset), stops clicks and clears the
            // overlay, the decorations and the number text.
            if (resid == 0) {
                hide();
                touchView.setClickable(false);
                garyView.setVisibility(INVISIBLE);

                setTipBg(0);
                setSeqBg(0);
                setSeq("");
                setRed(false);
            } else {
                if (resid != R.drawable.pk_vir_53) {
                    pokerImage2.setBackgroundResource(resid);
                } else {
                    pokerImage2.setBackgroundResource(R.drawable.pk_vir_53);
                }
                touchView.setClickable(true);
                // Re-applies the current label text so both labels show the same number.
                setSeq(seqText.getText().toString());
                setTipBg(R.drawable.vir_poker_seq_tip);
                setSeqBg(R.drawable.vir_seq_shape);
            }
        }
    }

    private void setSeq(String seq) {
        seqText.setText(seq);
        seqText2.setText(seq);
    }

    private void setSeqBg(int resid) {
        seqText.setBackgroundResource(resid);
        seqText2.setBackgroundResource(resid);
    }

    private void setTipBg(int resid) {
        tipView.setBackgroundResource(resid);
        tipView2.setBackgroundResource(resid);
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
        // For example, 7 becomes "007", and 1234 stays "1234" because %03d only pads to a minimum
        // of three digits; 0 or a negative number clears the card through
        // setBackgroundResource(0).
        if (seq <= 0) {
            setBackgroundResource(0);
        } else {
            setSeqBg(R.drawable.vir_seq_shape);
            setSeq(String.format("%03d", seq));
        }
    }

    public boolean isRed() {
        return red;
    }

    public void setRed(boolean red) {
        // The old value makes the back image and decorations come back only on a change from true
        // to false. This matters because both background setters call setRed(false) every time.
        boolean oldRed = this.red;
        this.red = red;
        if (red) { // 设置为标记牌
            setGary(false);
            setSeq("");
            setSeqBg(0);
            setTipBg(0);
            pokerImage.setBackgroundResource(R.drawable.vir_poker_red);
            // If the card has been flipped, it returns to the front without animation.
            resetFlip();
        } else if (oldRed) {// 如果是false,才有可能反转回来,
            pokerImage.setBackgroundResource(R.drawable.pk_vir_53);
            setTipBg(R.drawable.vir_poker_seq_tip);
            setSeqBg(R.drawable.vir_seq_shape);
        }
    }

    public boolean isGary() {
        return gary;
    }

    public void setGary(boolean gary) {
        // While the back is showing, a request for gray is refused and the overlay stays hidden.
        this.gary = gary && !flipping;
        if (gary && !flipping) {
            garyView.setVisibility(VISIBLE);
        } else {
            garyView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        touchView.setOnClickListener(l);
    }

    public void setLight(boolean value) {
        if (lightView != null) {
            lightView.setVisibility(value ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The constructor has already added the root view, so XML may add at most one more child.
        if (getChildCount() > 2) {
            throw new IllegalStateException("EasyFlipView can host only two direct children!");
        }
        initFlipViews();
        loadFlipAnimators();
        applyCameraDistance();
    }

    private void initFlipViews() {
        frontLayout = rootView.findViewById(R.id.front_layout);
        backLayout = rootView.findViewById(R.id.back_layout);
        flipState = FlipState.FRONT_SIDE;
        frontLayout.setVisibility(VISIBLE);
        backLayout.setVisibility(GONE);
        // Flips default to 400 ms and start enabled.
        flipDuration = 400;
        flipEnabled = true;
    }

    private void applyCameraDistance() {
        // With a display density of 2, for example, the distance is 16000.
        float distance = 8000 * getResources().getDisplayMetrics().density;
        frontLayout.setCameraDistance(distance);
        backLayout.setCameraDistance(distance);
    }

    private void loadFlipAnimators() {
        flipOutAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animation_flip_out);
        flipInAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.animation_flip_in);
        flipOutAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // flip() has already switched flipState by the time this runs, so the face that
                // turned away is hidden and the listener hears which side is now showing.
                if (flipState == FlipState.FRONT_SIDE) {
                    backLayout.setVisibility(GONE);
                    frontLayout.setVisibility(VISIBLE);
                    if (flipListener != null)
                        flipListener.onFrontShown();
                } else {
                    backLayout.setVisibility(VISIBLE);
                    frontLayout.setVisibility(GONE);
                    if (flipListener != null)
                        flipListener.onBackShown();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        setFlipDuration(flipDuration);
    }

    /**
     * Sets the flipping animation duration.
     *
     * @param duration the animation duration.
     */
    public void setFlipDuration(int duration) {
        flipDuration = duration;
        // Relies on the order of the child animators in the animator resources. The later child
        // starts halfway through: 200 ms when the duration is 400.
        flipOutAnim.getChildAnimations().get(0).setDuration(duration);
        flipOutAnim.getChildAnimations().get(1).setStartDelay(duration / 2);

        flipInAnim.getChildAnimations().get(1).setDuration(duration);
        flipInAnim.getChildAnimations().get(2).setStartDelay(duration / 2);
    }

    /**
     * Flips the view if flipping is enabled and no flip animation is running.
     */
    public void flip() {
        if (!flipEnabled) {
            return;
        }
        // A flip requested while either animation is running is dropped.
        if (flipOutAnim.isRunning() || flipInAnim.isRunning()) {
            return;
        }
        // Both faces stay visible while the animations run; the end callback of the flip-out set
        // hides one of them.
        backLayout.setVisibility(VISIBLE);
        frontLayout.setVisibility(VISIBLE);
        if (flipState == FlipState.FRONT_SIDE) {
            flipOutAnim.setTarget(frontLayout);
            flipInAnim.setTarget(backLayout);
            flipOutAnim.start();
            flipInAnim.start();
            // Gray is cleared after flipping becomes true, so setGary(false) hides the overlay and
            // later gray requests are refused until the card flips back.
            flipping = true;
            flipState = FlipState.BACK_SIDE;
            setGary(false);
        } else {
            flipOutAnim.setTarget(backLayout);
            flipInAnim.setTarget(frontLayout);
            flipOutAnim.start();
            flipInAnim.start();
            flipping = false;
            flipState = FlipState.FRONT_SIDE;
        }
    }

    /**
     * Flips the view; without animation it flips even when flipping is disabled.
     *
     * @param animated Whether to animate. If false, the duration will be set to 0 and will be reset when done.
     */
    public void flipOptionally(boolean animated) {
        if (!animated) {
            AnimatorSet outAnim = flipOutAnim;
            AnimatorSet inAnim = flipInAnim;
            if (outAnim.isRunning() || inAnim.isRunning()) {
                return;
            }
            // Zero-duration copies are started instead, so the shared animator sets keep their
            // configured durations, and the originals are put back right after.
            flipInAnim = inAnim.clone();
            flipOutAnim = outAnim.clone();
            flipInAnim.setDuration(0);
            flipOutAnim.setDuration(0);
            boolean enabled = flipEnabled;
            // Flipping is forced on for the instant flip, then the earlier setting is restored, so
            // instant flips happen even when flipping is disabled.
            flipEnabled = true;
            flip();
            flipInAnim = inAnim;
            flipOutAnim = outAnim;
            flipEnabled = enabled;
        } else
            flip();
    }

    public void hide() {
        setAlpha(0);
        resetFlip();
    }

    /* 翻牌 */
    public void resetFlip() {
        if (flipping) { // 如果翻牌了,要恢复为反面
            // The highlight is switched off before the card returns instantly to the front.
            setLight(false);
            flipOptionally(false);
        }
    }

    public void flipInstant() {
        if (!flipping) { // 没有翻牌的时候，才翻
            flipOptionally(false);
        }
    }

    public void flipAnimated() {
        if (!flipping) { // 没有翻牌的时候，才翻
            flipOptionally(true);
        }
    }

    public boolean canFlip() {
        return !flipping;
    }

    /**
     * Same as assigning the public flipListener field; the listener only hears from the flip-out
     * animation.
     */
    public void setCallBack(FlipListener flipListener) {
        this.flipListener = flipListener;
    }

    /**
     * enum that represents the flip state of the view
     */
    public enum FlipState {
        FRONT_SIDE, BACK_SIDE
    }

    /**
     * Register a callback to be called flipping animation finished.
     */
    public interface FlipListener {
        void onBackShown();

        void onFrontShown();
    }
}
