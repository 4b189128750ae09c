/*
 * A slider puzzle: dragging the SeekBar moves a block image across a cover image, and releasing
 * reports the drag distance converted to bitmap pixels. setBitmaps must come first: it stores the
 * bitmaps and slideRange, sizes the images and sets the block's top offset. The caller then
 * answers with showSuccess, which hides the block and locks the bar, or showError, which shows the
 * hint and posts resetRunnable to slide the bar back. Each state change swaps the thumb and
 * progress drawables and sizes layer 0 of the progress drawable, so that layer must be a
 * GradientDrawable inside a LayerDrawable.
 */
package com.ca.dg.view.custom.check;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ca.dg.R;
import com.zhy.autolayout.utils.AutoUtils;

public class DragImageView extends FrameLayout implements SeekBar.OnSeekBarChangeListener {


    View flashView;
    TextView tipsText;
    ImageView coverImage;
    ImageView blockImage;
    FrameLayout contentLayout;
    private SeekBar seekBar;
    private Bitmap coverBitmap;
    private Bitmap blockBitmap;
    /**
     * Length in milliseconds of the fades and of the slide back to the start.
     */
    private long fadeDuration = 333;
    /**
     * Delay in milliseconds between showError and the automatic reset.
     */
    private long errorDelay = 500;
    private long waitDuration = 800;
    /**
     * Horizontal travel of the block in bitmap pixels, set by setBitmaps; for example, a 300-wide
     * cover and a 60-wide block give 240.
     */
    int slideRange = 0;

    private long touchStartTime = 0;
    private float touchDuration = 0;

    /**
     * Posted by showError: it re-enables the bar and shows the tips right away, then animates
     * progress from its value down to 0.
     */
    private Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            setTipsVisible(true);
            seekBar.setEnabled(true);

            final int progress = seekBar.getProgress();
            ValueAnimator va = ValueAnimator.ofFloat(1F, 0F);
            va.setDuration(fadeDuration).start();
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float percent = (float) animation.getAnimatedValue();
                    // With progress 600, a percent of 0.5 sets 300; the last frame, at 0, returns
                    // the bar to the start.
                    seekBar.setProgress((int) (progress * percent));

