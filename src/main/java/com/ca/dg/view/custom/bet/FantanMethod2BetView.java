/*
 * Same tap-to-chip flow as FantanMethod1BetView, on a board of twenty-four areas. Indices 0–11 and
 * 12–23 each hold six two-digit "nian" areas followed by six three-digit "tong" areas, so each tag
 * group is split across two index ranges and setAllLimit must use those same split ranges. Stack
 * amounts are labelled with drawChipCountCompact, and every hit logs the current chipNum.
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
import com.ca.http.util.Logger;

import java.util.Iterator;

public class FantanMethod2BetView extends BetBaseView
{
    private Paint paint9;
    
    public FantanMethod2BetView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.paint9 = new Paint();
        this.paint9.setColor(Color.WHITE);
        this.paint9.setStrokeWidth(3.0f);
        this.paint9.setAntiAlias(true);
        this.paint9.setTextAlign(Paint.Align.CENTER);
    }
    
    @Override
    protected void drawAllChips() {
        // Each stack's chips draw from index 0 upward, with its amount label painted after them.
        final Iterator<PutChipArea> iterator = this.chipStacks.iterator();
        while (iterator.hasNext()) {
            final PutChipArea putChipArea = iterator.next();
            for (int i = 0; i < putChipArea.chipStack.size(); ++i) {
                this.canvas.drawBitmap(this.chipBitmaps[putChipArea.chipStack.get(i).bitIndex], putChipArea.chipStack.get(i).x, putChipArea.chipStack.get(i).y, this.paint);
            }
            if (putChipArea.getBetAmount() != 0) {
                // This board uses the compact label; the fourteen-area board uses drawChipCount.
                this.drawChipCountCompact(putChipArea);
            }
        }
        // extraImgs come last and overlay every chip stack.
        final Iterator<ImgsLocal> iterator2 = this.extraImgs.iterator();
        while (iterator2.hasNext()) {
            final ImgsLocal imgsLocal = iterator2.next();
            this.canvas.drawBitmap(this.chipBitmaps[imgsLocal.bitIndex], imgsLocal.x, imgsLocal.y, this.paint);
        }
    }
    
    @Override
    public void loadBitmaps() {
        // Codes are ordered digit strings, so "12" and "21" are separate areas, as are "234" and
        // "243".
        super.loadBitmaps();
        (this.betAreas = new PutChipArea[24])[0] = new PutChipArea(R.id.fantan_method2_bet, "12", 80, 1, 159, 1, 48, 53, 135, 53);
        this.betAreas[1] = new PutChipArea(R.id.fantan_method2_bet, "13", 160, 1, 242, 1, 136, 53, 223, 53);
        this.betAreas[2] = new PutChipArea(R.id.fantan_method2_bet, "14", 243, 1, 325, 1, 224, 53, 311, 53);
        this.betAreas[3] = new PutChipArea(R.id.fantan_method2_bet, "21", 326, 1, 408, 1, 312, 53, 399, 53);
        this.betAreas[4] = new PutChipArea(R.id.fantan_method2_bet, "23", 409, 1, 491, 1, 400, 53, 487, 53);
        this.betAreas[5] = new PutChipArea(R.id.fantan_method2_bet, "24", 492, 1, 574, 1, 488, 53, 575, 53);
        // Tags are set per group after construction; indices 12–17 receive the same nian tag
        // below, and 18–23 the same tong tag.
        for (int i = 0; i < 6; ++i) {
            this.betAreas[i].tagName = "nian";
        }
        this.betAreas[6] = new PutChipArea(R.id.fantan_method2_bet, "234", 575, 1, 657, 1, 576, 53, 663, 53);
        this.betAreas[7] = new PutChipArea(R.id.fantan_method2_bet, "243", 658, 1, 740, 1, 664, 53, 751, 53);
        this.betAreas[8] = new PutChipArea(R.id.fantan_method2_bet, "342", 741, 1, 823, 1, 752, 53, 839, 53);
        this.betAreas[9] = new PutChipArea(R.id.fantan_method2_bet, "134", 822, 1, 906, 1, 840, 53, 927, 53);
        this.betAreas[10] = new PutChipArea(R.id.fantan_method2_bet, "143", 905, 1, 989, 1, 928, 53, 1015, 53);
        this.betAreas[11] = new PutChipArea(R.id.fantan_method2_bet, "341", 989, 1, 1072, 1, 1016, 53, 1103, 53);
        for (int j = 6; j < 12; ++j) {
            this.betAreas[j].tagName = "tong";
        }
        this.betAreas[12] = new PutChipArea(R.id.fantan_method2_bet, "31", 47, 54, 134, 54, 13, 113, 106, 113);
        this.betAreas[13] = new PutChipArea(R.id.fantan_method2_bet, "32", 135, 54, 222, 54, 107, 113, 200, 113);
        this.betAreas[14] = new PutChipArea(R.id.fantan_method2_bet, "34", 223, 54, 310, 54, 201, 113, 294, 113);
        this.betAreas[15] = new PutChipArea(R.id.fantan_method2_bet, "41", 311, 54, 398, 54, 295, 113, 388, 113);
        this.betAreas[16] = new PutChipArea(R.id.fantan_method2_bet, "42", 397, 54, 486, 54, 389, 113, 482, 113);
        this.betAreas[17] = new PutChipArea(R.id.fantan_method2_bet, "43", 485, 54, 574, 54, 483, 113, 576, 113);
        for (int k = 12; k < 18; ++k) {
            this.betAreas[k].tagName = "nian";
        }
        this.betAreas[18] = new PutChipArea(R.id.fantan_method2_bet, "124", 575, 54, 662, 54, 577, 113, 670, 113);
        this.betAreas[19] = new PutChipArea(R.id.fantan_method2_bet, "142", 663, 54, 750, 54, 671, 113, 764, 113);
        this.betAreas[20] = new PutChipArea(R.id.fantan_method2_bet, "241", 750, 54, 838, 54, 765, 113, 856, 113);
        this.betAreas[21] = new PutChipArea(R.id.fantan_method2_bet, "123", 839, 54, 926, 54, 856, 113, 950, 113);
        this.betAreas[22] = new PutChipArea(R.id.fantan_method2_bet, "132", 927, 54, 1014, 54, 950, 113, 1044, 113);
        this.betAreas[23] = new PutChipArea(R.id.fantan_method2_bet, "231", 1015, 54, 1102, 54, 1044, 113, 1140, 113);
        for (int l = 18; l < 24; ++l) {
            this.betAreas[l].tagName = "tong";
        }
        // Applies a limit that arrived before the areas were built.
        if (this.limit != null) {
            this.setAllLimit(this.limit);
        }
        // Enabled only after all twenty-four areas exist, since ACTION_DOWN refuses touches while
        // interactive is false.
        this.interactive = true;
    }
    
    @Override
    protected void onAreaClick(final int x, final int y) {
        boolean hit = false;
        // Areas are tested in index order and the first match wins, so where two shapes share an
        // edge the lower index takes the tap.
        for (int i = 0; i < this.betAreas.length; ++i) {
            if (this.betAreas[i].isInside(x, y)) {
                final ChipData chipData = new ChipData(this.betAreas[i], this.chipNum);
                // Logs the chip amount on every hit, before placeChip decides whether to accept
                // it.
                Logger.e("chipNum", "chipnum = " + this.chipNum);
                final boolean added = this.control.placeChip(chipData);
                if (added) {
                    // Only reached after a successful placement, so the area always ends up
                    // unselected here.
                    this.betAreas[i].setSelected(!added);
                }
                hit = true;
                break;
            }
        }
        // Stores whether any area was hit, regardless of placeChip's answer; the ACTION_UP branch
        // reads it back through hasResult.
        this.control.setHasResult(hit);
    }
    
    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        // Without areas every event is swallowed, so nothing can be placed before loadBitmaps.
        if (this.betAreas == null) {
            return true;
        }
        switch (motionEvent.getAction()) {
            default: {
                return true;
            }
            case MotionEvent.ACTION_DOWN: {
                // Returning false stops Android from delivering the rest of this gesture,
                // including its ACTION_UP.
                if (!this.interactive) {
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
                            // The sound follows a hit, not placeChip's acceptance; getContext() is
                            // cast to BaseActivity, so this view must sit inside one.
                            MusicController.playSound(SoundManager.chipFlyingSoundId, this.getContext(), ((BaseActivity)this.getContext()).started);
                        }
                    }
                    // onTapAt runs for every tap inside the window, whether or not an area was
                    // hit.
                    this.onTapAt((int)motionEvent.getX(), (int)motionEvent.getY());
                    return true;
                }
                // A release farther than 10px from the touch-down is left unconsumed.
                return false;
            }
        }
    }
    
    @Override
    public void setAllLimit(final LimitBean limit) {
        this.limit = limit;
        // Index 23 is the last area built, so a non-null value means the board is complete; until
        // then the limit is only kept.
        if (this.betAreas == null || this.betAreas[23] == null) {
            return;
        }
        // The nian groups (0–5 and 12–17) take the Nim bounds, and the tong groups (6–11 and
        // 18–23) take the Nga bounds.
        for (int i = 0; i < 6; ++i) {
            this.betAreas[i].setLimits(this.limit.getNimMin(), this.limit.getNimMax());
        }
        for (int j = 12; j < 18; ++j) {
            this.betAreas[j].setLimits(this.limit.getNimMin(), this.limit.getNimMax());
        }
        for (int k = 6; k < 12; ++k) {
            this.betAreas[k].setLimits(this.limit.getNgaMin(), this.limit.getNgaMax());
        }
        for (int l = 18; l < 24; ++l) {
            this.betAreas[l].setLimits(this.limit.getNgaMin(), this.limit.getNgaMax());
        }
    }
}
