/*
 * Shows the cards and hand results of a round with a banker and three players, for the table model
 * keyed by AppState.getMaxBet(). showPoker parses a poker JSON string into ThreeFacePoker and
 * flips each newly dealt card; once all three cards of a hand face up, showHandResult and
 * setHandText write that hand's text. showResult reads a comma-separated result string and plays
 * an SVGA animation aligned over the matching hand layouts. reset slides the panel out and clears
 * the tracking state, so the next showPoker call starts a new round through resetCards. Calls
 * share lastPoker, the checked flags on the card views and bankerHead, and the layoutShown and
 * flipped flags.
 */
package com.ca.dg.fragment;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.model.ThreeFacePoker;
import com.ca.http.util.Logger;
import com.ca.dg.view.custom.other.CheckedImageView;
import com.ca.dg.viewModel.TableViewModel;
import com.opensource.svgaplayer.SVGAImageView;
import com.zhy.autolayout.utils.AutoUtils;

public class ThreeFaceShowPokerFragment extends BaseFragment {
    public View rootView9;
    private SVGAImageView player1ResultAnim;
    private SVGAImageView player2ResultAnim;
    private SVGAImageView player3ResultAnim;
    private SVGAImageView bankerResultAnim;
    RelativeLayout player1Layout, player2Layout, player3Layout, bankerLayout;
    /**
     * Card values from the previous showPoker call, used to spot a card whose value changed after
     * it was already face up; reset clears it.
     */
    private ThreeFacePoker lastPoker = null;
    /**
     * Twelve slots in pokerIndexs order: 0-2 banker, 3-5 player1, 6-8 player2, 9-11 player3. Each
     * view's checked flag marks a card already turned face up.
     */
    private CheckedImageView[] cardViews;
    private CheckedImageView bankerHead;
    private RelativeLayout allLayout;
    private TextView player1ResultText, player2ResultText, player3ResultText, bankerResultText;
    private ObjectAnimator slideInAnimator, slideOutAnimator;
    private float offsetY, offsetX, containerWidth;
    /**
     * layoutShown is set only by initSlide; flipped is true between resetCards (slide in) and
     * reset (slide out), so showPoker resets the cards once per round.
     */
    private boolean layoutShown, flipped;
    /**
     * Index 0 holds 0 instead of a drawable, so an undealt value of 0 passed to
     * setBackgroundResource removes the background; values 1 to 53 map to pk_vir_N, and resetCards
     * and reset use pk_vir_53 as the face-down image.
     */
    public static int [] pokerDrawables = new int[] {
            0,
            R.drawable.pk_vir_1,
            R.drawable.pk_vir_2,
            R.drawable.pk_vir_3,
            R.drawable.pk_vir_4,
            R.drawable.pk_vir_5,
            R.drawable.pk_vir_6,
            R.drawable.pk_vir_7,
            R.drawable.pk_vir_8,
            R.drawable.pk_vir_9,
            R.drawable.pk_vir_10,
            R.drawable.pk_vir_11,
            R.drawable.pk_vir_12,
            R.drawable.pk_vir_13,
            R.drawable.pk_vir_14,
            R.drawable.pk_vir_15,
            R.drawable.pk_vir_16,
            R.drawable.pk_vir_17,
            R.drawable.pk_vir_18,
            R.drawable.pk_vir_19,
            R.drawable.pk_vir_20,
            R.drawable.pk_vir_21,
            R.drawable.pk_vir_22,
            R.drawable.pk_vir_23,
            R.drawable.pk_vir_24,
            R.drawable.pk_vir_25,
            R.drawable.pk_vir_26,
            R.drawable.pk_vir_27,
            R.drawable.pk_vir_28,
            R.drawable.pk_vir_29,
            R.drawable.pk_vir_30,
            R.drawable.pk_vir_31,
            R.drawable.pk_vir_32,
            R.drawable.pk_vir_33,
            R.drawable.pk_vir_34,
            R.drawable.pk_vir_35,
            R.drawable.pk_vir_36,
            R.drawable.pk_vir_37,
            R.drawable.pk_vir_38,
            R.drawable.pk_vir_39,
            R.drawable.pk_vir_40,
            R.drawable.pk_vir_41,
            R.drawable.pk_vir_42,
            R.drawable.pk_vir_43,
            R.drawable.pk_vir_44,
            R.drawable.pk_vir_45,
            R.drawable.pk_vir_46,
            R.drawable.pk_vir_47,
            R.drawable.pk_vir_48,
            R.drawable.pk_vir_49,
            R.drawable.pk_vir_50,
            R.drawable.pk_vir_51,
            R.drawable.pk_vir_52,
            R.drawable.pk_vir_53};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView9 = inflater.inflate(R.layout.fragment_three_face_show_poker, container, false);
        bindViews();
        return rootView9;
    }

    private void bindViews() {
        bankerResultAnim=rootView9.findViewById(R.id.result_banker_sg);
        player1ResultAnim=rootView9.findViewById(R.id.result_player1_sg);
        player2ResultAnim=rootView9.findViewById(R.id.result_player2_sg);
        player3ResultAnim=rootView9.findViewById(R.id.result_player3_sg);
        // Sizes scaled by AutoUtils from design units; alignView and alignPlayer3 subtract the
        // offsets, and containerWidth feeds alignPlayer3's right margin.
        offsetX = AutoUtils.getPercentWidthSize(20);
        offsetY = AutoUtils.getPercentHeightSize(20);
        containerWidth = AutoUtils.getPercentWidthSize(1334);
        cardViews = new CheckedImageView[12];
        allLayout = rootView9.findViewById(R.id.all);
        bankerLayout = rootView9.findViewById(R.id.banker);
        player2Layout = rootView9.findViewById(R.id.player2);
        player1Layout = rootView9.findViewById(R.id.player1);
        player3Layout = rootView9.findViewById(R.id.player3);
        bankerHead = rootView9.findViewById(R.id.banker_head);
        cardViews[0] = rootView9.findViewById(R.id.banker1);
        cardViews[1] = rootView9.findViewById(R.id.banker2);
        cardViews[2] = rootView9.findViewById(R.id.banker3);
        cardViews[3] = rootView9.findViewById(R.id.player1_1);
        cardViews[4] = rootView9.findViewById(R.id.player1_2);
        cardViews[5] = rootView9.findViewById(R.id.player1_3);
        cardViews[6] = rootView9.findViewById(R.id.player2_1);
        cardViews[7] = rootView9.findViewById(R.id.player2_2);
        cardViews[8] = rootView9.findViewById(R.id.player2_3);
        cardViews[9] = rootView9.findViewById(R.id.player3_1);
        cardViews[10] = rootView9.findViewById(R.id.player3_2);
        cardViews[11] = rootView9.findViewById(R.id.player3_3);
        bankerResultText = rootView9.findViewById(R.id.tv_banker_result);
        player1ResultText = rootView9.findViewById(R.id.tv_player1_result);
        player2ResultText = rootView9.findViewById(R.id.tv_player2_result);
        player3ResultText = rootView9.findViewById(R.id.tv_player3_result);
        // initSlide must run before the showPoker calls below, because resetCards starts
        // slideInAnimator.
        initSlide();
        // Restores a round already in progress: state 2 shows only the cards, state 5 also shows
        // the result, and any other state leaves the panel face down and hidden.
        int state = AppState.getTableModels().get(AppState.getMaxBet()).getState();
        if(state == 2) {
            showPoker(AppState.getTableModels().get(AppState.getMaxBet()).getPoker());
        } else if (state == 5) {
            showPoker(AppState.getTableModels().get(AppState.getMaxBet()).getPoker());
            showResult(AppState.getTableModels().get(AppState.getMaxBet()).getResult());
        }
    }

    public void initSlide() {
        layoutShown = true;
        // The panel starts pushed down by bth; slideIn animates translationY from bth to 0, and
        // slideOut animates it back.
        int bth = AutoUtils.getPercentHeightSize(272);
        allLayout.setTranslationY(bth);
        Logger.e("poker", "bth = " + bth);
        // 滑入
        slideInAnimator = ObjectAnimator.ofFloat(allLayout, "translationY", new float[]{(float) bth, 0});
        slideInAnimator.setDuration(400);


        // 滑出
        slideOutAnimator = ObjectAnimator.ofFloat(allLayout, "translationY", new float[]{0, (float) bth});
        slideOutAnimator.setDuration(400);

    }

    public void resetCards() {
        // One decoded bitmap wrapped in one drawable is shared as the face-down image by all
        // twelve card views.
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.pk_vir_53);
        BitmapDrawable cover = new BitmapDrawable(b);

        for (int i = 0; i < cardViews.length; i++) {
            cardViews[i].setBackground(cover);
            cardViews[i].checked = false;
        }
        // The banker head can show its card before any other card turns, taken from the table
        // model; a result of 0 leaves it unchecked with no background.
        int firstCard = getFirstCard();
        bankerHead.checked = firstCard != 0;
        bankerHead.setBackgroundResource(pokerDrawables[firstCard]);
        bankerResultText.setVisibility(View.INVISIBLE);
        player1ResultText.setVisibility(View.INVISIBLE);
        player2ResultText.setVisibility(View.INVISIBLE);
        player3ResultText.setVisibility(View.INVISIBLE);
        // Setting flipped here keeps later showPoker calls in the same round from resetting cards
        // that are already face up.
        if (layoutShown) {
            slideInAnimator.start();
            flipped = true;
        }
    }

    public void showPoker(String poker) {
        // The reset runs before the null check, so even an empty poker string starts a new round.
        if(!flipped) {
            resetCards();
        }
        if (poker == null || poker.isEmpty()) return;
        ThreeFacePoker pokerObj = JSON.parseObject(poker, ThreeFacePoker.class);
        if(pokerObj == null) return;
        if(!bankerHead.checked) {
            bankerHead.setBackgroundResource(pokerDrawables[pokerObj.getFirstcard()]);
            bankerHead.checked = true;
        }
        // A value above 0 on a card not yet shown gets the flip animation. A card already shown
        // whose value differs from lastPoker is redrawn directly. Example: index 4 goes 0, 17, 17,
        // 20 over four calls; it flips to pk_vir_17, is left alone, then switches straight to
        // pk_vir_20.
        for(int i = 0; i < pokerObj.pokerIndexs.length; i++) {
            if(pokerObj.pokerIndexs[i] > 0 && !cardViews[i].checked) {
                flipCard(cardViews[i], pokerObj.pokerIndexs[i]);
                cardViews[i].checked = true;
                showHandResult(i, pokerObj);
            } else if(lastPoker != null && pokerObj.pokerIndexs[i] > 0 && cardViews[i].checked && pokerObj.pokerIndexs[i] != lastPoker.pokerIndexs[i]) {
                int d = pokerDrawables[pokerObj.pokerIndexs[i]];
                cardViews[i].setBackgroundResource(d);
                showHandResult(i, pokerObj);
            }
        }
        // Stored after the loop so the next call compares against this call's values.
        lastPoker = pokerObj;
    }

    /**
     * Maps a card index to the first slot of its hand: 0-2 to 0, 3-5 to 3, 6-8 to 6, otherwise 9.
     * Example: index 7 checks slots 6, 7 and 8. Text is written only when all three are checked,
     * and showPoker sets checked before calling this so the current card counts.
     */
    private void showHandResult(int index, ThreeFacePoker pokerObj) {
        int i = 9;
        if (index < 3) {
            i = 0;
        } else if (index < 6) {
            i = 3;
        } else if (index < 9) {
            i = 6;
        }
        if (cardViews[i].checked && cardViews[i + 1].checked && cardViews[i + 2].checked) {
            switch (i) {
                case 0:
                    setHandText(bankerResultText, pokerObj.pokerIndexs[0], pokerObj.pokerIndexs[1], pokerObj.pokerIndexs[2]);
                    break;
                case 3:
                    setHandText(player1ResultText, pokerObj.pokerIndexs[3], pokerObj.pokerIndexs[4], pokerObj.pokerIndexs[5]);
                    break;
                case 6:
                    setHandText(player2ResultText, pokerObj.pokerIndexs[6], pokerObj.pokerIndexs[7], pokerObj.pokerIndexs[8]);
                    break;
                case 9:
                    setHandText(player3ResultText, pokerObj.pokerIndexs[9], pokerObj.pokerIndexs[10], pokerObj.pokerIndexs[11]);
                    break;
            }
        }
    }

    public void showResult(String result) {
        String [] rs = result.split(",");
        // If the banker's first card is not yet shown, the cards are redrawn from the table
        // model's poker string before the result is shown.
        if(!cardViews[0].checked) {
            showPoker(AppState.getTableModels().get(AppState.getMaxBet()).getPoker());
        }
        if (rs.length > 9) {
            // one bit per player whose result is "2" or "3"; the banker animation plays only when none is set
            int v = 0;
            // Field 7 is split on '|' and its second part holds player1's code; fields 8 and 9 are
            // compared whole. A code of "2" aligns and plays that player's animation, while "3"
            // only sets the bit.
            String[] s6 = rs[7].split("\\|");
            if("2".equals(s6[1])) {
                v |= 1;
                alignView(player1Layout, player1ResultAnim);
            } else if ("3".equals(rs[7].split("\\|")[1])) {
                v |= 1;
            }
            if("2".equals(rs[8])) {
                v |= 2;
                alignView(player2Layout, player2ResultAnim);
            } else if("3".equals(rs[8])) {
                v |= 2;
            }
            if("2".equals(rs[9])) {
                v |= 4;
                alignPlayer3();
            } else if("3".equals(rs[9])) {
                v |= 4;
            }
            if(v == 0) {
                alignView(bankerLayout, bankerResultAnim);
            }
        }
    }

    /**
     * Places the animation at the hand layout's position minus the offsets, using left and top
     * margins. Example: a layout at x = 300 with offsetX = 20 gives leftMargin 280. Layout is
     * requested only when the position differs, but the animation always starts.
     */
    private void alignView(RelativeLayout r, SVGAImageView v){
        float x = r.getX()-offsetX;
        float y = r.getY()-offsetY;
        if(v.getX() != (int) x || v.getY() != (int) y) {
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) v.getLayoutParams();
            p.leftMargin = (int)x;
            p.topMargin = (int)y;
            v.requestLayout();
        }

        v.startAnimation();
    }
    /**
     * Like alignView, but also sets a right margin of containerWidth minus the layout width minus
     * x. Example: 1334 - 300 - 980 = 54.
     */
    private void alignPlayer3() {
        float x = player3Layout.getX() - offsetX;
        float y = player3Layout.getY() - offsetY;
        if (player3ResultAnim.getX() != (int)x || player3ResultAnim.getY() != (int) y) {
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) player3ResultAnim.getLayoutParams();
            p.leftMargin = (int) x;
            p.rightMargin = (int) (containerWidth - player3Layout.getWidth() - x);
            p.topMargin = (int) y;
            player3ResultAnim.requestLayout();
        }
        player3ResultAnim.startAnimation();
    }

    /**
     * Clearing flipped makes the next showPoker call run resetCards, and clearing lastPoker stops
     * the next round from being compared with this one. The card views keep their faces until that
     * reset.
     */
    public void reset() {
        if (layoutShown) {
            slideOutAnimator.start();
            flipped = false;
        }
        lastPoker = null;
        bankerResultAnim.stopAnimation();
        player2ResultAnim.stopAnimation();
        player3ResultAnim.stopAnimation();
        player1ResultAnim.stopAnimation();
        bankerHead.checked = false;
        bankerHead.setBackgroundResource(R.drawable.pk_vir_53);
    }

    /**
     * The shrink animation runs first, and its end handler swaps in the face image and starts
     * grow, so the face changes mid-turn. The caller sets checked at once, before the animation
     * ends.
     */
    private void flipCard(final CheckedImageView imageView, final int index) {
        final Animation shrink = AnimationUtils.loadAnimation(this.getContext(), R.anim.poker_turn1);
        final Animation grow = AnimationUtils.loadAnimation(this.getContext(), R.anim.poker_turn2);
        shrink.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageView.setBackgroundResource(pokerDrawables[index]);
                imageView.startAnimation(grow);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageView.startAnimation(shrink);
    }


    /**
     * A card counts as a face card when its value mod 13 is 0, 11 or 12. Points are the sum of the
     * other cards' mod-13 values, mod 10. Example: 12, 5, 21 gives one face card (12) and points
     * (5 + 8) % 10 = 3, so single_face_s shows "3".
     */
    private void setHandText(TextView textView, int card1, int card2, int card3) {
        textView.setVisibility(View.VISIBLE);
        int c = 0;
        card1 = card1 % 13;
        if (card1 == 0 || card1 > 10) {
            c++;
        }
        card3 = card3 % 13;
        if (card3 == 0 || card3 > 10) {
            c++;
        }
        card2 = card2 % 13;
        if (card2 == 0 || card2 > 10) {
            c++;
        }
        int v1 = card3 > 10 ? 0 : card3;
        int v2 = card2 > 10 ? 0 : card2;
        int v3 = card1 > 10 ? 0 : card1;

        int v =  (v1 + v2 + v3 ) % 10;
        // With three face cards the text carries no points; with two, one or none it uses
        // pair_face_s, single_face_s or single_s, each formatted with the points.
        if (c == 3) {
            textView.setText(R.string.san_face_s);
        } else if (c == 2) {
            textView.setText(String.format(AppState.resources.getString(R.string.pair_face_s), String.valueOf(v)) );
        } else if(c == 1) {
            textView.setText(String.format(AppState.resources.getString(R.string.single_face_s),  String.valueOf(v)));
        } else {
            textView.setText(String.format(AppState.resources.getString(R.string.single_s), String.valueOf(v)));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.bankerHead =null;
        bankerResultText = null;
        player1ResultText = null;
        player2ResultText = null;
        player3ResultText = null;
        // Clears each card view's background and drops the references; ending the animators jumps
        // them to their final values.
        if(cardViews != null && cardViews.length > 0) {
            for(int i = 0; i < cardViews.length; i++) {
                if(cardViews[i]!=null) {
                    cardViews[i].setBackground(null);
                    cardViews[i] = null;
                }
            }
            cardViews = null;
        }
        allLayout = null;
        if(slideInAnimator != null) {
            slideInAnimator.end();
            slideInAnimator = null;
        }
        if(slideOutAnimator != null) {
            slideOutAnimator.end();
            slideOutAnimator = null;
        }

    }

    /**
     * Returns 0 when the table model is missing or when parsing or reading the poker string
     * throws; resetCards treats 0 as no first card.
     */
    private int getFirstCard() {
        TableViewModel tableViewModel = AppState.getTableModels().get(AppState.getMaxBet());
        if (tableViewModel != null) {
            try {
                ThreeFacePoker pokerObj = JSON.parseObject(tableViewModel.getPoker(), ThreeFacePoker.class);
                return pokerObj.getFirstcard();
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }
}
