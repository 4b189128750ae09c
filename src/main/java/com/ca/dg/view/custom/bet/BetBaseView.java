/*
 * Provides the base for a betting-table image view. It reads design and chip sizes from XML
 * attributes and scales the chip size to the screen. After the first layout pass it measures
 * padding and content size, then decodes the scaled chip and bet-label bitmaps. These sizes are
 * also copied into static fields of PutChipArea and ResultParam, and into a BetSlot registered
 * under the view id, so other code can map design coordinates onto this view. Subclasses define
 * the bet areas and handle clicks: a tap that passes the controller check reaches onAreaClick, and
 * onDraw paints each area in chipStacks with its amount label, then the extra images.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.model.BetInfo;
import com.ca.dg.model.LimitBean;
import com.ca.dg.service.SoundManager;
import com.ca.dg.util.MusicController;
import com.ca.http.util.Logger;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Subclasses must fill betAreas, implement onAreaClick and setAllLimit, and attach a BetController
 * through setControl before a tap can place chips.
 */
public abstract class BetBaseView extends ImageView {

    protected int width;
    protected int height;
    /**
     * Size inside the padding, set by measureLayout; together with the design size read from XML
     * it gives the scale for area coordinates.
     */
    public int contentWidth;
    public int contentHeight;
    protected int paddingLeft;
    protected int paddingTop;
    protected int paddingRight;
    protected int paddingBottom;

    /**
     * Filled by subclasses; while it is null, onTouchEvent consumes every event without acting,
     * and applyBetInfo needs it set.
     */
    protected PutChipArea[] betAreas;
    /**
     * Not assigned in this class; release clears it.
     */
    protected Point origin;

    protected Paint paint;
    protected int imgWidthRatio;
    protected int imgHeightRatio;

    /**
     * Off-screen points centered horizontally, set by measureLayout once the view size is known.
     */
    protected ImgsLocal bottomAnchor;
    protected ImgsLocal topAnchor;
    protected ImgsLocal overlayImgs;
    protected LimitBean limit;

    /**
     * Ordered from the largest chip down: index 0 is the 1000k image and index 13 the 1 image, so
     * chipValues[i] matches chipBitmaps[13 - i].
     */
    public Bitmap[] chipBitmaps;
    protected Bitmap yesLeft;
    protected Bitmap yesBody;
    protected Bitmap yesMiddle;
    protected Bitmap yesRight;
    protected Bitmap noMiddle;
    protected Bitmap noBody;
    protected Bitmap noLeft;
    protected Bitmap noRight;

    protected Bitmap spareBitmap;

    public int chipWidth;
    public int chipHeight;

    public int chipNum = 1;
    protected Canvas canvas;
    /**
     * Index into chipBitmaps for the selected chip; 12 is the 5 chip image, and setCheckChipNum2
     * sets it to -1.
     */
    public int currentBitIndex = 12;
    /**
     * Areas that hold chips, kept sorted by addBetArea; drawAllChips paints them in this order, so
     * later areas overlap earlier ones.
     */
    public ArrayList<PutChipArea> chipStacks;
    /**
     * Drawn after every chip stack, so these images sit on top.
     */
    protected ArrayList<ImgsLocal> extraImgs;
    /**
     * Sum of the amounts found by the last applyBetInfo call.
     */
    public int totalBet;
    protected BetController control;

    public int[] chipValuesDesc = {100000,50000,20000,10000,5000,1000,500,100,50,20,10,5,1};
    // 玩家能接受的筹码种类
    public int[] chipValues = {1, 5, 10, 25,50, 100, 500,1000,5000,10000,50000,100000,500000,1000000};

    private boolean useDefaultChip = true;
    protected boolean interactive = false;
    protected boolean sizeReady = false;

