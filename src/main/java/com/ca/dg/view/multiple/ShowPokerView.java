/*
 * Shows up to three cards each for the player and banker sides and keeps a running score for each.
 * showPokers parses a JSON card string into a Poker. Each of the six slots that is not yet checked
 * and has a value above zero is marked checked, started in flipCard, and adds its card's points.
 * flipCard plays a first animation; when it ends, if the slot is still checked, it sets the face
 * image from pokerImageIds and plays a second one. reset clears the checked flags, points and
 * images, and checked slots ignore new values until it runs, so a new round's cards show only
 * after a reset.
 */
package com.ca.dg.view.multiple;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ca.dg.R;
import com.ca.dg.model.Poker;
import com.ca.http.util.Logger;
import com.ca.dg.view.custom.other.CheckedImageView;

public class ShowPokerView extends RelativeLayout {
    private CheckedImageView playerCard1;
    private CheckedImageView playerCard2;
    private CheckedImageView playerCard3;
    private CheckedImageView bankerCard1;
    private CheckedImageView bankerCard2;
    private CheckedImageView bankerCard3;

    private TextView         playerNameText;
    private TextView         playerScoreText;
    private TextView         bankerNameText;
    private TextView         bankerScoreText;

    private LinearLayout     pokerLayout;

    private int              playerPoints;
    private int              bankerPoints;

    /**
     * Indexed by the card value from Poker, 1 to 53; entry 0 is never read because only values
     * above zero are flipped. The last entry, pk_vir_53, is also the image reset puts on every
     * slot.
     */
    public int               pokerImageIds[] = new int[] {
            0, R.drawable.pk_vir_1, R.drawable.pk_vir_2, R.drawable.pk_vir_3, R.drawable.pk_vir_4, R.drawable.pk_vir_5, R.drawable.pk_vir_6,
            R.drawable.pk_vir_7, R.drawable.pk_vir_8, R.drawable.pk_vir_9, R.drawable.pk_vir_10, R.drawable.pk_vir_11, R.drawable.pk_vir_12,
            R.drawable.pk_vir_13, R.drawable.pk_vir_14, R.drawable.pk_vir_15, R.drawable.pk_vir_16, R.drawable.pk_vir_17, R.drawable.pk_vir_18,
            R.drawable.pk_vir_19, R.drawable.pk_vir_20, R.drawable.pk_vir_21, R.drawable.pk_vir_22, R.drawable.pk_vir_23, R.drawable.pk_vir_24,
            R.drawable.pk_vir_25, R.drawable.pk_vir_26, R.drawable.pk_vir_27, R.drawable.pk_vir_28, R.drawable.pk_vir_29, R.drawable.pk_vir_30,
            R.drawable.pk_vir_31, R.drawable.pk_vir_32, R.drawable.pk_vir_33, R.drawable.pk_vir_34, R.drawable.pk_vir_35, R.drawable.pk_vir_36,
            R.drawable.pk_vir_37, R.drawable.pk_vir_38, R.drawable.pk_vir_39, R.drawable.pk_vir_40, R.drawable.pk_vir_41, R.drawable.pk_vir_42,
            R.drawable.pk_vir_43, R.drawable.pk_vir_44, R.drawable.pk_vir_45, R.drawable.pk_vir_46, R.drawable.pk_vir_47, R.drawable.pk_vir_48,
            R.drawable.pk_vir_49, R.drawable.pk_vir_50, R.drawable.pk_vir_51, R.drawable.pk_vir_52, R.drawable.pk_vir_53
    };

