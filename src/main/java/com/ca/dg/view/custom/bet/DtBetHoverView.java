/*
 * Shows eleven full-size overlay images stacked in a FrameLayout, toggled one at a time by the
 * hover and release callbacks and blinked in groups when a round result arrives. The images are
 * built once, after the first layout pass, so imageViews stays null until then; hideAll checks for
 * that, while the listener and showResult expect the array to exist. The listener and showResult
 * share the resultShown flag: showResult sets it, onHover clears it, and while it is set onRelease
 * leaves images visible.
 */
package com.ca.dg.view.custom.bet;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ca.dg.R;
import com.ca.dg.anim.AnimationEndListener;
import com.game.dg.app.AppState;
import com.ca.dg.model.VirCard;

public class DtBetHoverView extends FrameLayout
{
    /**
     * Eleven drawables, one per overlay slot; slot i of imageViews shows hoverResIds[i], so the
     * slot numbers used in showResult index into this order.
     */
    int[] hoverResIds;
    private ImageView[] imageViews;
    /**
     * Cursor shared by createImageViews and addImageView: the loop advances it and addImageView
     * reads it to choose both the array slot and the drawable.
     */
    private int currentIndex = 0;
    
    /**
     * onHover clears resultShown, so the next onRelease can hide images again after a result.
     */
    public ChipListener listener = new ChipListener()
    {
        @Override
        public void onHover(final int index, final boolean show)
        {
            DtBetHoverView.this.resultShown = false;
            // An index outside 0..length-1, or a slot not yet filled, is ignored instead of
            // throwing.
            if (-1 < index && index < DtBetHoverView.this.imageViews.length && DtBetHoverView.this.imageViews[index] != null)
            {
                final ImageView imageView = DtBetHoverView.this.imageViews[index];
                int visibility;
                if (show)
                {
                    visibility = VISIBLE;
                }
                else
                {
                    visibility = INVISIBLE;
                }
                imageView.setVisibility(visibility);
            }
        }
        
        @Override
        public void onRelease(final int index)
        {
            // While a result is shown, onRelease does nothing, so blinking result images stay
            // visible.
            if (-1 < index && index < DtBetHoverView.this.imageViews.length && DtBetHoverView.this.imageViews[index] != null && !DtBetHoverView.this.resultShown)
            {
                DtBetHoverView.this.imageViews[index].setVisibility(INVISIBLE);
            }
        }
    };
    private boolean resultShown;
    
    public DtBetHoverView(final Context context)
    {
        this(context, null);
    }
    
