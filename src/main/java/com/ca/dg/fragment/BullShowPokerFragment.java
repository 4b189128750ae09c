/*
 * Shows a table's card panel for a bull-style game: a banker and three players, each with five
 * card slots held in one 20-slot array in that order. Each poker update string is parsed into
 * BullPoker; newly dealt slots flip face up, and once a group's five cards are all up it shows
 * that group's result image, lights a three-card combination and plays sounds. updatePositions
 * places and starts the winner animations, and clearPoker slides the panel away so that the next
 * showPoker starts again from face-down cards. onCreateView builds the views and animators, then
 * restores from the current table model.
 */
package com.ca.dg.fragment;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.game.dg.app.AppState;
import com.ca.dg.util.MusicController;
import com.ca.dg.util.NumberUtil;
import com.ca.dg.model.BullPoker;
import com.ca.dg.service.SoundManager;
import com.ca.http.util.Logger;
import com.ca.dg.view.custom.other.CheckedImageView;
import com.ca.dg.viewModel.TableViewModel;
import com.opensource.svgaplayer.SVGAImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class BullShowPokerFragment extends BaseFragment {
    /**
     * Maps a card value from BullPoker to its face image; value 0 maps to resource 0, which
     * setBackgroundResource treats as no background, and pk_vir_53 is the image used for face-down
     * cards.
     */
    public static int[] cardDrawables = {
            0,
            R.drawable.pk_vir_1, R.drawable.pk_vir_2, R.drawable.pk_vir_3, R.drawable.pk_vir_4,
            R.drawable.pk_vir_5, R.drawable.pk_vir_6, R.drawable.pk_vir_7, R.drawable.pk_vir_8,
            R.drawable.pk_vir_9, R.drawable.pk_vir_10, R.drawable.pk_vir_11, R.drawable.pk_vir_12,
            R.drawable.pk_vir_13, R.drawable.pk_vir_14, R.drawable.pk_vir_15, R.drawable.pk_vir_16,
            R.drawable.pk_vir_17, R.drawable.pk_vir_18, R.drawable.pk_vir_19, R.drawable.pk_vir_20,
            R.drawable.pk_vir_21, R.drawable.pk_vir_22, R.drawable.pk_vir_23, R.drawable.pk_vir_24,
            R.drawable.pk_vir_25, R.drawable.pk_vir_26, R.drawable.pk_vir_27, R.drawable.pk_vir_28,
            R.drawable.pk_vir_29, R.drawable.pk_vir_30, R.drawable.pk_vir_31, R.drawable.pk_vir_32,
            R.drawable.pk_vir_33, R.drawable.pk_vir_34, R.drawable.pk_vir_35, R.drawable.pk_vir_36,
            R.drawable.pk_vir_37, R.drawable.pk_vir_38, R.drawable.pk_vir_39, R.drawable.pk_vir_40,
            R.drawable.pk_vir_41, R.drawable.pk_vir_42, R.drawable.pk_vir_43, R.drawable.pk_vir_44,
            R.drawable.pk_vir_45, R.drawable.pk_vir_46, R.drawable.pk_vir_47, R.drawable.pk_vir_48,
            R.drawable.pk_vir_49, R.drawable.pk_vir_50, R.drawable.pk_vir_51, R.drawable.pk_vir_52,
            R.drawable.pk_vir_53
    };
    /**
     * Indexed directly by a group's pointIndexs value in showResultImage, so that value must be 0
     * to 12; indexes 10 and 12 share the same image.
     */
    private static int[] bullResultDrawables = {
            R.drawable.bull_ret_0,
            R.drawable.bull_ret_1,
            R.drawable.bull_ret_2,
            R.drawable.bull_ret_3,
            R.drawable.bull_ret_4,
            R.drawable.bull_ret_5,
            R.drawable.bull_ret_6,
            R.drawable.bull_ret_7,
            R.drawable.bull_ret_8,
            R.drawable.bull_ret_9,
            R.drawable.bull_ret_10,
            R.drawable.bull_ret_11,
            R.drawable.bull_ret_10
    };

    private RelativeLayout allLayout;
    private CheckedImageView bankerHead;
    private CheckedImageView bgImage;
    private CheckedImageView banker1, banker2, banker3, banker4, banker5;
    private CheckedImageView player1Card1, player1Card2, player1Card3, player1Card4, player1Card5;
    private CheckedImageView player2Card1, player2Card2, player2Card3, player2Card4, player2Card5;
    private CheckedImageView player3Card1, player3Card2, player3Card3, player3Card4, player3Card5;
    /**
     * One highlight view per card slot, in the same order as cards, so the highlight for position
     * p of group g is at g * 5 + p.
     */
    private View[] lights = new View[20];

    private ImageView bankerResult;
    private ImageView player1Result;
    private ImageView player2Result;
    private ImageView player3Result;
    public View rootView;

    private SVGAImageView bankerAnim;
    private SVGAImageView player1Anim;
    private SVGAImageView player2Anim;
    private SVGAImageView player3Anim;

    /**
     * Slots 0-4 are the banker, 5-9 player 1, 10-14 player 2 and 15-19 player 3; onCardRevealed
     * derives the group from this order.
     */
    private CheckedImageView[] cards;
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;
    /**
     * True while the panel is slid in; showPoker resets every card first when it is false, so the
     * first update after clearPoker starts a new round from face-down cards.
     */
    private boolean cardsShown;
    /**
     * Amount subtracted from a group layout's position to place its winner animation, from 20
     * design units scaled separately in each direction.
     */
    private float offsetX, offsetY;
    /**
     * Set from 1334 design units scaled by screen width; used only for player 3's right margin.
     */
    private float designHeight;

    RelativeLayout bankerLayout;
    RelativeLayout player2Layout;
    RelativeLayout player1Layout;
    RelativeLayout player3Layout;

    /**
     * Set by setupAnimators; until then resetCards and clearPoker skip the slide animations and
     * leave cardsShown unchanged.
     */
    private boolean animatorsReady;

    /**
     * Counts slots flipped by showPoker since the last resetCards; a slot whose value later
     * changes is not counted again.
     */
    private int revealedCount = 0;
    /**
     * Previous parsed update, compared with the new one to catch a slot that is already face up
     * but whose value has changed; cleared by clearPoker.
     */
    private BullPoker lastPoker = null;

    /**
     * Turns every slot face down and unchecked, hides every highlight and result image, and slides
     * the panel in when the animators exist.
     */
    public void resetCards() {
        // One drawable decoded once and shared by all 20 slots instead of decoding the back image
        // per card.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pk_vir_53);
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        //重显示全部的牌的背景图
        for (int i = 0; i < cards.length; i++) {
            cards[i].setBackground(drawable);
            cards[i].checked = false;
        }
        // The banker head shows the first card stored in the current table model, or no background
        // when that read gives 0, and counts as set only for a non-zero value.
        int firstCard = readFirstCard();
        bankerHead.checked = firstCard != 0;
        bankerHead.setBackgroundResource(cardDrawables[firstCard]);

        //隐藏所有结果、所有light、结果背景图变成黑的
        for (View v : lights) {
            v.setVisibility(View.INVISIBLE);
        }
        bankerResult.setVisibility(View.INVISIBLE);
        player1Result.setVisibility(View.INVISIBLE);
        player2Result.setVisibility(View.INVISIBLE);
        player3Result.setVisibility(View.INVISIBLE);

        // Result images get a translucent black background (alpha 197 of 255) behind the result
        // graphic.
        bankerResult.setBackgroundColor(Color.argb(197, 0, 0, 0));
        player1Result.setBackgroundColor(Color.argb(197, 0, 0, 0));
        player2Result.setBackgroundColor(Color.argb(197, 0, 0, 0));
        player3Result.setBackgroundColor(Color.argb(197, 0, 0, 0));
        // lastPoker is kept, so a slot flipped again in a later update can still be compared with
        // the old round's data.
        revealedCount = 0;
        // Marking the panel shown here is what stops the next showPoker from resetting again.
        if (animatorsReady) {
            showAnimator.start();
            cardsShown = true;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bull_show_poker, container, false);
        initViews();
        return rootView;
    }

    /**
     * Can be called many times with growing data: slots already face up are skipped unless their
     * value changed, so repeated updates never flip a card twice.
     */
    public void showPoker(String poker) {
        Logger.i("BullActivity", "BullShowPoker" + poker);
        // The reset runs before the null and empty check, so even an empty update brings the panel
        // back in after clearPoker.
        if (!cardsShown) {
            resetCards();
        }
        if (poker == null || poker.isEmpty()) {
            return;
        }

        // A blank or unparseable JSON result returns early, but the reset above has already
        // happened.
        BullPoker pokerData = JSON.parseObject(poker, BullPoker.class);
        if (pokerData == null) {
            return;
        }

        // Fills the banker head from this update only if resetCards found no non-zero first card
        // in the table model.
        if (!bankerHead.checked) {
            bankerHead.setBackgroundResource(cardDrawables[pokerData.getFirstcard()]);
            bankerHead.checked = true;
        }

        // Each entry of pokerIndexs is the card value for the slot of the same index, 0 meaning
        // not dealt yet; the array may have at most 20 entries, one per slot.
        for (int i = 0; i < pokerData.pokerIndexs.length; i++) {
            // checked is set before onCardRevealed because that method counts this slot among the
            // five that must be face up before a result is shown.
            if (pokerData.pokerIndexs[i] > 0 && !cards[i].checked) {
                flipCard(cards[i], pokerData.pokerIndexs[i]);
                cards[i].checked = true;
                onCardRevealed(i, pokerData);
                revealedCount++;
            } else if (lastPoker != null && pokerData.pokerIndexs[i] > 0 && cards[i].checked) {
                // Needs lastPoker.pokerIndexs to be at least as long as the new array.
                if(pokerData.pokerIndexs[i] != lastPoker.pokerIndexs[i]){
                    cards[i].setBackgroundResource(cardDrawables[pokerData.pokerIndexs[i]]);
                    onCardRevealed(i, pokerData);
                }
            }
        }
        // Stored even when nothing changed, so the next update compares against the latest data.
        lastPoker = pokerData;
    }

    /**
     * Called for each newly flipped or changed slot; does nothing until all five slots of that
     * slot's group are face up, then shows the group's result, highlights and sounds. Repeated
     * calls for a complete group show them again.
     */
    private void onCardRevealed(int cardIndex, BullPoker pokerData) {
        int group = 0;
        int n = 0;
        ImageView imageView = bankerResult;
        int res = R.raw.bull_b;
        // Picks the group number, the group's first slot, its result view and its group sound from
        // the slot index; an index of 20 or more falls through to the banker defaults.
        if (cardIndex < 5) {
            group = 0;
            n = 0;
            imageView = bankerResult;
            res = R.raw.bull_b;
        } else if (cardIndex < 10) {
            group = 1;
            n = 5;
            imageView = player1Result;
            res = R.raw.bull_p1;
        } else if (cardIndex < 15) {
            group = 2;
            n = 10;
            imageView = player2Result;
            res = R.raw.bull_p2;
        } else if (cardIndex < 20) {
            group = 3;
            n = 15;
            imageView = player3Result;
            res = R.raw.bull_p3;
        }

        // Any face-down slot in the group means the hand is not complete yet.
        if (!cards[n + 0].checked
                || !cards[n + 1].checked
                || !cards[n + 2].checked
                || !cards[n + 3].checked
                || !cards[n + 4].checked
        ) {
            return;
        }
        // A result index of 0 skips the highlights but still shows result image 0 and plays sound
        // 0.
        if (pokerData.pointIndexs[group] != 0) {
            String points[] = null;
            if (group == 0) {
                points = pokerData.getBanker().split("-");
            } else if (group == 1) {
                points = pokerData.getPlayer1().split("-");
            } else if (group == 2) {
                points = pokerData.getPlayer2().split("-");
            } else if (group == 3) {
                points = pokerData.getPlayer3().split("-");
            }
            // The group's string must hold at least five integers separated by "-"; each is passed
            // through NumberUtil.modThirteenCapped before scoring, and a non-numeric part throws
            // NumberFormatException.
            int p2[] = new int[]{
                    NumberUtil.modThirteenCapped(Integer.valueOf(points[0])),
                    NumberUtil.modThirteenCapped(Integer.valueOf(points[1])),
                    NumberUtil.modThirteenCapped(Integer.valueOf(points[2])),
                    NumberUtil.modThirteenCapped(Integer.valueOf(points[3])),
                    NumberUtil.modThirteenCapped(Integer.valueOf(points[4])),
            };

            // Total of the five mapped values, modulo 10; for example 3, 7, 10, 5, 4 sum to 29,
            // giving 9.
            int score = (p2[0] + p2[1] + p2[2] + p2[3] + p2[4]) % 10;
            // With 3, 7, 10, 5, 4 and score 9 the first triple found is slots 0, 1, 2 (3 + 7 + 10
            // = 20), so highlights group * 5 + 0 to 2 turn on; an empty set turns none on.
            Set<Integer> combination = findCombination(p2, score);
            for (Integer index : combination) {
                lights[group * 5 + index].setVisibility(View.VISIBLE);
            }
        }
        // Shown whether or not highlights were lit; the value must be 0 to 12 for
        // bullResultDrawables.
        showResultImage(imageView, pokerData.pointIndexs[group]);

        ArrayList<Integer> integers = new ArrayList<>();
        integers.add(res);
        integers.add(SoundManager.bullSounds[pokerData.pointIndexs[group]]);
        // Plays the group sound, then the result sound for the same result index; getContext()
        // must be a BaseActivity, and its started flag is passed through to the player.
        MusicController.playSounds(integers, getContext(), ((BaseActivity) getContext()).started);
    }

    /**
     * 找出和为10的倍数的三张牌的下标
     *
     * @param poker 5张卡牌的点数
     * @param point 五张牌的总点数（0-9），为0时返回全部五张的下标
     * @return 三个数的下标(0-4)，没有找到时为空
     */
    private static Set<Integer> findCombination(int[] poker, int point) {
        // 定义用于存储组合的Set集合
        Set<Integer> combination = new HashSet<>();

        // 循环遍历所有可能的组合
        for (int i = 0; i < poker.length - 2; i++) {
            // Bounds keep i < j < k, so each unordered triple is checked once, in order (0,1,2),
            // (0,1,3) … (2,3,4), and the first match wins.
            for (int j = i + 1; j < poker.length - 1; j++) {
                for (int k = j + 1; k < poker.length; k++) {
                    // 判断三张牌的和是否为10的倍数
                    if ((poker[i] + poker[j] + poker[k]) % 10 == 0) {
                        combination.add(i);
                        combination.add(j);
                        combination.add(k);
                        // When the total score is 0, all five slots are returned instead of the
                        // triple; if no triple sums to a multiple of 10 the set stays empty even
                        // for score 0, since this branch is only reached from inside a match.
                        if (point == 0) {
                            combination.clear();
                            combination.add(0);
                            combination.add(1);
                            combination.add(2);
                            combination.add(3);
                            combination.add(4);
                        }

                        return combination;
                    }
                }
            }
        }

        // 没有找到组合时返回空集合
        return combination;
    }

    /**
     * Expects a comma-separated result string; fewer than five fields does nothing. For fields
     * "…,…,…,x|1,0" only player 1 animates; if no player field is "1", the banker animation plays
     * instead.
     */
    public void updatePositions(String players) {
        String[] split = players.split(",");
        Logger.i("BullActivity", "BullShowPokerFragment " + players);
        if (split.length > 4) {
            // 没有闲家赢时播放庄家的动画
            boolean flag = true;
            // Player 1's flag is the part after "|" in field 3, so that field must contain a "|"
            // or this line throws.
            String[] split1 = split[3].split("\\|");
            if ("1".equals(split1[1])) {
                float x = player1Layout.getX() - offsetX;
                float y = player1Layout.getY() - offsetY;
                // Compares the current float position with the int-truncated target and only moves
                // the animation view when they differ, avoiding a layout pass when it is already
                // in place.
                if (player1Anim.getX() != (int) x || player1Anim.getY() != (int) y) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) player1Anim.getLayoutParams();
                    layoutParams.leftMargin = (int) x;
                    layoutParams.topMargin = (int) y;
                    player1Anim.requestLayout();
                }
                player1Anim.startAnimation();
                flag = false;
            }
            // Player 2's flag is the whole of field 4, compared as the exact string "1".
            if ("1".equals(split[4])) {
                float x = player2Layout.getX() - offsetX;
                float y = player2Layout.getY() - offsetY;
                if (player2Anim.getX() != (int) x || player2Anim.getY() != (int) y) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) player2Anim.getLayoutParams();
                    layoutParams.leftMargin = (int) x;
                    layoutParams.topMargin = (int) y;
                    player2Anim.requestLayout();
                }
                player2Anim.startAnimation();
                flag = false;
            }
            // Field 5 is optional; without it player 3 never animates.
            if (split.length > 5 && "1".equals(split[5])) {
                float x = player3Layout.getX() - offsetX;
                float y = player3Layout.getY() - offsetY;
                if (player3Anim.getX() != (int) x || player3Anim.getY() != (int) y) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) player3Anim.getLayoutParams();
                    layoutParams.leftMargin = (int) x;
                    // Player 3 also gets a right margin, from designHeight minus the player 3
                    // layout's width minus the target y.
                    layoutParams.rightMargin = (int) (designHeight - player3Layout.getWidth() - y);
                    layoutParams.topMargin = (int) y;
                    player3Anim.requestLayout();
                }
                player3Anim.startAnimation();
                flag = false;
            }
            // Reached only when no player flag was "1".
            if (flag) {
                float x = bankerLayout.getX() - offsetX;
                float y = bankerLayout.getY() - offsetY;
                if (bankerAnim.getX() != (int) x || bankerAnim.getY() != (int) y) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bankerAnim.getLayoutParams();
                    layoutParams.leftMargin = (int) x;
                    layoutParams.topMargin = (int) y;
                    bankerAnim.requestLayout();
                }
                bankerAnim.startAnimation();
            }
        }
    }

    /**
     * Slides the panel out and stops every winner animation; slot images are not reset here but on
     * the next showPoker, because cardsShown becomes false.
     */
    public void clearPoker() {
        // cardsShown changes only when the animators exist.
        if (animatorsReady) {
            hideAnimator.start();
            cardsShown = false;
        }
        // Dropping the last update means the next round's first update flips every dealt card with
        // no comparison.
        lastPoker = null;
        bankerAnim.stopAnimation();
        player1Anim.stopAnimation();
        player2Anim.stopAnimation();
        player3Anim.stopAnimation();
        // Unchecking lets the next resetCards or showPoker set the banker head again.
        bankerHead.checked = false;
        bankerHead.setBackgroundResource(R.drawable.pk_vir_53);
    }

    /**
     * Two chained view animations: the face image is set only when the first ends, so the back
     * stays visible during the first half and the face during the second.
     */
    private void flipCard(final CheckedImageView iv, final int pokerIndex) {
        final Animation animation_turn_0_90 = AnimationUtils.loadAnimation(getContext(), R.anim.poker_turn1);
        final Animation animation_turn_90_180 = AnimationUtils.loadAnimation(getContext(), R.anim.poker_turn2);
        animation_turn_0_90.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // pokerIndex must be 0 to 53 for cardDrawables.
                iv.setBackgroundResource(cardDrawables[pokerIndex]);
                iv.startAnimation(animation_turn_90_180);
                animation_turn_90_180.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        iv.startAnimation(animation_turn_0_90);
        animation_turn_0_90.start();
    }

    /**
     * Makes the result view visible and sets its image from the result index, which must be 0 to
     * 12.
     */
    private void showResultImage(ImageView imageView, int pokerValue) {
        imageView.setVisibility(View.VISIBLE);
        // Loads through AppState.resources rather than the fragment's own resources.
        imageView.setImageDrawable(AppState.resources.getDrawable(bullResultDrawables[pokerValue]));
    }

    /**
     * Binds all views, builds the animators, then restores the panel from the current table
     * model's state; must run after rootView is inflated.
     */
    private void initViews() {
        bankerAnim = rootView.findViewById(R.id.result_banker_sg);
        player1Anim = rootView.findViewById(R.id.result_player1_sg);
        player2Anim = rootView.findViewById(R.id.result_player2_sg);
        player3Anim = rootView.findViewById(R.id.result_player3_sg);

        // Offsets come from AutoUtils scaling of design units so the winner animation lines up on
        // any screen size.
        offsetX = AutoUtils.getPercentWidthSize(20);
        offsetY = AutoUtils.getPercentHeightSize(20);
        designHeight = AutoUtils.getPercentWidthSize(1334);
        // Array and lights must be filled in the same slot order, because onCardRevealed and the
        // highlight index both depend on it.
        cards = new CheckedImageView[20];
        allLayout = rootView.findViewById(R.id.all);
        bgImage = rootView.findViewById(R.id.bg_iv);
        bankerLayout = rootView.findViewById(R.id.banker);
        player2Layout = rootView.findViewById(R.id.player2);
        player1Layout = rootView.findViewById(R.id.player1);
        player3Layout = rootView.findViewById(R.id.player3);
        bankerHead = rootView.findViewById(R.id.banker_head);
        cards[0] = banker1 = rootView.findViewById(R.id.banker1);
        cards[1] = banker2 = rootView.findViewById(R.id.banker2);
        cards[2] = banker3 = rootView.findViewById(R.id.banker3);
        cards[3] = banker4 = rootView.findViewById(R.id.banker4);
        cards[4] = banker5 = rootView.findViewById(R.id.banker5);
        cards[5] = player1Card1 = rootView.findViewById(R.id.player1_1);
        cards[6] = player1Card2 = rootView.findViewById(R.id.player1_2);
        cards[7] = player1Card3 = rootView.findViewById(R.id.player1_3);
        cards[8] = player1Card4 = rootView.findViewById(R.id.player1_4);
        cards[9] = player1Card5 = rootView.findViewById(R.id.player1_5);
        cards[10] = player2Card1 = rootView.findViewById(R.id.player2_1);
        cards[11] = player2Card2 = rootView.findViewById(R.id.player2_2);
        cards[12] = player2Card3 = rootView.findViewById(R.id.player2_3);
        cards[13] = player2Card4 = rootView.findViewById(R.id.player2_4);
        cards[14] = player2Card5 = rootView.findViewById(R.id.player2_5);
        cards[15] = player3Card1 = rootView.findViewById(R.id.player3_1);
        cards[16] = player3Card2 = rootView.findViewById(R.id.player3_2);
        cards[17] = player3Card3 = rootView.findViewById(R.id.player3_3);
        cards[18] = player3Card4 = rootView.findViewById(R.id.player3_4);
        cards[19] = player3Card5 = rootView.findViewById(R.id.player3_5);
        lights[0] = rootView.findViewById(R.id.banker1_light);
        lights[1] = rootView.findViewById(R.id.banker2_light);
        lights[2] = rootView.findViewById(R.id.banker3_light);
        lights[3] = rootView.findViewById(R.id.banker4_light);
        lights[4] = rootView.findViewById(R.id.banker5_light);
        lights[5] = rootView.findViewById(R.id.player1_1_light);
        lights[6] = rootView.findViewById(R.id.player1_2_light);
        lights[7] = rootView.findViewById(R.id.player1_3_light);
        lights[8] = rootView.findViewById(R.id.player1_4_light);
        lights[9] = rootView.findViewById(R.id.player1_5_light);
        lights[10] = rootView.findViewById(R.id.player2_1_light);
        lights[11] = rootView.findViewById(R.id.player2_2_light);
        lights[12] = rootView.findViewById(R.id.player2_3_light);
        lights[13] = rootView.findViewById(R.id.player2_4_light);
        lights[14] = rootView.findViewById(R.id.player2_5_light);
        lights[15] = rootView.findViewById(R.id.player3_1_light);
        lights[16] = rootView.findViewById(R.id.player3_2_light);
        lights[17] = rootView.findViewById(R.id.player3_3_light);
        lights[18] = rootView.findViewById(R.id.player3_4_light);
        lights[19] = rootView.findViewById(R.id.player3_5_light);

        bankerResult = rootView.findViewById(R.id.banker_result);
        player1Result = rootView.findViewById(R.id.player1_result);
        player2Result = rootView.findViewById(R.id.player2_result);
        player3Result = rootView.findViewById(R.id.player3_result);
        // Animators must exist before showPoker here, since its reset starts showAnimator and sets
        // cardsShown.
        setupAnimators();
        // State 2 restores only the cards; state 5 restores the cards and the winner animations.
        // The model is read without a null check, so it must exist for the current key.
        if (AppState.getTableModels().get(AppState.getMaxBet()).getState() == 2) {
            showPoker(AppState.getTableModels().get(AppState.getMaxBet()).getPoker());
        } else if (AppState.getTableModels().get(AppState.getMaxBet()).getState() == 5) {
            showPoker(AppState.getTableModels().get(AppState.getMaxBet()).getPoker());
            updatePositions(AppState.getTableModels().get(AppState.getMaxBet()).getResult());
        }
    }

    /**
     * Hides the panel at once by moving it down by h, then builds a 400 ms slide in (h to 0) and a
     * 400 ms slide out (0 to h) on translationY; calling it again rebuilds both and hides the
     * panel again.
     */
    public void setupAnimators() {
        // 面板按屏幕比例换算后的高度
        this.animatorsReady = true;
        // Panel height: 272 design-height units scaled by AutoUtils.
        int h = AutoUtils.getPercentHeightSize(272);
        allLayout.setTranslationY(h);
        Logger.e("poker", "bth = " + h);
        // 创建属性动画
        showAnimator = ObjectAnimator.ofFloat(allLayout, "translationY", h, 0);
        showAnimator.setDuration(400);
        hideAnimator = ObjectAnimator.ofFloat(allLayout, "translationY", 0, h);
        hideAnimator.setDuration(400);
    }

    /**
     * Releases view references, card backgrounds and animators; after this every other method
     * would dereference null fields, so none may be called.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        bankerHead = null;
        bankerResult = null;
        player1Result = null;
        player2Result = null;
        player3Result = null;
        // Clearing each background lets go of the bitmap drawable shared by all slots.
        if (cards != null && cards.length > 0) {
            for (int i = 0; i < cards.length; i++) {
                cards[i].setBackground(null);
                cards[i] = null;
            }
            cards = null;
        }
        allLayout = null;

        if (showAnimator != null) {
            showAnimator.end();
            showAnimator = null;
        }
        if (hideAnimator != null) {
            hideAnimator.end();
            hideAnimator = null;
        }
    }

    /**
     * Returns the first card from the current table model's poker JSON, or 0 when there is no
     * model.
     */
    private int readFirstCard() {
        TableViewModel tableModel = AppState.getTableModels().get(AppState.getMaxBet());
        if (tableModel != null) {
            try {
                // A null or empty poker string makes parseObject return null, so getFirstcard
                // throws and the catch below gives 0.
                BullPoker bullPoker = JSON.parseObject(tableModel.getPoker(), BullPoker.class);
                return bullPoker.getFirstcard();
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;

    }
}
