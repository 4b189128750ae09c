/*
 * Stacks eight full-size image layers in one frame and reveals some of them to show a round
 * result. The constructor adds the layers and waits for the first global layout to run setupViews,
 * which gives each layer a drawable and makes it transparent. showResult parses a comma-separated
 * string and blinks the matching layers through setImg, which leaves them opaque; resetAlpha hides
 * all eight again.
 */
package com.ca.dg.view.custom.bet;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.anim.AnimationEndListener;
import com.zhy.autolayout.config.AutoLayoutConifg;

public class LiveBacResultShowView extends FrameLayout {

    private ImageView topView, leftView, centerView, rightView,
            bottomRightView, bottomLeftView, midView, extraView;

    /**
     * Filled by setupViews so that orderedViews[i] shows imageResIds[i]; it stays null until the
     * first layout pass.
     */
    private ImageView[] orderedViews;

    int[] imageResIds = {
            R.drawable.hblp_bachover_6,
            R.drawable.hblp_bachover_1,
            R.drawable.hblp_bachover_2,
            R.drawable.hblp_bachover_3,
            R.drawable.hblp_bachover_7,
            R.drawable.hblp_bachover_5,
            R.drawable.hblp_bachover_0,
            R.drawable.hblp_bachover_4,
    };
    /**
     * Shared loop counter: setupViews steps it from 0 to 7 and configureCurrentView reads it, so
     * after setup it rests at 8.
     */
    private int currentIndex = 0;

    private boolean isBet;


    public LiveBacResultShowView(Context context) {
        this(context,null);
    }

    public LiveBacResultShowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Runs after the field initializers, so viewWidth = 0 below does not overwrite the
        // computed width.
        computeWidth();
        // 初始化所有 View
        topView = new ImageView(context);
        leftView = new ImageView(context);
        centerView = new ImageView(context);
        rightView = new ImageView(context);
        bottomRightView = new ImageView(context);
        bottomLeftView = new ImageView(context);
        midView = new ImageView(context);
        extraView = new ImageView(context);

        // 添加所有子 View
        addView(topView);
        // Children draw in the order added, so later layers such as extraView sit above earlier
        // ones when several are visible.
        addView(leftView);
        addView(centerView);
        addView(rightView);
        addView(bottomRightView);
        addView(bottomLeftView);
        addView(midView);
        addView(extraView);

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes setupViews run only once.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 在布局完成后进行操作
                setupViews();
            }
        });


    }

    public void setupViews() {

        orderedViews = new ImageView[8];

        for (currentIndex = 0; currentIndex < imageResIds.length ; currentIndex++) {
            configureCurrentView();
        }

    }

    private void configureCurrentView() {

        // Index 0 puts imageResIds[0] on centerView, index 4 puts imageResIds[4] on leftView; an
        // index of 8 or more would throw on the array access below.
        switch (currentIndex) {
            case 0:
                orderedViews[currentIndex] = centerView;
                break;
            case 1:
                orderedViews[currentIndex] = bottomLeftView;
                break;
            case 2:
                orderedViews[currentIndex] = extraView;
                break;
            case 3:
                orderedViews[currentIndex] = midView;
                break;
            case 4:
                orderedViews[currentIndex] = leftView;
                break;
            case 5:
                orderedViews[currentIndex] = topView;
                break;
            case 6:
                orderedViews[currentIndex] = rightView;
                break;
            case 7:
                orderedViews[currentIndex] = bottomRightView;
                break;
        }

        // 铺满父容器
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        orderedViews[currentIndex].setLayoutParams(params);

        // 设置背景图片
        orderedViews[currentIndex].setBackgroundResource(imageResIds[currentIndex]);

        // 初始透明度为 0
        orderedViews[currentIndex].setAlpha(0f);

    }

    // 闪烁后保持可见
    private void setImg(final ImageView view){

        // With five repeats in REVERSE mode the animator plays six 400 ms passes (1→0, 0→1, …),
        // about 2.4 s of three blinks ending at 1.
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        fadeOut.setDuration(400);
        fadeOut.setRepeatCount(5);
        fadeOut.setRepeatMode(ObjectAnimator.REVERSE);
        fadeOut.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Pins the layer opaque so it stays shown until resetAlpha.
                view.setAlpha(1f);
            }
        });
        fadeOut.start();
    }

    public void resetAlpha(){
        topView.setAlpha(0f);
        leftView.setAlpha(0f);
        centerView.setAlpha(0f);
        rightView.setAlpha(0f);
        bottomRightView.setAlpha(0f);
        bottomLeftView.setAlpha(0f);
        midView.setAlpha(0f);
        extraView.setAlpha(0f);
    }

    /**
     * For "4,2": leftView blinks, then midView and bottomLeftView from the next two switches, and
     * bottomRightView if the luzi check passes.
     */
    public void showResult(String lastResu){

        // Input without a comma is ignored, so res has at least two elements and res[1] below is
        // in range.
        if(null == lastResu || lastResu.length() <= 0 || !lastResu.contains(",")){
            return;
        }
        // A limit of -1 keeps trailing empty fields, so "5," yields two elements and res[1] can be
        // read below.
        String[] res = lastResu.split(",", -1);

        // Picks one layer by the range of res[0]: 1–4, 5–8 or 9–12; any other value blinks none
        // here.
        switch (res[0]) {
            case "1":
            case "2":
            case "3":
            case "4":
                setImg(leftView);

                // "6" in the optional third field adds extraView above leftView.
                if(res.length > 2 && "6".equals(res[2])){
                    setImg(extraView);
                }
                break;
            case "5":
            case "6":
            case "7":
            case "8":
                setImg(topView);
                break;
            case "9":
            case "10":
            case "11":
            case "12":
                setImg(centerView);
                break;
        }

        switch (res[0]) {
            case "2":
            case "4":
            case "6":
            case "8":
            case "10":
            case "12":
                setImg(midView);
                break;
        }

        switch (res[0]) {
            case "3":
            case "4":
            case "7":
            case "8":
            case "11":
            case "12":
                setImg(bottomLeftView);
                break;
        }

        // The res[1] layers are shown only while the luzi list of the table model under
        // AppState.maxBet holds fewer than 20 entries.
        if (AppState.getTableModels().get(AppState.maxBet).getLuzi().size() < 20) {

            // Any value other than "1" or "2", including an empty trailing field, shows neither
            // layer.
            switch (res[1]) {
                case "1":
                    setImg(rightView);
                    break;
                case "2":
                    setImg(bottomRightView);
                    break;
            }
        }
    }

    public void setIsBet(boolean bet){
        isBet = bet;
    }

    /**
     * For a 1920×1080 screen: 1080/750×421 = 606.24, cast to 606; 1920−606 = 1314; 1314/871×807 ≈
     * 1217.45, cast to 1217.
     */
    private void computeWidth(){
        // 以 750 设计宽度换算 421 后，按 871:807 的比例得到宽度
        viewWidth = (int) ((AutoLayoutConifg.getInstance().getScreenWidth()
                - (int) (AutoLayoutConifg.getInstance().getScreenHeight() / 750.0F * 421.0F)) / 871.0F
                * 807.0F);
    }

    int viewWidth = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The parent's pass runs first so the children are measured; the width is then replaced by
        // viewWidth whatever the width spec.
        int finalWidth = viewWidth;
        int finalHeight = heightMeasureSpec;

        setMeasuredDimension(finalWidth, finalHeight);
    }
}