    public BetBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.BetBaseView, 0, 0);

        // 从xml文件读到的设计尺寸
        int aW = a.getInt(R.styleable.BetBaseView_imgWidth, 0);
        int aH = a.getInt(R.styleable.BetBaseView_imgHeight, 0);
        // A missing chip size attribute falls back to 40 by 30 design units.
        int cW = a.getInt(R.styleable.BetBaseView_chipWidth, 40);
        int cH = a.getInt(R.styleable.BetBaseView_chipHeight, 30);
        a.recycle();

        // 按屏幕比例换算筹码尺寸
        int cW2 = AutoUtils.getPercentWidthSize(cW);
        int cH2 = AutoUtils.getPercentWidthSize(cH);

        imgHeightRatio = aH;
        // These statics are shared by every instance, so the view built or measured most recently
        // sets them for all views.
        PutChipArea.designHeight = imgHeightRatio;
        ResultParam.imageHeightRatio = imgHeightRatio;

        imgWidthRatio = aW;
        PutChipArea.designWidth = imgWidthRatio;
        ResultParam.imageWidthRatio = imgWidthRatio;

        chipWidth = cW2;
        PutChipArea.chipWidth = cW2;
        chipHeight = cH2;
        PutChipArea.chipHeight = cH2;

        // Per-view copy of the sizes, looked up by view id; views with no id all report View.NO_ID
        // and so share one slot.
        BetSlot slot = new BetSlot();
        slot.setChipHeight(cH2);
        slot.setChipWidth(cW2);
        slot.setImgWidthRatio(aW);
        slot.setImgHeightRatio(aH);
        BetSlot.register(getId(), slot);

        chipStacks = new ArrayList<PutChipArea>();
        extraImgs = new ArrayList<ImgsLocal>();

        // Width, height and padding are only known after layout, so measuring and bitmap decoding
        // wait for the first global layout.
        ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so this work runs once; later layout changes
                // neither re-measure nor reload bitmaps.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                measureLayout();
                loadBitmaps();

            }
        });

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        // Shared by chip drawing and label text; drawChipCount changes its text size and alignment
        // on each call.
        paint.setStrokeWidth(3);
        paint.setAntiAlias(true);
    }

    public void setControl(BetController betController) {
        this.control = betController;
    }

    private void measureLayout() {
        // 总宽高
        width = getWidth();
        height = getHeight();

        // 当做偏移用的左内边距，
        paddingLeft = getPaddingLeft();
        // Left and top padding become the origin offset for area coordinates.
        PutChipArea.offsetX = paddingLeft;
        ResultParam.paddingLeft = paddingLeft;
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        PutChipArea.offsetY = paddingTop;
        ResultParam.paddingTop = paddingTop;
        paddingBottom = getPaddingBottom();

        //投注区域实际内容的宽高
        contentWidth = width - paddingLeft - paddingRight;
        PutChipArea.screenWidth = contentWidth;
        ResultParam.imageWidth = contentWidth;
        contentHeight = height - paddingTop - paddingBottom;
        PutChipArea.screenHeight = contentHeight;
        ResultParam.imageHeight = contentHeight;

        // 发筹码的位置
        topAnchor = new ImgsLocal(width / 2, height + chipHeight);
        bottomAnchor = new ImgsLocal(width / 2, 0 - chipHeight);

        // The slot is created if none is found under the id, so the measured values are always
        // stored.
        BetSlot slot = BetSlot.find(getId());
        if (slot == null) {
            slot = new BetSlot();
            BetSlot.register(this.getId(), slot);
        }
        slot.setPaddingLeft(paddingLeft);
        slot.setPaddingTop(paddingTop);
        slot.setContentHeight(contentHeight);
        slot.setContentWidth(contentWidth);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This canvas is valid only during the current draw pass; drawAllChips and drawChipCount
        // draw into it.
        this.canvas = canvas;
        drawAllChips();
    }

    /**
     * 初始化筹码图片
     */
    public void loadBitmaps() {
        // 筹码
        Resources r = getResources();
        // Each drawable is decoded and scaled to chipWidth by chipHeight. Size changes made later
        // through setChipWidth or setChipHeight reach these bitmaps only if this method runs
        // again.
        chipBitmaps = new Bitmap[14];
        chipBitmaps[13] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r, R.drawable.chip_desk_1), chipWidth, chipHeight, false);
        chipBitmaps[12] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r, R.drawable.chip_desk_5), chipWidth, chipHeight, false);
        chipBitmaps[11] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r, R.drawable.chip_desk_10), chipWidth, chipHeight, false);
        chipBitmaps[10] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r, R.drawable.chip_desk_25), chipWidth, chipHeight, false);
        chipBitmaps[9] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r, R.drawable.chip_desk_50), chipWidth, chipHeight,false);
        chipBitmaps[8] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r, R.drawable.chip_desk_100), chipWidth, chipHeight, false);
        chipBitmaps[7] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r, R.drawable.chip_desk_500), chipWidth, chipHeight,false);
        chipBitmaps[6] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r, R.drawable.chip_desk_1k), chipWidth, chipHeight, false);
        chipBitmaps[5] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r, R.drawable.chip_desk_5k), chipWidth,chipHeight, false);
        chipBitmaps[4] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r, R.drawable.chip_desk_10k), chipWidth, chipHeight, false);
        chipBitmaps[3] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r, R.drawable.chip_desk_50k), chipWidth,chipHeight, false);
        chipBitmaps[2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r, R.drawable.chip_desk_100k), chipWidth, chipHeight, false);
        chipBitmaps[1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r, R.drawable.chip_desk_500k), chipWidth, chipHeight, false);
        chipBitmaps[0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r, R.drawable.chip_desk_1000k), chipWidth,
                chipHeight, false);

        // 下注金额背景图
        yesBody = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r, R.drawable.bet_count_yes), chipWidth * 3 / 5 * 3, chipHeight / 4 * 3, false);
        yesLeft = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r, R.drawable.bet_count_yes1), chipWidth * 5 / 16, chipHeight / 4 * 3, false);
        yesMiddle = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r, R.drawable.bet_count_yes2), chipWidth, chipHeight / 4 * 3, false);
        yesRight = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r, R.drawable.bet_count_yes3), chipWidth * 41 / 80, chipHeight / 4 * 3, false);

        noBody = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r, R.drawable.bet_count_no), chipWidth * 3 / 5 * 3, chipHeight / 4 * 3, false);
        noLeft = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r, R.drawable.bet_count_no1), chipWidth * 5 / 16, chipHeight / 4 * 3, false);
        noMiddle = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r, R.drawable.bet_count_no2), chipWidth, chipHeight / 4 * 3, false);
        noRight = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r, R.drawable.bet_count_no3), chipWidth * 41 / 80, chipHeight / 4 * 3, false);
    }

    /**
     * 设置上下注限额
     *
     * @param area 某个投注区
     * @param betLimit 限额数据
     */
    protected void applyLimit(PutChipArea area, LimitBean betLimit) {
        // Only the minimum and maximum are copied from the limit bean onto the area.
        area.setLimits(betLimit.getMin(), betLimit.getMax());
    }

    /**
     * Receives view-pixel tap coordinates, padding included; afterwards control.hasResult()
     * decides whether to redraw and play the chip sound.
     */
    protected abstract void onAreaClick(int x, int y);

    /**
     * Called on every tap, even while the controller disallows betting.
     */
    protected void onTapAt(int x,int y){
        // 默认不处理，子类按需覆盖
    };

    public abstract void setAllLimit(LimitBean limit);

    /**
     * 画所有筹码
     */
    protected void drawAllChips() {
        // Chip x and y are absolute canvas positions, and bitIndex picks the bitmap from
        // chipBitmaps.
        Iterator<PutChipArea> iterator = chipStacks.iterator();
        while (iterator.hasNext()) {
            PutChipArea info = iterator.next();
            for (int i = 0; i < info.chipStack.size(); i++) {
                canvas.drawBitmap(chipBitmaps[info.chipStack.get(i).bitIndex],
                        info.chipStack.get(i).x,
                        info.chipStack.get(i).y, paint);
            }
            Log.i("我的信息", "drawAllChip:" + info.getBetAmount());
            // Areas whose amount is zero get chips but no amount label.
            if (info.getBetAmount() != 0) {
                drawChipCount(info);
            }
        }
        for (ImgsLocal img : extraImgs) {
            canvas.drawBitmap(chipBitmaps[img.bitIndex], img.x, img.y, paint);
        }
    }

    /**
     * Position of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
     */
    float downX = -1, downY = -1;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        Logger.e("xandy", "action = " + event.getAction());
        // Until a subclass sets betAreas, or after release, touches are consumed and ignored.
        if (betAreas == null) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A tap needs up and down within 10 pixels on each axis: a down at (100,100) and
                // an up at (108,95) qualify, while an up at (115,100) does not.
                if (downX >= event.getX() - 10 && downX <= event.getX() + 10 && downY >= event.getY() - 10 && downY <= event.getY() + 10) {
                    // 判断是否允许下注
                    if (control != null && control.isEnabled()) {
                        onAreaClick((int) event.getX(), (int) event.getY());
                        if (control.hasResult()) {
                            invalidate();
                            // The cast requires the view's context to be a BaseActivity; its
                            // started flag is passed to the sound call.
                            MusicController.playSound(SoundManager.chipFlyingSoundId, getContext(), ((BaseActivity) getContext()).started);
                        }
                    }

                    // 通知子类发生了点击
                    onTapAt((int) event.getX(), (int) event.getY());
                }
                break;
            default:
                break;
        }
        // Returning true for every event keeps the gesture, so ACTION_UP is delivered after
        // ACTION_DOWN.
        return true;
    }

    /**
     * 设置当前选择的筹码
     */
    public void setCheckChipNum(int num) {
        // A value with no case in setCurrentBitIndex leaves the previous bitmap index in place
        // while chipNum still changes.
        chipNum = num;
        setCurrentBitIndex(chipNum);
        useDefaultChip = false;
    }

    public void setCheckChipNum2(int num) {
        chipNum = num;
        // The chip value is stored without any bitmap index, marked -1.
        currentBitIndex = -1;
        useDefaultChip = false;
    }

    public int getChipNum() {
        return chipNum;
    }

    public void setCurrentBitIndex(int chipNum) {
        // Maps a chip value to its chipBitmaps slot, from 13 for the smallest down to 0 for the
        // largest; for example 25 maps to 10, the 25 chip image.
        switch (chipNum) {
            case 1:
                currentBitIndex = 13;
                break;
            case 5:
                currentBitIndex = 12;
                break;
            case 10:
                currentBitIndex = 11;
                break;
            case 25:
                currentBitIndex = 10;
                break;
            case 50:
                currentBitIndex = 9;
                break;
            case 100:
                currentBitIndex = 8;
                break;
            case 500:
                currentBitIndex = 7;
                break;
            case 1000:
                currentBitIndex = 6;
                break;
            case 5000:
                currentBitIndex = 5;
                break;
            case 10000:
                currentBitIndex = 4;
                break;
            case 50000:
                currentBitIndex = 3;
                break;
            case 100000:
                currentBitIndex = 2;
                break;
            case 500000:
                currentBitIndex = 1;
                break;
            case 1000000:
                currentBitIndex = 0;
                break;
            default:
                break;
        }
    }

    protected void addBetArea(PutChipArea stackInfo) {
        // contains relies on PutChipArea.equals, and the sort on its natural ordering, which sets
        // the draw order.
        if (!chipStacks.contains(stackInfo)) {
            chipStacks.add(stackInfo);
            Collections.sort(chipStacks);
        }
    }

    public void clearChips() {
        Logger.i("init_chip", "BetBaseView 进行清除筹码");
        for (PutChipArea info : chipStacks) {
            // Each area is reset before the list is emptied.
            info.reset();//除去所有筹码所占的区域
        }
        chipStacks.clear();
    }

    public void applyBetInfo(BetInfo betInfo) {
        // Only areas with a non-null amount are committed; amounts of 100 and 50 give a totalBet
        // of 150. The controller must be set whenever any area has a bet.
        totalBet = 0;
        Logger.i("initBetBet", JSON.toJSONString(betInfo));
        for (int i = 0; i < betAreas.length; i++) {
            Integer num = betInfo.getBetNum(betAreas[i]);
            Logger.e("initBetBet", " num = " + num + "  tag = " + betAreas[i].tag);
            if (num != null) {
                ChipData chipData = new ChipData(betAreas[i], num);
                control.commitChip(chipData);
                totalBet += num;
            }
        }
    }

    public void release() {
        // After this call, touches hit the betAreas null check and are ignored.
        betAreas = null;
        origin = null;
        paint = null;
        canvas = null;
        // Recycled bitmaps can no longer be drawn; loadBitmaps would have to run again before any
        // drawing.
        if (chipBitmaps != null) {
            for (int i = 0; i < chipBitmaps.length; i++)
                if (chipBitmaps[i] != null) {
                    chipBitmaps[i].recycle();
                    chipBitmaps[i] = null;
                }
            chipBitmaps = null;
        }
        topAnchor = null;
        bottomAnchor = null;
        extraImgs = null;

        control = null;
        chipStacks = null;
        if (yesBody != null) {
            yesBody.recycle();
            yesBody = null;
        }
        if (noBody != null) {
            noBody.recycle();
            noBody = null;
        }
    }


    //  把所有投注区标为选中并重绘
    public void showAllChips() {
        for (PutChipArea info : chipStacks
                ) {
            // Selected areas get the yes label images in drawChipCount.
            info.setSelected(true);
        }
        invalidate();
    }

    public void setImgHeightRadio(int imgHeightRadio) {
        // Keeps the field, the statics and this view's slot in step, as the constructor does.
        this.imgHeightRatio = imgHeightRadio;
        PutChipArea.designHeight = imgHeightRadio;
        ResultParam.imageHeightRatio = imgHeightRadio;

        BetSlot slot = BetSlot.find(getId());
        if (slot == null) {
            slot = new BetSlot();
            BetSlot.register(this.getId(), slot);
        }
        slot.setImgHeightRatio(imgHeightRadio);
    }

    /**
     * Same as setImgHeightRadio, for the design width.
     */
    public void setImgWidthRadio(int imgWidthRadio) {
        this.imgWidthRatio = imgWidthRadio;
        PutChipArea.designWidth = imgWidthRadio;
        ResultParam.imageWidthRatio = imgWidthRadio;

        BetSlot slot = BetSlot.find(getId());
        if (slot == null) {
            slot = new BetSlot();
            BetSlot.register(this.getId(), slot);
        }
        slot.setImgWidthRatio(imgWidthRadio);
    }

    public void setChipWidth(int chipWidth) {
        // Bitmaps already loaded keep their old size; this changes only the stored value, the
        // static and the slot.
        this.chipWidth = chipWidth;
        PutChipArea.chipWidth = chipWidth;

        BetSlot slot = BetSlot.find(getId());
        if (slot == null) {
            slot = new BetSlot();
            BetSlot.register(this.getId(), slot);
        }
        slot.setChipWidth(chipWidth);
    }

    /**
     * Same as setChipWidth, for the height.
     */
    public void setChipHeight(int chipHeight) {
        this.chipHeight = chipHeight;
        PutChipArea.chipHeight = chipHeight;

        BetSlot slot = BetSlot.find(getId());
        if (slot == null) {
            slot = new BetSlot();
            BetSlot.register(this.getId(), slot);
        }
        slot.setChipHeight(chipHeight);
    }

    /**
     * 画筹码上面的筹码数
     *
     * @param info 投注区
     */
    protected void drawChipCount(PutChipArea info) {

        // Draws a pill of left cap, middle strip and right cap, centered between the area's x1 and
        // x2 at y1, with the amount centered on the middle strip.
        String betString = String.valueOf(info.getBetAmount());

        // The text is 3/5 of the label height; a 21-pixel label gives a 12.6-pixel text size.
        paint.setTextSize(yesBody.getHeight() * 3 / 5.f);
        // Adds 10 pixels of margin to the measured text width.
        float istringWidth = paint.measureText(betString) + 10;
        int textX;
        Log.i("我的信息", "drawAllChip:" + info.isSelected());
        // Selected areas use the yes images, the others use the no images.
        if (info.isSelected()) {

            // Center of the middle strip: with x1=100, x2=300, left cap 12 and right cap 20, textX
            // is (400+12-20)/2 = 196.
            textX = (info.x1 + info.x2 + yesLeft.getWidth() - yesRight.getWidth()) / 2;
            // The middle strip is stretched only when the text is wider than it.
            if (istringWidth > yesMiddle.getWidth()) {
                Matrix matrix1 = new Matrix();
                Bitmap bitmap2 = null;
                // The strip widens to fit the text but never makes the pill wider than the area;
                // when it would, it fills the area width minus both caps.
                if (yesLeft.getWidth() + istringWidth + yesRight.getWidth() > info.x2 - info.x1) {
                    matrix1.postScale((float) (info.x2 - info.x1 - yesLeft.getWidth() - yesRight.getWidth()) / (float) yesMiddle.getWidth(), 1);
                    bitmap2 = Bitmap.createBitmap(yesMiddle, 0, 0, yesMiddle.getWidth(), yesMiddle.getHeight(), matrix1, true);
                } else {
                    matrix1.postScale(istringWidth / (float) yesMiddle.getWidth(), 1);
                    bitmap2 = Bitmap.createBitmap(yesMiddle, 0, 0, yesMiddle.getWidth(), yesMiddle.getHeight(), matrix1, true);
                }
                // Left cap x is (x1+x2-L-M-R)/2, the middle starts L later and the right cap L+M
                // later, so the whole pill is centered. With 100, 300, 12, 40, 20 this gives 164,
                // 176 and 216.
                canvas.drawBitmap(yesLeft, (info.x1 + info.x2 - yesLeft.getWidth() - bitmap2.getWidth() - yesRight.getWidth()) / 2, info.y1, paint);
                canvas.drawBitmap(bitmap2, (info.x1 + info.x2 + (yesLeft.getWidth()) - bitmap2.getWidth() - yesRight.getWidth()) / 2, info.y1, paint);
                canvas.drawBitmap(yesRight, (info.x1 + info.x2 + (yesLeft.getWidth()) + bitmap2.getWidth() - yesRight.getWidth()) / 2, info.y1, paint);
            } else {
                canvas.drawBitmap(yesLeft, (info.x1 + info.x2 - yesLeft.getWidth() - yesMiddle.getWidth() - yesRight.getWidth()) / 2, info.y1, paint);
                canvas.drawBitmap(yesMiddle, (info.x1 + info.x2 + (yesLeft.getWidth()) - yesMiddle.getWidth() - yesRight.getWidth()) / 2, info.y1, paint);
                canvas.drawBitmap(yesRight, (info.x1 + info.x2 + (yesLeft.getWidth()) + yesMiddle.getWidth() - yesRight.getWidth()) / 2, info.y1, paint);
            }
        } else {

            // The no branch computes the same positions using the no images.
            textX = (info.x1 + info.x2 + noLeft.getWidth() - noRight.getWidth()) / 2;
            if (istringWidth > noMiddle.getWidth()) {
                Matrix matrix1 = new Matrix();
                Bitmap bitmap2 = null;
                if (noLeft.getWidth() + istringWidth + noRight.getWidth() > info.x2 - info.x1) {
                    matrix1.postScale((info.x2 - info.x1 - noLeft.getWidth() - noRight.getWidth()) / (float) noMiddle.getWidth(), 1);
                    bitmap2 = Bitmap.createBitmap(noMiddle, 0, 0, noMiddle.getWidth(), noMiddle.getHeight(), matrix1, true);
                } else {
                    matrix1.postScale(istringWidth / (float) noMiddle.getWidth(), 1);
                    bitmap2 = Bitmap.createBitmap(noMiddle, 0, 0, noMiddle.getWidth(), noMiddle.getHeight(), matrix1, true);
                }
                canvas.drawBitmap(noLeft, (info.x1 + info.x2 - noLeft.getWidth() - bitmap2.getWidth() - noRight.getWidth()) / 2, info.y1, paint);
                canvas.drawBitmap(bitmap2, (info.x1 + info.x2 + (noLeft.getWidth()) - bitmap2.getWidth() - noRight.getWidth()) / 2, info.y1, paint);
                canvas.drawBitmap(noRight, (info.x1 + info.x2 + (noLeft.getWidth()) + bitmap2.getWidth() - noRight.getWidth()) / 2, info.y1, paint);
            } else {
                canvas.drawBitmap(noLeft, (info.x1 + info.x2 - noLeft.getWidth() - noMiddle.getWidth() - noRight.getWidth()) / 2, info.y1, paint);
                canvas.drawBitmap(noMiddle, (info.x1 + info.x2 + (noLeft.getWidth()) - noMiddle.getWidth() - noRight.getWidth()) / 2, info.y1, paint);
                canvas.drawBitmap(noRight, (info.x1 + info.x2 + (noLeft.getWidth()) + noMiddle.getWidth() - noRight.getWidth()) / 2, info.y1, paint);
            }
        }
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Half the middle height plus half of ascent plus descent puts the text's vertical center
        // on the strip's center; noMiddle has the same height as yesMiddle.
        canvas.drawText(betString, textX, info.y1 + noMiddle.getHeight() / 2 + Math.abs(fm.ascent + fm.descent) / 2f, paint);
    }


    /**
     * Unlike drawChipCount, the middle strip is always stretched so the pill spans the full area
     * width, whatever the text width.
     */
    protected void drawChipCountCompact(PutChipArea info) {
        String betString = String.valueOf(info.getBetAmount());
        paint.setTextSize(yesBody.getHeight() * 3 / 5.f);
        int textX;
        if (info.isSelected()) {
            Matrix matrix1 = new Matrix();
            textX = (info.x1 + info.x2 + yesLeft.getWidth() - yesRight.getWidth()) / 2;
            // For an area 200 wide with caps of 12 and 20, the middle is scaled to 168 pixels.
            matrix1.postScale((float) (info.x2 - info.x1 - yesLeft.getWidth() - yesRight.getWidth()) / (float) yesMiddle.getWidth(), 1);
            Bitmap bitmap2 = Bitmap.createBitmap(yesMiddle, 0, 0, yesMiddle.getWidth(), yesMiddle.getHeight(), matrix1, true);
            canvas.drawBitmap(yesLeft, (info.x1 + info.x2 - yesLeft.getWidth() - bitmap2.getWidth() - yesRight.getWidth()) / 2, info.y1, paint);
            canvas.drawBitmap(bitmap2, (info.x1 + info.x2 + (yesLeft.getWidth()) - bitmap2.getWidth() - yesRight.getWidth()) / 2, info.y1, paint);
            canvas.drawBitmap(yesRight, (info.x1 + info.x2 + (yesLeft.getWidth()) + bitmap2.getWidth() - yesRight.getWidth()) / 2, info.y1, paint);
        } else {
            Matrix matrix1 = new Matrix();
            textX = (info.x1 + info.x2 + noLeft.getWidth() - noRight.getWidth()) / 2;
            matrix1.postScale((float) (info.x2 - info.x1 - noLeft.getWidth() - noRight.getWidth()) / (float) noMiddle.getWidth(), 1);
            Bitmap bitmap2 = Bitmap.createBitmap(noMiddle, 0, 0, noMiddle.getWidth(), noMiddle.getHeight(), matrix1, true);
            canvas.drawBitmap(noLeft, (info.x1 + info.x2 - noLeft.getWidth() - bitmap2.getWidth() - noRight.getWidth()) / 2, info.y1, paint);
            canvas.drawBitmap(bitmap2, (info.x1 + info.x2 + (noLeft.getWidth()) - bitmap2.getWidth() - noRight.getWidth()) / 2, info.y1, paint);
            canvas.drawBitmap(noRight, (info.x1 + info.x2 + (noLeft.getWidth()) + bitmap2.getWidth() - noRight.getWidth()) / 2, info.y1, paint);
        }
        // Text placement matches drawChipCount.
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(betString, textX, info.y1 + noMiddle.getHeight() / 2 + Math.abs(fm.ascent + fm.descent) / 2f, paint);
    }

}
