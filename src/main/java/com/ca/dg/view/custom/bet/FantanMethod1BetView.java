/*
 * Turns taps on a fourteen-area betting board into chip placements and draws the resulting chip
 * stacks. loadBitmaps builds the areas in four fixed index groups, each with a tagName, and
 * setAllLimit gives min/max limits to those same index ranges, so the two must stay in step. A
 * touch-down and a nearby touch-up form a tap; onAreaClick hands the chip for the first area hit
 * to control, whose hasResult decides whether the view redraws and plays the chip sound.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.model.LimitBean;
import com.ca.dg.service.SoundManager;
import com.ca.dg.util.MusicController;

import java.util.Iterator;

public class FantanMethod1BetView extends BetBaseView
{
    private Paint paint8;
    
    public FantanMethod1BetView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.paint8 = new Paint();
        this.paint8.setColor(Color.WHITE);
        this.paint8.setStrokeWidth(3.0f);
        this.paint8.setAntiAlias(true);
        this.paint8.setTextAlign(Paint.Align.CENTER);
    }
    
    @Override
    protected void drawAllChips() {
        // Stacks draw in list order and chips within a stack from index 0 upward, so later chips
        // cover earlier ones.
        final Iterator<PutChipArea> iterator = this.chipStacks.iterator();
        while (iterator.hasNext()) {
            final PutChipArea putChipArea = iterator.next();
            for (int i = 0; i < putChipArea.chipStack.size(); ++i) {
                this.canvas.drawBitmap(this.chipBitmaps[putChipArea.chipStack.get(i).bitIndex], putChipArea.chipStack.get(i).x, putChipArea.chipStack.get(i).y, this.paint);
            }
            // Areas whose bet amount is zero get no count label.
            if (putChipArea.getBetAmount() != 0) {
                this.drawChipCount(putChipArea);
            }
        }
        // extraImgs are drawn after every stack, so they sit on top of all chips.
        final Iterator<ImgsLocal> iterator2 = this.extraImgs.iterator();
        while (iterator2.hasNext()) {
            final ImgsLocal imgsLocal = iterator2.next();
            this.canvas.drawBitmap(this.chipBitmaps[imgsLocal.bitIndex], imgsLocal.x, imgsLocal.y, this.paint);
        }
    }
    
    @Override
    public void loadBitmaps() {
        // The base bitmaps load first; the array built next replaces any earlier betAreas. Indices
        // 0–3 get three-digit codes, 4–7 two-digit, 8–11 one digit, and 12–13 an empty code tagged
        // odd and even.
        super.loadBitmaps();
        (this.betAreas = new PutChipArea[14])[0] = new PutChipArea(R.id.fantan_method1_bet, "134", 83, 1, 229, 1, 44, 61, 205, 61);
        this.betAreas[1] = new PutChipArea(R.id.fantan_method1_bet, "124", 921, 1, 1071, 1, 947, 61, 1109, 61);
        this.betAreas[2] = new PutChipArea(R.id.fantan_method1_bet, "123", 43, 62, 204, 62, 6, 132, 176, 132);
        this.betAreas[3] = new PutChipArea(R.id.fantan_method1_bet, "234", 949, 62, 1110, 62, 977, 132, 1148, 132);
        for (int i = 0; i < 4; ++i) {
            this.betAreas[i].tagName = "sanmen";
        }
        this.betAreas[4] = new PutChipArea(R.id.fantan_method1_bet, "23", 229, 1, 381, 1, 206, 61, 368, 61);
        this.betAreas[5] = new PutChipArea(R.id.fantan_method1_bet, "12", 771, 1, 921, 1, 786, 61, 946, 61);
        this.betAreas[6] = new PutChipArea(R.id.fantan_method1_bet, "34", 205, 62, 367, 62, 177, 132, 352, 132);
        this.betAreas[7] = new PutChipArea(R.id.fantan_method1_bet, "14", 786, 62, 947, 62, 802, 132, 976, 132);
        for (int j = 4; j < 8; ++j) {
            this.betAreas[j].tagName = "jiao";
        }
        this.betAreas[8] = new PutChipArea(R.id.fantan_method1_bet, "2", 383, 1, 770, 1, 422, 35, 731, 35);
        this.betAreas[9] = new PutChipArea(R.id.fantan_method1_bet, "4", 412, 91, 742, 91, 355, 132, 799, 132);
        this.betAreas[10] = new PutChipArea(R.id.fantan_method1_bet, "3", 382, 3, 421, 35, 353, 129, 412, 91);
        this.betAreas[11] = new PutChipArea(R.id.fantan_method1_bet, "1", 732, 35, 769, 3, 742, 90, 799, 129);
        for (int k = 8; k < 12; ++k) {
            this.betAreas[k].tagName = "fan";
        }
        this.betAreas[12] = new PutChipArea(R.id.fantan_method1_bet, "", 422, 36, 577, 36, 414, 90, 577, 90);
        this.betAreas[13] = new PutChipArea(R.id.fantan_method1_bet, "", 577, 36, 731, 36, 577, 90, 740, 90);
        this.betAreas[12].tagName = "odd";
        this.betAreas[13].tagName = "even";
        // A limit passed to setAllLimit before the areas existed was only stored; it is applied
        // here.
        if (this.limit != null) {
            this.setAllLimit(this.limit);
        }
        // ACTION_DOWN refuses touches while interactive is false, so it is enabled only after
        // every area is built.
        this.interactive = true;
    }
    
    @Override
    protected void onAreaClick(final int x, final int y) {
        boolean hit = false;
        // The first area in array order that contains the point takes the chip and the loop stops,
        // so overlapping shapes resolve by lower index.
        for (int i = 0; i < this.betAreas.length; ++i) {
            if (this.betAreas[i].isInside(x, y)) {
                final boolean added = this.control.placeChip(new ChipData(this.betAreas[i], this.chipNum));
                if (added) {
                    // Reached only when added is true, so after a successful placement the area is
                    // always set to unselected.
                    this.betAreas[i].setSelected(!added);
                }
                hit = true;
                break;
            }
        }
        // hit is recorded even when placeChip refused the chip; onTouchEvent reads it back through
        // hasResult to decide on redraw and sound.
        this.control.setHasResult(hit);
    }
    
    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        // Until loadBitmaps runs, every event is consumed and ignored.
        if (this.betAreas == null) {
            return true;
        }
        switch (motionEvent.getAction()) {
            default: {
                return true;
            }
            case MotionEvent.ACTION_DOWN: {
                if (!this.interactive) {
                    // Returning false on ACTION_DOWN means Android delivers no further events of
                    // this gesture to the view.
                    return false;
                }
                this.downX = motionEvent.getX();
                this.downY = motionEvent.getY();
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // Only a tap that stays within 10px of the touch-down point counts.
                if (this.downX >= motionEvent.getX() - 10.0f && this.downX <= motionEvent.getX() + 10.0f && this.downY >= motionEvent.getY() - 10.0f && this.downY <= motionEvent.getY() + 10.0f) {
                    if (this.control.isEnabled()) {
                        this.onAreaClick((int)motionEvent.getX(), (int)motionEvent.getY());
                        if (this.control.hasResult()) {
                            this.invalidate();
                            MusicController.playSound(SoundManager.chipFlyingSoundId, this.getContext(), ((BaseActivity)this.getContext()).started);
                        }
                    }
                    // onTapAt runs for every accepted tap, even when control is disabled or no
                    // area was hit.
                    this.onTapAt((int)motionEvent.getX(), (int)motionEvent.getY());
                    return true;
                }
                return false;
            }
        }
    }
    
    @Override
    public void setAllLimit(final LimitBean limit) {
        this.limit = limit;
        // Limits stay stored but unapplied until all fourteen areas exist; index 13 is the last
        // one filled.
        if (this.betAreas == null || this.betAreas[13] == null) {
            return;
        }
        // Each loop mirrors a tag group from loadBitmaps: sanmen with Ssh, jiao with Kwok, fan
        // with Fan, odd and even with Oe.
        for (int i = 0; i < 4; ++i) {
            this.betAreas[i].setLimits(this.limit.getSshMin(), this.limit.getSshMax());
        }
        for (int j = 4; j < 8; ++j) {
            this.betAreas[j].setLimits(this.limit.getKwokMin(), this.limit.getKwokMax());
        }
        for (int k = 8; k < 12; ++k) {
            this.betAreas[k].setLimits(this.limit.getFanMin(), this.limit.getFanMax());
        }
        for (int l = 12; l < 14; ++l) {
            this.betAreas[l].setLimits(this.limit.getOeMin(), this.limit.getOeMax());
        }
    }
}