    public ShowPokerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View rootView = LayoutInflater.from(context).inflate(R.layout.multiple_show_poker, this, false);
        bindViews(rootView);
        this.addView(rootView);
    }

    private void bindViews(View rootView) {
        playerCard1 = (CheckedImageView) rootView.findViewById(R.id.player_pk1);
        playerCard2 = (CheckedImageView) rootView.findViewById(R.id.player_pk2);
        playerCard3 = (CheckedImageView) rootView.findViewById(R.id.player_pk3);
        bankerCard1 = (CheckedImageView) rootView.findViewById(R.id.banker_pk1);
        bankerCard2 = (CheckedImageView) rootView.findViewById(R.id.banker_pk2);
        bankerCard3 = (CheckedImageView) rootView.findViewById(R.id.banker_pk3);

        playerScoreText = (TextView) rootView.findViewById(R.id.player_result);
        bankerScoreText = (TextView) rootView.findViewById(R.id.banker_result);
        playerNameText = (TextView) rootView.findViewById(R.id.player_name);
        bankerNameText = (TextView) rootView.findViewById(R.id.banker_name);

        pokerLayout = (LinearLayout) rootView.findViewById(R.id.multiple_show_poker);

        // The third cards are turned sideways, and reset keeps them invisible until a third value
        // arrives.
        playerCard3.setRotation(90f);
        bankerCard3.setRotation(90f);
    }

    public void reset() {

        // Clearing checked lets showPokers accept new values in these slots. It also makes any
        // flip still running end without setting a face.
        playerCard1.checked = false;
        playerCard2.checked = false;
        playerCard3.checked = false;
        bankerCard1.checked = false;
        bankerCard2.checked = false;
        bankerCard3.checked = false;

        // Every slot shows the pk_vir_53 image until it is flipped.
        playerCard1.setBackgroundResource(R.drawable.pk_vir_53);
        playerCard2.setBackgroundResource(R.drawable.pk_vir_53);
        playerCard3.setBackgroundResource(R.drawable.pk_vir_53);
        bankerCard1.setBackgroundResource(R.drawable.pk_vir_53);
        bankerCard2.setBackgroundResource(R.drawable.pk_vir_53);
        bankerCard3.setBackgroundResource(R.drawable.pk_vir_53);

        bankerPoints = 0;
        playerPoints = 0;
        playerScoreText.setText("" + playerPoints);
        bankerScoreText.setText("" + bankerPoints);

        playerCard3.setVisibility(View.INVISIBLE);
        bankerCard3.setVisibility(View.INVISIBLE);

        // Undoes hidePokerLayout, so the cards reappear for the next round.
        pokerLayout.setVisibility(View.VISIBLE);

    }

    public void hidePokerLayout() {
        pokerLayout.setVisibility(View.INVISIBLE);
    }

    public void showPokers(String PokerString) {
        // A null or empty string, or a null parse result, returns without touching any slot or
        // score.
        if (PokerString == null || PokerString.isEmpty()) {
            return;
        }
        Poker poker = JSON.parseObject(PokerString, Poker.class);
        if (poker == null) {
            return;
        }

        // A value of 0 or less means the slot is not yet dealt, and a checked slot ignores
        // repeated pushes, so the same string sent twice adds no points. Each card adds value %
        // 13, counted as 0 when that remainder is 10 or more, and the total keeps only its last
        // digit. For example, values 7 then 21 give 7 + 8 = 15, shown as 5.
        if (!playerCard1.checked && poker.getBacPlayer1() > 0) {
            playerCard1.checked = true;
            flipCard(playerCard1, poker.getBacPlayer1());

            playerPoints += poker.getBacPlayer1() % 13 >= 10 ? 0 : poker.getBacPlayer1() % 13;
            playerPoints %= 10;
            playerScoreText.setText("" + playerPoints);
        }
        if (!playerCard2.checked && poker.getBacPlayer2() > 0) {
            playerCard2.checked = true;
            flipCard(playerCard2, poker.getBacPlayer2());

            playerPoints += poker.getBacPlayer2() % 13 >= 10 ? 0 : poker.getBacPlayer2() % 13;
            playerPoints %= 10;
            playerScoreText.setText("" + playerPoints);
        }
        if (!playerCard3.checked && poker.getBacPlayer3() > 0) {
            playerCard3.checked = true;
            // The third card becomes visible only when its value arrives, so the rotated slot
            // stays hidden for two-card hands.
            playerCard3.setVisibility(View.VISIBLE);
            flipCard(playerCard3, poker.getBacPlayer3());

            playerPoints += poker.getBacPlayer3() % 13 >= 10 ? 0 : poker.getBacPlayer3() % 13;
            playerPoints %= 10;
            playerScoreText.setText("" + playerPoints);
        }
        // Banker slots follow the same rules with bankerPoints; for example 13 leaves remainder 0
        // and 12 leaves remainder 12, and both add 0.
        if (!bankerCard1.checked && poker.getBanker1() > 0) {
            bankerCard1.checked = true;
            flipCard(bankerCard1, poker.getBanker1());

            bankerPoints += poker.getBanker1() % 13 >= 10 ? 0 : poker.getBanker1() % 13;
            bankerPoints %= 10;
            bankerScoreText.setText("" + bankerPoints);
        }
        if (!bankerCard2.checked && poker.getBanker2() > 0) {
            bankerCard2.checked = true;
            flipCard(bankerCard2, poker.getBanker2());

            bankerPoints += poker.getBanker2() % 13 >= 10 ? 0 : poker.getBanker2() % 13;
            bankerPoints %= 10;
            bankerScoreText.setText("" + bankerPoints);
        }
        if (!bankerCard3.checked && poker.getBanker3() > 0) {
            bankerCard3.checked = true;
            bankerCard3.setVisibility(View.VISIBLE);
            flipCard(bankerCard3, poker.getBanker3());

            bankerPoints += poker.getBanker3() % 13 >= 10 ? 0 : poker.getBanker3() % 13;
            bankerPoints %= 10;
            bankerScoreText.setText("" + bankerPoints);
        }
    }

    /**
     * index must be 1 to 53 to fall inside pokerImageIds; a larger value throws when the first
     * animation ends, not when flipCard is called.
     */
    private void flipCard(final CheckedImageView iv, final int index) {
        // Each flip loads its own pair of animations, so flips running on different slots do not
        // share listeners.
        final Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.poker_turn1);
        final Animation anim2 = AnimationUtils.loadAnimation(getContext(), R.anim.poker_turn2);
        iv.startAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Logger.i("showPokerView", "iv.isChecked = " + iv.checked);
                // If reset ran while the first animation was playing, checked is false and the
                // slot keeps the back image set by reset.
                if (iv.checked) {
                    iv.setBackgroundResource(pokerImageIds[index]);
                    iv.startAnimation(anim2);
                    anim2.start();
                }
            }
        });
    }

}
