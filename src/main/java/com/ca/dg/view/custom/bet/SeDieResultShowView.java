/*
 * Shows a round's result as SVGA animations over six ranges: the number areas zero, one, three and
 * four, plus even and odd. The constructor adds six SVGAImageViews, and after the first global
 * layout, layoutAreas builds a ResultParam rectangle per range. showResult takes a
 * single-character result and animates the matching number area when there is one, plus either
 * even or odd. It then passes a sound list to MusicController, and setIsBet decides whether that
 * list includes the not-bet sound.
 */
package com.ca.dg.view.custom.bet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.util.MusicController;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;

public class SeDieResultShowView extends RelativeLayout {
    private ResultParam zeroArea;
    private ResultParam oneArea;
    private ResultParam fourArea;
    private ResultParam threeArea;
    private ResultParam evenArea;
    private ResultParam oddArea;
    private SVGAImageView oneImage;
    private SVGAImageView zeroImage;

    private SVGAImageView threeImage;
    private SVGAImageView fourImage;

    private SVGAImageView oddImage;

    private SVGAImageView evenImage;

    /**
     * One parser shared by every playSvga call.
     */
    private SVGAParser svgaParser;

    /**
     * Set through setIsBet; false makes showResult queue the not_bet sound.
     */
    private boolean betActive;

    public SeDieResultShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        oneImage = createSvgaImage(context);
        zeroImage = createSvgaImage(context);
        threeImage = createSvgaImage(context);
        fourImage = createSvgaImage(context);
        oddImage = createSvgaImage(context);
        evenImage = createSvgaImage(context);
        svgaParser = new SVGAParser(context);


        // lay out the result areas once the view has been measured
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed first so layoutAreas runs on the first layout pass only.
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        layoutAreas();
                    }
                });
    }

   private SVGAImageView createSvgaImage(Context context){
        // Views are added at once with default size, and playSvga gives each its size and position
        // when it plays.
        SVGAImageView sdSVGAImage=new SVGAImageView(context);
       addView(sdSVGAImage);
       return sdSVGAImage;
   }

    public void layoutAreas() {
        // Rectangles are only computed here and applied by playSvga at show time, so showResult
        // needs this to have run first.
        zeroArea = new ResultParam(R.id.sedie_bet, "zero", 34, 1, 327, 117);//0
        oneArea = new ResultParam(R.id.sedie_bet, "one", 823, 1, 1114, 117);//1
        threeArea = new ResultParam(R.id.sedie_bet, "three", 840, 84, 1149, 212);//3
        fourArea = new ResultParam(R.id.sedie_bet, "four", 4, 84, 313, 212);//4
        evenArea = new ResultParam(R.id.sedie_bet, "even", 267, 1, 589, 212);
        oddArea = new ResultParam(R.id.sedie_bet, "odd", 559, 1, 880, 212);

    }



    public void showResult(String poker) {
        // Accepts exactly one non-blank character after trim: " 4 " plays, while "12" and "" show
        // nothing.
        if (poker == null || poker.trim().length() != 1) return;
        char point = poker.trim().charAt(0);
        // '2' and any other unlisted character have no number area, so only even or odd plays for
        // them.
        switch (point) {

            case '0':
                playSvga(zeroImage, zeroArea, "sd_resultZero.svga");
                break;
            case '1':
                playSvga(oneImage, oneArea, "sd_resultOne.svga");
                break;
            case '3':
                playSvga(threeImage, threeArea, "sd_resultThree.svga");
                break;

            case '4':
                playSvga(fourImage, fourArea, "sd_resultFour.svga");
                break;
        }
        // '0', '2' and '4' count as even and every other character as odd. For example, '3' plays
        // three and odd, and '4' plays four and even.
        if (point == '0' || point == '2' || point == '4') {
            playSvga(evenImage, evenArea, "sd_resultEven.svga");
        } else {
            playSvga(oddImage, oddArea, "sd_resultOdd.svga");
        }
        ArrayList<Integer> audioList = new ArrayList<>();
        // The list holds at most the not_bet sound, so when betActive is true an empty list is
        // passed.
        if (!betActive) {
            audioList.add(Integer.valueOf(R.raw.not_bet));
        }
        // The context must be a BaseActivity for the cast to succeed.
        MusicController.playSounds(audioList, getContext(), ((BaseActivity) getContext()).started);
    }


    private void playSvga(SVGAImageView svgaImageView, ResultParam resultParam, String assetFile) {
        RelativeLayout.LayoutParams layoutParams;
        layoutParams = new RelativeLayout.LayoutParams((int) resultParam.getWidth(), (int) resultParam.getHeight());
        layoutParams.setMargins((int) resultParam.getLeft(), (int) resultParam.getTop(), 0, 0);
        svgaImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        svgaImageView.setLayoutParams(layoutParams);
        // Five loops of the animation. Layout is applied before parsing so the view is already in
        // place when the video arrives.
        svgaImageView.setLoops(5);
        svgaParser
                .parse(assetFile, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        svgaImageView.setVideoItem(videoItem);
                        // stepToFrame with true starts playback from frame 0. On a parse error
                        // nothing is shown, though the view has already been resized and moved.
                        svgaImageView.stepToFrame(0, true);

                    }

                    @Override
                    public void onError() {
                    }
                });


    }

    public void setIsBet(boolean bet) {
        betActive = bet;
    }

    public void reset() {
    }
}