                    //设置拖动
                    setSbThumb(R.drawable.drag_btn_n);
                    // The thumb and progress drawable are rebuilt on each animation frame, not
                    // once per reset.
                    seekBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.drag_seek_drag_progress));
                    GradientDrawable gradientDrawable = (GradientDrawable) ((LayerDrawable) seekBar.getProgressDrawable()).getDrawable(0);
                    gradientDrawable.setSize(AutoUtils.getPercentHeightSize(420), AutoUtils.getPercentHeightSize(64));


                }
            });
        }
    };
    private DragListener dragListener = null;
    TextView hintText;


    public DragImageView(@NonNull Context context) {
        super(context);
        initView();
    }

    public DragImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DragImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        // Inflating with this as root attaches the layout's views to this FrameLayout, so the
        // lookups below find them.
        View parent = View.inflate(getContext(), R.layout.drag_view, this);

        tipsText = (TextView) parent.findViewById(R.id.drag_tv_tips2);
        flashView = parent.findViewById(R.id.drag_v_flash);
        blockImage = (ImageView) parent.findViewById(R.id.drag_iv_block);
        coverImage = (ImageView) parent.findViewById(R.id.drag_iv_cover);
        contentLayout = (FrameLayout) parent.findViewById(R.id.drag_fl_content);

        seekBar = (SeekBar) findViewById(R.id.drag_sb);
        hintText = (TextView) findViewById(R.id.tv_hint);
        seekBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.drag_seek_progress));
        GradientDrawable gradientDrawable = (GradientDrawable) ((LayerDrawable) seekBar.getProgressDrawable()).getDrawable(0);
        gradientDrawable.setSize(AutoUtils.getPercentHeightSize(420), AutoUtils.getPercentHeightSize(64));
        // The maximum equals the screen width in pixels, so progress is a fraction of that width,
        // not a pixel offset in the cover.
        seekBar.setMax(getContext().getResources().getDisplayMetrics().widthPixels);
        seekBar.setOnSeekBarChangeListener(this);
        // Puts the bar, tips, thumb and block in their starting state before any drag.
        reset();
    }

    /**
     * Must run before a drag, and neither bitmap may be null. Views are shown at 1.5 times bitmap
     * size, and blockY is in bitmap pixels. For example, a 200x100 cover becomes 300x150 before
     * AutoUtils.getPercentHeightSize.
     */
    public void setBitmaps(Bitmap cover, Bitmap block, int blockY) {
        this.coverBitmap = cover;
        this.blockBitmap = block;

        // The difference goes negative if the block is wider than the cover.
        slideRange = coverBitmap.getWidth() - blockBitmap.getWidth();

        int coverWidth = (int) (((float) coverBitmap.getWidth()) * 1.5F);
        int coverHeight = (int) (((float) coverBitmap.getHeight() * 1.5F));
        ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
        layoutParams.width = AutoUtils.getPercentHeightSize(coverWidth);
        layoutParams.height = AutoUtils.getPercentHeightSize(coverHeight);
        coverImage.setLayoutParams(layoutParams);
        coverImage.setImageBitmap(coverBitmap);

        // The block's layout params must be FrameLayout ones; onProgressChanged later moves the
        // block by changing its left margin.
        FrameLayout.LayoutParams rlParam = (FrameLayout.LayoutParams) blockImage.getLayoutParams();
        rlParam.height = AutoUtils.getPercentHeightSize((int) (((float) blockBitmap.getHeight() * 1.5F)));
        rlParam.width = AutoUtils.getPercentHeightSize((int) (((float) blockBitmap.getWidth() * 1.5F)));
        // setMargins also puts the left margin back to 0, so each new puzzle starts with the block
        // at the left edge.
        rlParam.setMargins(0, AutoUtils.getPercentHeightSize((int) (((float) blockY * 1.5F))), 0, 0);
        blockImage.setLayoutParams(rlParam);
        blockImage.setImageBitmap(blockBitmap);
    }


    /**
     * 验证码验证成功，隐藏滑块并禁止拖动
     */
    public void showSuccess() {
        // The block fades out and then stays gone until a reset or a new drag shows it again.
        hideBlock();

        //评分：1秒内为99分，超出部分每0.1秒减1分
        if (touchDuration > 1) {
            int score = (int) (99 - (touchDuration - 1) / 0.1F);
        }
        hintText.setVisibility(View.INVISIBLE);
        // The bar stays disabled until reset, animateReset or setSBUnMove(true) enables it again.
        seekBar.setEnabled(false);

        //设置拖动
        setSbThumb(R.drawable.drag_btn_success);
        seekBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.drag_seek_progress_success));
        GradientDrawable gradientDrawable = (GradientDrawable) ((LayerDrawable) seekBar.getProgressDrawable()).getDrawable(0);
        gradientDrawable.setSize(AutoUtils.getPercentHeightSize(420), AutoUtils.getPercentHeightSize(64));
    }


    /**
     * 验证码验证失败，稍后复位
     */
    public void showError() {
        // The reset is queued first, so it runs errorDelay later even if other calls change the
        // view meanwhile.
        postDelayed(resetRunnable, errorDelay);

        // Disabling the bar blocks further drags during the error delay.
        seekBar.setEnabled(false);

        hintText.setVisibility(VISIBLE);
        setSbThumb(R.drawable.drag_btn_error);
        //设置拖动
        seekBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.drag_seek_progress_fail));
        GradientDrawable gradientDrawable = (GradientDrawable) ((LayerDrawable) seekBar.getProgressDrawable()).getDrawable(0);
        gradientDrawable.setSize(AutoUtils.getPercentHeightSize(420), AutoUtils.getPercentHeightSize(64));

    }

    /**
     * 直接复位
     */
    public void reset() {
        // Unlike animateReset, this jumps to 0 at once and uses the non-drag progress drawable.
        setTipsVisible(true);
        seekBar.setEnabled(true);
        flashView.setVisibility(GONE);
        seekBar.setProgress(0);
        //设置拖动
        setSbDefaultThumb(R.drawable.drag_btn_n);
        seekBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.drag_seek_progress));
        GradientDrawable gradientDrawable = (GradientDrawable) ((LayerDrawable) seekBar.getProgressDrawable()).getDrawable(0);
        gradientDrawable.setSize(AutoUtils.getPercentHeightSize(420), AutoUtils.getPercentHeightSize(64));
        blockImage.setVisibility(VISIBLE);
    }

    /**
     * 复位，进度条以动画回到起点
     */
    public void animateReset() {
        final int progress = seekBar.getProgress();
        // At progress 0 no animation starts; the rest of the reset still runs.
        if (progress != 0) {
            ValueAnimator va = ValueAnimator.ofFloat(1F, 0F);
            va.setDuration(fadeDuration).start();
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float percent = (float) animation.getAnimatedValue();
                    seekBar.setProgress((int) (progress * percent));
                }
            });
        }
        setTipsVisible(true);
        seekBar.setEnabled(true);
        flashView.setVisibility(GONE);
        setSbDefaultThumb(R.drawable.drag_btn_n);
        seekBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.drag_seek_drag_progress));
        GradientDrawable gradientDrawable = (GradientDrawable) ((LayerDrawable) seekBar.getProgressDrawable()).getDrawable(0);
        gradientDrawable.setSize(AutoUtils.getPercentHeightSize(420), AutoUtils.getPercentHeightSize(64));
        blockImage.setVisibility(VISIBLE);

    }

    private void setTipsVisible(boolean visible) {
        // Returns early when the tips already match the request, so the fade does not replay.
        if ((tipsText.getVisibility() == View.VISIBLE) == visible) {
            return;
        }
        // Showing fades alpha from 0 to 1; hiding fades it from 1 to 0 before the view goes GONE.
        AlphaAnimation ap = new AlphaAnimation(visible ? 0 : 1, !visible ? 0 : 1);
        ap.setDuration(fadeDuration);
        tipsText.setAnimation(ap);

        tipsText.setVisibility(!visible ? GONE : VISIBLE);

    }

    private void hideBlock() {
        AlphaAnimation ap = new AlphaAnimation(1, 0);
        ap.setDuration(fadeDuration);
        blockImage.setAnimation(ap);
        blockImage.setVisibility(GONE);
    }

    private void setSbThumb(int imgRes) {
        // The thumb is a square 64 units on a side, scaled by AutoUtils to match the 64-unit
        // height of the progress bar.
        BitmapDrawable thumb = createThumb(getContext(), imgRes, AutoUtils.getPercentHeightSize(64), AutoUtils.getPercentHeightSize(64));
        seekBar.setThumb(thumb);
        // Offset 0 keeps the thumb's left edge at the bar's left edge when progress is 0.
        seekBar.setThumbOffset(0);
    }

    private void setSbDefaultThumb(int imgRes) {
        BitmapDrawable thumb = createThumb(getContext(), imgRes, AutoUtils.getPercentHeightSize(64), AutoUtils.getPercentHeightSize(64));
        seekBar.setThumb(thumb);
        seekBar.setThumbOffset(0);
    }

    /*
     * 设置是否可以拖动
     * */
    public void setSBUnMove(boolean setMove) {
        // True enables dragging and false disables it.
        seekBar.setEnabled(setMove);
    }


    public void setDragListenner(DragListener listener) {
        this.dragListener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Measured view widths are used, so this needs a completed layout pass; before one, both
        // are 0 and the block does not move.
        int xLength = coverImage.getMeasuredWidth() - blockImage.getMeasuredWidth();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) blockImage.getLayoutParams();
        // Multiplying before dividing keeps integer precision; for example, travel 360, progress
        // 540 and max 1080 give a 180-pixel left margin.
        layoutParams.leftMargin = xLength * progress / seekBar.getMax();
        blockImage.setLayoutParams(layoutParams);
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        //设置拖动
        setSbThumb(R.drawable.drag_btn_n);
        seekBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.drag_seek_drag_progress));
        GradientDrawable gradientDrawable = (GradientDrawable) ((LayerDrawable) seekBar.getProgressDrawable()).getDrawable(0);
        gradientDrawable.setSize(AutoUtils.getPercentHeightSize(420), AutoUtils.getPercentHeightSize(64));
        blockImage.setVisibility(VISIBLE);
        // Sets the cover again and shows the block, which showSuccess may have hidden, before a
        // new attempt.
        coverImage.setImageBitmap(coverBitmap);
        setTipsVisible(false);
        // The start time taken here is what onStopTrackingTouch uses to measure the drag in
        // seconds.
        touchStartTime = System.currentTimeMillis();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Elapsed milliseconds are turned into seconds as a float, so 1500 ms gives 1.5.
        touchDuration = (System.currentTimeMillis() - touchStartTime) / 1000F;
        if (dragListener != null) {
            // Maps progress back to bitmap pixels: with slideRange 240 and progress 540 of 1080,
            // the listener gets 120.0.
            double sliceRatio = slideRange * 1.0 * seekBar.getProgress() / seekBar.getMax();
            dragListener.onDragFinished(sliceRatio);
        }
    }


    public BitmapDrawable createThumb(Context context, int id, int w, int h) {
        // Decodes the image at full size and then scales it exactly to w by h, ignoring its aspect
        // ratio.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
        bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
        return new BitmapDrawable(getResources(), bitmap);
    }

    public interface DragListener {
        /**
         * Receives the drag distance in cover-bitmap pixels, ranging from 0 up to slideRange.
         */
        void onDragFinished(double sliceRatio);
    }
}
