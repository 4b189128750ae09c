/*
 * Shows the result of a fast sic bo round whose outcome is a single number from 1 to 6. The
 * constructor adds three SVGA animation views as children. The first layout then builds the
 * rectangles for the six points and for big, even, odd and small. showResult classifies the number
 * as big (4 or more) or small and as even or odd, and moves each animation view onto the matching
 * rectangle to play it. It then plays the die sound followed by the big/small and odd/even sounds,
 * and it needs the rectangles from that first layout to exist.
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
import com.ca.dg.service.SoundManager;
import com.ca.http.util.Utils;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;

public class JiSuSicBoResultShowView extends RelativeLayout {

  private SVGAImageView pointView;
  private SVGAImageView evenOddView;
  private SVGAImageView bigSmallView;
  private ResultParam[] pointAreas;
  private ResultParam evenArea;
  private ResultParam oddArea;
  private ResultParam bigArea;
  private ResultParam smallArea;
  private SVGAParser svgaParser;

  public JiSuSicBoResultShowView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
    svgaParser = new SVGAParser(context);
    getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // The listener removes itself, so the rectangles are built once, on the first layout.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        initAreas();
      }
    });
  }

  private void initViews(Context context) {
    pointView = createSvgaView(context);
    bigSmallView = createSvgaView(context);
    evenOddView = createSvgaView(context);
  }

  private SVGAImageView createSvgaView(Context context) {
    SVGAImageView imageView = new SVGAImageView(context);
    addView(imageView);
    return imageView;
  }

  private ImageView createImageView(Context context) {
    ImageView imageView = new ImageView(context);
    addView(imageView);
    return imageView;
  }

  private void initAreas() {
    pointAreas = new ResultParam[6];

    // Stored so that pointAreas[n - 1] is point n. The rectangles are about 222 px wide and start
    // every 182 px, so neighbours overlap by about 40 px.
    pointAreas[5] = new ResultParam("6", 0, 0, 223, 196);
    pointAreas[4] = new ResultParam("5", 183, 0, 405, 196);
    pointAreas[3] = new ResultParam("4", 365, 0, 587, 196);
    pointAreas[2] = new ResultParam("3", 547, 0, 769, 196);
    pointAreas[1] = new ResultParam("2", 729, 0, 951, 196);
    pointAreas[0] = new ResultParam("1", 911, 0, 1133, 196);

    // The lower row overlaps in the same way, for example big ends at 314 while even starts at
    // 274.
    bigArea = new ResultParam("big", 1, 156, 314, 445);
    evenArea = new ResultParam("even", 274, 156, 587, 445);
    oddArea = new ResultParam("odd", 548, 156, 860, 445);
    smallArea = new ResultParam("small", 820, 156, 1133, 445);
  }

  public void showResult(String num) {
    // Non-numeric input is ignored. A numeric value must be from 1 to 6, because it indexes
    // pointAreas and the die sounds.
    if (!Utils.isNumeric(num)) {
      return;
    }
    int number = Integer.parseInt(num);
    //大小
    if (number >= 4) {
      // Big/small and even/odd play the same animation file and differ only in where it is placed.
      playSvga(bigSmallView, bigArea, "jssc_big_even.svga");
    } else {
      playSvga(bigSmallView, smallArea, "jssc_big_even.svga");
    }
    //单双
    if (number % 2 == 0) {
      playSvga(evenOddView, evenArea, "jssc_big_even.svga");
    } else {
      playSvga(evenOddView, oddArea, "jssc_big_even.svga");
    }
    //点数
    ResultParam resultParam = pointAreas[number - 1];
    playSvga(pointView, resultParam, "jssc_point.svga");
    //骰子声音 单双 大小
    showLights(number);
  }

  private void playSvga(SVGAImageView view, ResultParam param, String name) {
    // Size and top-left margins come from the rectangle, which positions the view inside this
    // RelativeLayout.
    LayoutParams layoutParams = new LayoutParams((int) param.getWidth(), (int) param.getHeight());
    layoutParams.setMargins((int) param.getLeft(), (int) param.getTop(), 0, 0);
    view.setScaleType(ImageView.ScaleType.FIT_XY);
    view.setLayoutParams(layoutParams);
    view.setLoops(5);
    // Parsing completes in a callback. On success the view steps to frame 0 and starts playing; on
    // error nothing changes.
    svgaParser.parse(name, new SVGAParser.ParseCompletion() {
      @Override
      public void onComplete(SVGAVideoEntity videoItem) {
        view.setVideoItem(videoItem);
        view.stepToFrame(0, true);
      }

      @Override
      public void onError() {

      }
    });
  }


  private void showLights(int finalNum) {
    ArrayList<Integer> sound = new ArrayList<>();
    // The die sound is picked by number, so index finalNum - 1 also needs a value from 1 to 6.
    sound.add(SoundManager.sicboDieSounds[finalNum - 1]);

    // Uses the same threshold as showResult: below 4 is small.
    if (finalNum < 4) {
      sound.add(R.raw.lp_small);
    } else {
      sound.add(R.raw.lp_big);
    }
    if (finalNum % 2 == 0) {
      sound.add(R.raw.lp_even);
    } else {
      sound.add(R.raw.lp_odd);
    }

    /**
     * Play multiple sound
     * */
    MusicController.playSounds(sound, getContext(), ((BaseActivity) getContext()).started);
  }

  public void clear() {
  }
}