    public DtBetHoverView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        this.resultShown = false;
        this.hoverResIds = new int[] { R.drawable.hblp_dthover_0, R.drawable.hblp_dthover_1, R.drawable.hblp_dthover_2, R.drawable.hblp_dthover_3, R.drawable.hblp_dthover_4, R.drawable.hblp_dthover_5, R.drawable.hblp_dthover_6, R.drawable.hblp_dthover_7, R.drawable.hblp_dthover_8, R.drawable.hblp_dthover_9, R.drawable.hblp_dthover_10 };
        // The hover images are created once, after the first layout pass.
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout()
            {
                // Removing the listener first makes this run once; otherwise every later layout
                // pass would add eleven more children.
                DtBetHoverView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                DtBetHoverView.this.createImageViews();
            }
        });
    }
    
    public void createImageViews()
    {
        this.imageViews = new ImageView[11];
        this.currentIndex = 0;
        while (this.currentIndex < this.hoverResIds.length)
        {
            this.addImageView();
            ++this.currentIndex;
        }
    }
    
    public void hideAll()
    {
        if (this.imageViews != null)
            for (final ImageView imageView : this.imageViews)
            {
                // An alpha animation may have left the image partly faded. Restoring 1 makes the
                // next onHover fully opaque.
                imageView.setAlpha(1);
                imageView.setVisibility(INVISIBLE);
            }
    }
    
    private void setImg(final ImageView imageView)
    {
        imageView.setVisibility(VISIBLE);
        // Alpha goes 1 to 0, then REVERSE with five repeats alternates direction, giving six 400
        // ms passes (about 2.4 s) that finish back at 1; the image stays VISIBLE afterwards until
        // hideAll or an allowed onRelease hides it.
        final ObjectAnimator blink = ObjectAnimator.ofFloat(imageView, "alpha", new float[] { 1.0f, 0.0f });
        blink.setDuration(400L);
        blink.setRepeatCount(5);
        blink.setRepeatMode(ValueAnimator.REVERSE);
        blink.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(final Animator animator)
            {
                imageView.setAlpha(1.0f);
            }
        });
        blink.start();
    }
    
    /**
     * Nothing is shown unless result contains a comma. The first field maps "1" to slot 0, "2" to slot
     * 2 and "3" to slot 1. jsonString needs "dragon" and "tiger" strings of at least two
     * characters.
     */
    public void showResult(final String result, final String jsonString)
    {
        // The flag is set before the input is checked, so even a result without a comma stops
        // onRelease from hiding images until the next onHover.
        this.resultShown = true;
        if (result != null && result.length() > 0 && result.contains(","))
        {
            // Only fields[0] is read: "2,7" blinks slot 2, and a first field other than 1, 2 or 3
            // blinks nothing here but still lets the card checks below run.
            final String[] fields = result.split(",");
            if (fields[0].equals("1"))
            {
                this.setImg(this.imageViews[0]);
            }
            else if (fields[0].equals("2"))
            {
                this.setImg(this.imageViews[2]);
            }
            else if (fields[0].equals("3"))
            {
                this.setImg(this.imageViews[1]);
            }
            // The rank and suit slots blink only while this table's getLuzi() list has 20 or fewer
            // entries; otherwise at most one image blinks.
            if (AppState.getTableModels().get(AppState.getMaxBet()).getLuzi().size() <= 20)
            {
                final JSONObject poker = JSON.parseObject(jsonString);
                // Character 0 of each card string goes to VirCard.getIndexIn13; character 1 is
                // read further down as the suit.
                final char dragonRank = poker.getString("dragon").charAt(0);
                final char tigerRank = poker.getString("tiger").charAt(0);
                final int dragonIndex = VirCard.getIndexIn13(dragonRank);
                final int tigerIndex = VirCard.getIndexIn13(tigerRank);
                // An even index blinks slot 4 for dragon and slot 9 for tiger; an odd one blinks
                // slot 3 and slot 10.
                if (dragonIndex % 2 == 0)
                {
                    this.setImg(this.imageViews[4]);
                }
                else
                {
                    this.setImg(this.imageViews[3]);
                }
                if (tigerIndex % 2 == 0)
                {
                    this.setImg(this.imageViews[9]);
                }
                else
                {
                    this.setImg(this.imageViews[10]);
                }
                final char dragonSuit = poker.getString("dragon").charAt(1);
                final char tigerSuit = poker.getString("tiger").charAt(1);
                // 'H' or 'D' picks slot 5 for dragon and slot 8 for tiger, any other character
                // slots 6 and 7; dragon "9H" with tiger "5S" blinks 5 and 7.
                if (dragonSuit == 'H' || dragonSuit == 'D')
                {
                    this.setImg(this.imageViews[5]);
                }
                else
                    this.setImg(this.imageViews[6]);
                if (tigerSuit == 'H' || tigerSuit == 'D')
                {
                    this.setImg(this.imageViews[8]);
                    // Returning only skips the tiger fallback below, so exactly one of slots 7 and
                    // 8 blinks.
                    return;
                }
                this.setImg(this.imageViews[7]);
            }
        }
    }
    
    private void addImageView()
    {
        final ImageView imageView = new ImageView(this.getContext());
        this.imageViews[currentIndex] = imageView;
        // Each image fills the whole view and starts INVISIBLE; later children draw over earlier
        // ones where they overlap.
        final LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageView.setBackgroundResource(hoverResIds[currentIndex]);
        imageView.setLayoutParams(layoutParams);
        imageView.setVisibility(INVISIBLE);
        this.addView(imageView);
    }
}
