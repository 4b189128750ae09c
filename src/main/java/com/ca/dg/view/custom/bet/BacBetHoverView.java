/*
 * Stacks eight full-size highlight images over the bet area, built once after the first layout
 * pass, and changes them from two paths: the ChipListener shows or hides one image per hover and
 * release, and showResult flashes the images that match a comma-separated result string. The
 * resultReceived flag links the two paths: showResult sets it so later releases leave flashed
 * images in place, and the next onHover clears it. The playMethod value, set through
 * setPlaymethod, decides which extra images showResult flashes. In the Dragon and Pair modes that
 * choice comes from banker and player cards parsed from the poker JSON. hideAll resets every
 * image.
 */
package com.ca.dg.view.custom.bet;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.ca.dg.R;
import com.ca.dg.anim.AnimationEndListener;
import com.game.dg.app.AppState;
import com.ca.dg.enmus.PlayMethod;
import com.ca.dg.model.VirCard;
import com.ca.dg.model.VirPoker;

public class BacBetHoverView extends FrameLayout {
    /**
     * Defaults to Classic; only showResult reads it, to choose its mode-specific branches.
     */
    PlayMethod playMethod = PlayMethod.Classic;

    public BacBetHoverView(Context context) {
        this(context, null);
    }

    public BacBetHoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Global layout fires repeatedly, so the listener removes itself first, which makes
        // initViews run only once; until then imageViews is null.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initViews();
            }
        });
    }

    /**
     * Slot n of imageViews shows imageResIds[n], so hover indexes and the fixed indexes in
     * showResult refer to positions in this array, not to the drawable suffixes.
     */
    int[] imageResIds = {
            R.drawable.hblp_bachover_6,
            R.drawable.hblp_bachover_1,
            R.drawable.hblp_bachover_2,
            R.drawable.hblp_bachover_3,
            R.drawable.hblp_bachover_7,
            R.drawable.hblp_bachover_5,
            R.drawable.hblp_bachover_0,
            R.drawable.hblp_bachover_4};

    private ImageView[] imageViews;
    private int index = 0;

    /**
     * addImageView reads the shared index field rather than a parameter, so index must be set
     * before each call; when the loop ends, index equals the array length, 8.
     */
    public void initViews() {
        imageViews = new ImageView[8];
        int i = 0;
        while (true) {
            index = i;
            if (index >= imageResIds.length) {
                break;
            }
            addImageView();
            i = index + 1;
        }
    }


    private void addImageView() {
        ImageView imageView = new ImageView(this.getContext());
        imageViews[index] = imageView;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        imageView.setBackgroundResource(imageResIds[index]);
        imageView.setLayoutParams(params);
        imageView.setVisibility(INVISIBLE);
        addView(imageView);
    }

    /**
     * Fades alpha from 1 to 0 over 400 ms, then reverses five more times: six passes, 2400 ms in
     * all, ending at full alpha with the image still visible; the end listener also restores alpha
     * 1 if the animation is cancelled.
     */
    private void setImg(ImageView img) {
        img.setVisibility(VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(img, "alpha", 1, 0);
        objectAnimator.setDuration(400);
        objectAnimator.setRepeatCount(5);//设置动画重复次数
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);//设置动画重复模式
        objectAnimator.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                img.setAlpha(1);
            }
        });
        objectAnimator.start();
    }

    /**
     * Set by showResult. While true, onRelease leaves images shown until the next
     * onHover.
     */
    boolean resultReceived = false;

    public ChipListener listener = new ChipListener() {
        @Override
        public void onHover(int imageIndex, boolean isBet) {
            // A new hover ends the result display, so later releases hide images again.
            resultReceived = false;
            if (imageIndex < 0 || imageIndex >= imageViews.length) {
                return;
            }
            if (imageViews[imageIndex] == null) return;
            imageViews[imageIndex].setVisibility(isBet ? VISIBLE : INVISIBLE);
        }

        @Override
        public void onRelease(int index) {
            if (index < 0 || index >= imageViews.length) {
                return;
            }
            if (imageViews[index] == null) return;
            // After showResult, released images stay on screen.
            if (resultReceived) return;
            imageViews[index].setVisibility(INVISIBLE);
        }
    };

    public void showResult(String result, String poker) {

        // Set before validation, so even a result without a comma keeps releases from hiding
        // images.
        resultReceived = true;

        if (result == null || result.length() <= 0 || !result.contains(",")) {
            return;
        }

        String[] results = result.split(",");


        Log.e("bacResult", "result = " + result);

        // The first field selects a group of four codes: 1–4 flashes slot 4, 5–8 slot 5, 9–12 slot
        // 0. A break inside the nested ifs leaves only this switch, so the two switches below
        // still run.
        switch (results[0]) {
            case "1":
            case "2":
            case "3":
            case "4":
                setImg(imageViews[4]);
                // The third field, read as a number, also flashes slot 2 when it equals 6.
                int a1 = Integer.valueOf(results[2]);
                if (a1 == 6) setImg(imageViews[2]);
                if (playMethod == PlayMethod.Dragon) {

                    VirPoker vir = JSON.parseObject(poker, VirPoker.class);

                    // A value of 8 or 9 with an empty third banker card flashes slot 7 without
                    // comparing totals.
                    if ((a1 == 8 || a1 == 9) && vir.getBanker()[2].isEmpty()) {
                        setImg(imageViews[7]);
                        break;
                    }
                    int b2 = VirCard.getIndexIn13(vir.getBanker()[0].charAt(0));
                    int b3 = VirCard.getIndexIn13(vir.getBanker()[1].charAt(0));
                    // Card indexes of 10 or more count as zero; for example, indexes 4 and 12 give
                    // 4 + 0 = 4, and a last digit of 8 or 9 skips slot 7.
                    int bc = (b2 >= 10 ? 0 : b2) + (b3 >= 10 ? 0 : b3);
                    if (bc % 10 == 8 || bc % 10 == 9) {
                        break;
                    }
                    int a2 = VirCard.getIndexIn13(vir.getPlayer()[0].charAt(0));
                    int a3 = VirCard.getIndexIn13(vir.getPlayer()[1].charAt(0));
                    int a4 = vir.getPlayer()[2].isEmpty() ? 0 : VirCard.getIndexIn13(vir.getPlayer()[2].charAt(0));
                    int ac = (a2 >= 10 ? 0 : a2) + (a3 >= 10 ? 0 : a3) + (a4 >= 10 ? 0 : a4);

                    // This reads as a1 - (ac % 10); for example, a1 = 7 with player indexes 6, 5
                    // and 2 gives 13, last digit 3, and 7 - 3 = 4 > 3 flashes slot 7.
                    if (a1 - ac % 10 > 3) {
                        setImg(imageViews[7]);
                    }
                }
                break;


            case "5":
            case "6":
            case "7":
            case "8":
                // This mirrors the first group with banker and player swapped, and it flashes slot
                // 6 instead of slot 7.
                setImg(imageViews[5]);
                int b1 = Integer.valueOf(results[2]);
                if (playMethod == PlayMethod.Dragon) {

                    VirPoker vir = JSON.parseObject(poker, VirPoker.class);

                    if ((b1 == 8 || b1 == 9) && vir.getPlayer()[2].isEmpty()) {
                        setImg(imageViews[6]);
                        break;
                    }
                    int a2 = VirCard.getIndexIn13(vir.getPlayer()[0].charAt(0));
                    int a3 = VirCard.getIndexIn13(vir.getPlayer()[1].charAt(0));
                    int ac = (a2 >= 10 ? 0 : a2) + (a3 >= 10 ? 0 : a3);
                    if (ac % 10 == 8 || ac % 10 == 9) {
                        break;
                    }

                    int b2 = VirCard.getIndexIn13(vir.getBanker()[0].charAt(0));
                    int b3 = VirCard.getIndexIn13(vir.getBanker()[1].charAt(0));
                    int b4 = vir.getBanker()[2].isEmpty() ? 0 : VirCard.getIndexIn13(vir.getBanker()[2].charAt(0));
                    int bc = (b2 >= 10 ? 0 : b2) + (b3 >= 10 ? 0 : b3) + (b4 >= 10 ? 0 : b4);

                    if (b1 - bc % 10 > 3) {
                        setImg(imageViews[6]);
                    }
                }
                break;


            case "9":
            case "10":
            case "11":
            case "12":
                // Falls through to default, which only breaks.
                setImg(imageViews[0]);

            default:
                break;
        }
        // The second and fourth code of each group of four flash slot 3. In Pair mode these codes
        // always flash slot 6 as well, and slot 7 when the first two characters of the banker's
        // first two card strings match.
        switch (results[0]) {
            case "8":
            case "6":
            case "4":
            case "2":
            case "10":
            case "12":
                setImg(imageViews[3]);
                if (playMethod == PlayMethod.Pair) {
                    setImg(imageViews[6]);
                    VirPoker vir = JSON.parseObject(poker, VirPoker.class);
                    if (vir.getBanker()[0].substring(0, 2).equals(vir.getBanker()[1].substring(0, 2))) {
                        setImg(imageViews[7]);
                    }
                }
        }
        // The third and fourth code of each group flash slot 1, with the same Pair-mode check
        // applied to the player's cards.
        switch (results[0]) {
            case "3":
            case "4":
            case "7":
            case "8":
            case "11":
            case "12":
                setImg(imageViews[1]);
                if (playMethod == PlayMethod.Pair) {
                    setImg(imageViews[6]);
                    VirPoker vir = JSON.parseObject(poker, VirPoker.class);
                    if (vir.getPlayer()[0].substring(0, 2).equals(vir.getPlayer()[1].substring(0, 2))) {
                        setImg(imageViews[7]);
                    }
                }

        }

        if (playMethod == PlayMethod.Classic) {
            // Applies only while the luzi list of the table at AppState.getMaxBet() has at most 20
            // entries; the second field "1" flashes slot 6, "2" flashes slot 7, and any other
            // value flashes nothing.
            if (AppState.getTableModels().get(AppState.getMaxBet()).getLuzi().size() <= 20)
                switch (results[1]) {
                    case "1":
                        setImg(imageViews[6]);
                        break;
                    case "2":
                        setImg(imageViews[7]);
                        break;
                }
        }


    }

    /**
     * Restores full alpha and hides every slot; it does nothing before initViews has run.
     */
    public void hideAll() {
        if (imageViews != null)
            for (ImageView im : imageViews) {
                im.setAlpha(1);
                im.setVisibility(INVISIBLE);
            }
    }

    public void setPlaymethod(PlayMethod playMethod) {
        this.playMethod = playMethod;
    }
}
