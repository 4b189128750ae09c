/*
 * Animates the cards of an Andar Bahar round. Two rows of 26 card views each are built in code. A
 * fade-in (400 ms) and a fade-out (600 ms) of the bottom layout are prepared. Card data arrives as
 * JSON, is parsed into AndarBaharPoker and dealt card by card. isOpened tracks the round:
 * openPoker clears every card view and sets it, and showBottom (reached through showResult or
 * lockResult) clears it, so the next showPokerJson starts from empty rows. Each view's checked
 * flag marks a slot as already dealt, so repeated updates only animate cards that are new.
 */
package com.ca.dg.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.model.AndarBaharPoker;
import com.ca.http.util.Logger;
import com.ca.dg.view.custom.other.CheckedImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class AndarBaharPokerFragment extends BaseFragment implements Animator.AnimatorListener {

    RelativeLayout bottomLayout;
    public View rootView2;
    ObjectAnimator showAnimator;
    ObjectAnimator hideAnimator;
    Activity activity2;
    RelativeLayout topLeftLayout;
    RelativeLayout bottomLeftLayout;
    private ArrayList<CheckedImageView> topPokers;
    private ArrayList<CheckedImageView> bottomPokers;
    private CheckedImageView commonPoker;
    private TextView numText;


    /**
     * Index 0 holds 0, so card numbers 1 to 52 index this array directly. showPoker only passes
     * positive card numbers, and a card number above 52 would fall outside the array.
     */
    public int[] pokerResIds = new int[]{0, R.drawable.puke1, R.drawable.puke2, R.drawable.puke3,
            R.drawable.puke4, R.drawable.puke5,
            R.drawable.puke6, R.drawable.puke7, R.drawable.puke8, R.drawable.puke9,
            R.drawable.puke10, R.drawable.puke11, R.drawable.puke12, R.drawable.puke13,
            R.drawable.puke14, R.drawable.puke15, R.drawable.puke16, R.drawable.puke17,
            R.drawable.puke18, R.drawable.puke19, R.drawable.puke20, R.drawable.puke21,
            R.drawable.puke22, R.drawable.puke23, R.drawable.puke24, R.drawable.puke25,
            R.drawable.puke26, R.drawable.puke27, R.drawable.puke28, R.drawable.puke29,
            R.drawable.puke30, R.drawable.puke31, R.drawable.puke32, R.drawable.puke33,
            R.drawable.puke34, R.drawable.puke35,
            R.drawable.puke36, R.drawable.puke37, R.drawable.puke38, R.drawable.puke39,
            R.drawable.puke40, R.drawable.puke41,
            R.drawable.puke42, R.drawable.puke43, R.drawable.puke44, R.drawable.puke45,
            R.drawable.puke46, R.drawable.puke47,
            R.drawable.puke48, R.drawable.puke49, R.drawable.puke50, R.drawable.puke51,
            R.drawable.puke52
    };
    /**
     * The same layout as pokerResIds. dealCard uses this array only for a view dealt with index 0.
     */
    public int[] pokerDarkResIds = new int[]{0, R.drawable.puked1, R.drawable.puked2, R.drawable.puked3,
            R.drawable.puked4, R.drawable.puked5,
            R.drawable.puked6, R.drawable.puked7, R.drawable.puked8, R.drawable.puked9,
            R.drawable.puked10, R.drawable.puked11, R.drawable.puked12, R.drawable.puked13,
            R.drawable.puked14, R.drawable.puked15, R.drawable.puked16, R.drawable.puked17,
            R.drawable.puked18, R.drawable.puked19, R.drawable.puked20, R.drawable.puked21,
            R.drawable.puked22, R.drawable.puked23, R.drawable.puked24, R.drawable.puked25,
            R.drawable.puked26, R.drawable.puked27, R.drawable.puked28, R.drawable.puked29,
            R.drawable.puked30, R.drawable.puked31, R.drawable.puked32, R.drawable.puked33,
            R.drawable.puked34, R.drawable.puked35,
            R.drawable.puked36, R.drawable.puked37, R.drawable.puked38, R.drawable.puked39,
            R.drawable.puked40, R.drawable.puked41,
            R.drawable.puked42, R.drawable.puked43, R.drawable.puked44, R.drawable.puked45,
            R.drawable.puked46, R.drawable.puked47,
            R.drawable.puked48, R.drawable.puked49, R.drawable.puked50, R.drawable.puked51,
            R.drawable.puked52
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView2 = inflater.inflate(R.layout.fragment_showpoker_andarbahar, container, false);
        initViews(rootView2);
        return rootView2;
    }


    private void initViews(View rootView) {
        activity2 = getActivity();
        bottomLayout = (RelativeLayout) rootView.findViewById(R.id.bottom);
        topLeftLayout = (RelativeLayout) rootView.findViewById(R.id.top_left);
        bottomLeftLayout = (RelativeLayout) rootView.findViewById(R.id.bottom_left);
        commonPoker = (CheckedImageView) rootView.findViewById(R.id.poker_common);
        numText = (TextView) rootView.findViewById(R.id.text_num);
        topPokers = new ArrayList<>();
        bottomPokers = new ArrayList<>();

        // Every view is sized by the same height-based helper (60 by 90), so the two rows keep
        // equal proportions on any screen. The views get no RelativeLayout rules, so each one
        // starts at the top-left of its row, and the translate animation in dealCard moves it.
        for (int i = 0; i < 26; i++) {
            CheckedImageView imageView = new CheckedImageView(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AutoUtils.getPercentHeightSize(60), AutoUtils.getPercentHeightSize(90));
            imageView.setLayoutParams(params);
            topPokers.add(imageView);
            topLeftLayout.addView(imageView);
        }
        for (int i = 0; i < 26; i++) {
            CheckedImageView imageView = new CheckedImageView(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AutoUtils.getPercentHeightSize(60), AutoUtils.getPercentHeightSize(90));
            imageView.setLayoutParams(params);
            bottomPokers.add(imageView);
            bottomLeftLayout.addView(imageView);
        }
        // The animators must exist before the state check below, because showPokerJson and
        // lockResult start them.
        prepareAnimations();

        // When the fragment is created in the middle of a round, the table state chooses the
        // starting view. States 2 and 4 replay the table's card JSON, state 5 goes straight to the
        // result display, and any other state leaves the rows empty.
        if (AppState.getTableModels().get(AppState.getMaxBet()).getState() == 2 ||
                AppState.getTableModels().get(AppState.getMaxBet()).getState() == 4) {
            showPokerJson(AppState.getTableModels().get(AppState.getMaxBet()).getPoker());
        } else if (AppState.getTableModels().get(AppState.getMaxBet()).getState() == 5) {
            lockResult();
        }
    }


    public void prepareAnimations() {
        // Marks the fragment ready, which initShowPoker requires before it does anything.
        isReady = true;
        showAnimator = ObjectAnimator.ofFloat(bottomLayout, "alpha", 0, 1);
        showAnimator.setDuration(400);
        hideAnimator = ObjectAnimator.ofFloat(bottomLayout, "alpha", 1, 0);
        hideAnimator.setDuration(600);
        onAnimationsPrepared();
    }

    public void openPoker() {


        Log.i("我的信息", "openPokeropenPokeropenPoker");
        if (!isOpened) {

            // The common card is cleared and unchecked so that showPoker deals it again in the
            // next round.
            commonPoker.setBackgroundResource(0);
            commonPoker.checked = false;

            for (int i = 0; i < topPokers.size(); i++) {

                topPokers.get(i).setBackground(null);
                topPokers.get(i).checked = false;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topPokers.get(i).getLayoutParams();
                // Setting topMargin to 0 undoes the lift that dealCard gives to cards matching the
                // joker's rank.
                layoutParams.topMargin = AutoUtils.getPercentWidthSize(0);
                topPokers.get(i).setLayoutParams(layoutParams);
            }
            for (int i = 0; i < bottomPokers.size(); i++) {

                bottomPokers.get(i).setBackground(null);
                bottomPokers.get(i).checked = false;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomPokers.get(i).getLayoutParams();
                layoutParams.topMargin = AutoUtils.getPercentWidthSize(0);
                bottomPokers.get(i).setLayoutParams(layoutParams);
            }
            pokerCount = 0;
            numText.setText(pokerCount + "");
            // Listeners from earlier opens are removed before starting, because each open adds
            // another one.
            showAnimator.removeAllListeners();
            showAnimator.start();
            showAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });

            isOpened = true;
        }
    }

    public void showPokerJson(String pokerJson) {
        // Opening first resets the card views and the counter, but only when the previous round
        // was closed by showBottom.
        if (!isOpened) {
            openPoker();
        }

        if (pokerJson == null || pokerJson.isEmpty()) {
            return;
        }

        // fastjson maps the string onto AndarBaharPoker. A payload that fastjson cannot parse
        // makes this call throw and nothing is shown.
        AndarBaharPoker andarBaharPoker = JSON.parseObject(pokerJson, AndarBaharPoker.class);
        showPoker(andarBaharPoker);
    }

    public void showPoker(AndarBaharPoker pokers) {
        Log.i("我的信息", "andarbahar poker:" + pokers);
        if (pokers == null) {
            return;
        }


        // Only showPoker takes lock2, so two showPoker calls cannot interleave their checked flags
        // and pokerCount updates.
        synchronized (lock2) {
            if (commonPoker.checked == false) {
                // The joker string must hold a whole number from 1 to 52. Integer.parseInt throws
                // on anything else, and 0 or a number above 52 does not select a card image.
                if (pokers.getJoker() != null && !"".equals(pokers.getJoker())) {
                    Bitmap image = BitmapFactory.decodeResource(this.getResources(),
                            pokerDarkResIds[Integer.parseInt(pokers.getJoker())]);
                    BitmapDrawable dra = new BitmapDrawable(image);
                    commonPoker.setBackground(dra);
                    dealCard(commonPoker, Integer.parseInt(pokers.getJoker()), 0, 0);
                    commonPoker.checked = true;
                }
            }

            // Converts the joker to a rank from 1 to 13, with 13 when the joker is absent or a
            // multiple of 13. For example, joker 15 gives 15 % 13 = 2, and joker 26 gives 0, so
            // the rank stays 13.
            int jokerRes = 13;
            if (pokers.getJoker() != null && !"".equals(pokers.getJoker())
                    && Integer.parseInt(pokers.getJoker()) % 13 != 0) {
                jokerRes = Integer.parseInt(pokers.getJoker()) % 13;
            }


            // Row slot i takes andarIndexs[i] and baharIndexs[i]. baharIndexs must therefore be at
            // least as long as andarIndexs, and neither array may have more than 26 entries, which
            // is the number of card views in each row.
            for (int i = 0; i < pokers.andarIndexs.length; i++) {


                if (pokers.andarIndexs[i] > 0) {

                    // An already dealt slot is skipped. A later update that repeats earlier cards
                    // therefore animates only the new ones, and pokerCount counts each card once.
                    if (topPokers.get(i).checked == false) {
                        dealCard(topPokers.get(i), pokers.andarIndexs[i], i, jokerRes);
                        topPokers.get(i).checked = true;
                        pokerCount++;
                    }
                }


                if (pokers.baharIndexs[i] > 0) {
                    if (bottomPokers.get(i).checked == false) {
                        dealCard(bottomPokers.get(i), pokers.baharIndexs[i], i, jokerRes);
                        bottomPokers.get(i).checked = true;
                        pokerCount++;

                    }

                }


            }
            // Shows the total number of cards dealt in both rows since the last openPoker.
            numText.setText(pokerCount + "");

        }

    }

    /**
     * startViewResId is the view that is animated and endViewResId is the card number used to
     * index the image arrays. The card flips with poker_turn1, gets its image, plays poker_turn2
     * and then slides right.
     */
    private void dealCard(final CheckedImageView startViewResId, final int endViewResId, final int index, int jokerRes) {


        // Takes the card's rank from 1 to 13 with the same rule as the joker. For example, card 27
        // gives 1 and card 39 gives 0, which becomes 13.
        int pukeRank = endViewResId % 13;
        if (pukeRank == 0) {
            pukeRank = 13;
        }

        // A card whose rank matches the joker's is raised by a negative top margin. The common
        // card is passed jokerRes 0, which no rank from 1 to 13 equals, so it is never raised.
        if (pukeRank == jokerRes) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) startViewResId.getLayoutParams();
            layoutParams.topMargin = AutoUtils.getPercentWidthSize(-6);
            startViewResId.setLayoutParams(layoutParams);
        }
        Animation keyAnim = AnimationUtils.loadAnimation(getContext(), R.anim.poker_turn1);
        Animation darkAnim = AnimationUtils.loadAnimation(getContext(), R.anim.poker_turn2);
        int anmPixel = 0;
        // Slide distance before AutoUtils.getPercentWidthSize: index 0 gives 57*18 = 1026, and other indexes
        // give 1086 - 39*index - 97. For example, index 1 gives 950 and index 10 gives 599, so
        // later cards travel less.
        if (index == 0) {

            anmPixel = AutoUtils.getPercentWidthSize(57 * 18);

        } else {
            anmPixel = AutoUtils.getPercentWidthSize(1086 - 13 * index * 3 - 85 - 12);
        }

        final TranslateAnimation anim = new TranslateAnimation(0, anmPixel, 0, 0);
        anim.setDuration(200);


        keyAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Index 0 chooses the dark image. This holds for the common card and for the first
                // card in each row, since both are dealt with index 0.
                if (index == 0) {
                    startViewResId.setBackgroundResource(pokerDarkResIds[endViewResId]);

                } else {
                    startViewResId.setBackgroundResource(pokerResIds[endViewResId]);

                }
                // poker_turn2 starts only after poker_turn1 has ended, so the image change happens
                // between the two halves of the flip.
                startViewResId.startAnimation(darkAnim);
                darkAnim.start();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // 翻牌后平移到位
        startViewResId.startAnimation(keyAnim);
        keyAnim.start();


        // The listener is attached after keyAnim has started, but it is already in place when
        // darkAnim runs, because darkAnim starts only from keyAnim's end callback.
        darkAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // fillAfter keeps the card at its translated spot. Without it the view would snap
                // back to the top-left of its row when the slide ends.
                anim.setFillAfter(true);
                startViewResId.startAnimation(anim);
                anim.start();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }


    /**
     * Set by prepareAnimations. initShowPoker does nothing until this is true.
     */
    private boolean isReady = false;
    private boolean isShowInited = false;

    /**
     * Sets isShowInited once, and only after isReady; every later call returns early.
     */
    public void initShowPoker(String json) {

        Log.i("我的信息", "initShowPoker");
        if (!isReady || isShowInited) {
            return;
        }
        isShowInited = true;
    }

    /**
     * True between openPoker and showBottom. While it is set, showPokerJson adds cards without
     * clearing the rows.
     */
    private boolean isOpened = false;


    public void showResult(String pokerStr) {


        Logger.i("结果", "showResult pokerStr" + pokerStr);
        // A null or empty result string leaves the cards as they are.
        if (pokerStr == null || pokerStr.isEmpty()) {
            return;
        }
        lockResult();
    }


    /**
     * Reset by openPoker and raised by showPoker for each newly dealt row card; the common card is
     * not counted.
     */
    private int pokerCount = 0;

    private Object lock2 = new Object();


    public void lockResult() {
        Logger.i("结果", "showResult lock" + lock2);
        showBottom();
    }

    public void showBottom() {

        // The bottom layout is made visible and faded from 1 to 0, and the common card's image is
        // cleared.
        bottomLayout.setVisibility(View.VISIBLE);
        hideAnimator.start();
        commonPoker.setBackgroundResource(0);

        // Clearing the flag makes the next showPokerJson call openPoker, which resets every card
        // view and the counter.
        isOpened = false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both animators are ended with their listeners removed before the references are dropped.
        cancelAnimator(showAnimator);
        showAnimator = null;
        cancelAnimator(hideAnimator);
        hideAnimator = null;

        bottomLayout = null;
        commonPoker = null;
        activity2 = null;

    }


    private void cancelAnimator(ObjectAnimator animator) {
        if (animator != null) {
            // Listeners are removed before end(), so ending the animator does not call back into a
            // destroyed fragment.
            animator.removeAllListeners();
            animator.end();
        }
    }


    private void cancelAnimatorSet(AnimatorSet set) {
        if (set != null) {
            set.removeAllListeners();
            set.end();
        }
    }

    private void cancelAnimation(Animation animation) {
        if (animation != null) {
            animation.setAnimationListener(null);
            animation.cancel();
        }
    }


    private void onAnimationsPrepared() {
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
