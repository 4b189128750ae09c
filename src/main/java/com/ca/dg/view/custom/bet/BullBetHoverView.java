/*
 * Stacks three full-size images over the bet area; each is hidden and shows only on hover or
 * result. The images are created once, after the first layout pass, so listener calls or
 * showResult before that find no array. listener shows or hides a single image by index.
 * showResult flashes the images chosen by flags parsed from a comma-separated result string. The
 * animating flag set by showResult stops onRelease from hiding images during a result flash, until
 * the next onHover clears it.
 */
package com.ca.dg.view.custom.bet;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ca.dg.anim.AnimationEndListener;
import com.ca.dg.R;
import com.ca.http.util.Logger;

public class BullBetHoverView extends FrameLayout{

    private ImageView images[];
    int[] imageIds = new int[]{
            R.drawable.hblp_bullhover_1,
            R.drawable.hblp_bullhover_2,
            R.drawable.hblp_bullhover_3
    };
    /**
     * Used as the loop index in createImages, and addImage reads it to know which slot to fill.
     */
    private int currentIndex = 0;
    private boolean animating = false;

    public BullBetHoverView(Context context){
        this(context,null);
    }

    public BullBetHoverView(final Context context, final AttributeSet attrs){
        super(context,attrs);


        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
            public void onGlobalLayout(){
                // The listener removes itself first, so the images are added only once even though
                // layout runs many times.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                createImages();
            }
        });
    }

    public void createImages(){
        // The array must exist before addImage runs, because addImage stores each view by
        // currentIndex.
        images = new ImageView[imageIds.length];
        for(currentIndex=0;currentIndex<imageIds.length;currentIndex++){
            addImage();
        }
    }

    private void addImage(){
        ImageView view = new ImageView(getContext());
        images[currentIndex] = view;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        view.setBackgroundResource(imageIds[currentIndex]);
        view.setLayoutParams(params);
        view.setVisibility(INVISIBLE);
        addView(view);
    }

    public ChipListener listener = new ChipListener(){
        @Override
        public void onHover(int index,boolean showImage){
            // A hover ends any result display state, so later releases may hide images again.
            animating = false;
            if(index>=0&&index<images.length&&
                    images[index]!=null){
                images[index].setVisibility(showImage?VISIBLE:INVISIBLE);
            }
        }
        @Override
        public void onRelease(int index){
            if(index>=0&&index<images.length&&
                    images[index]!=null&&
                    !animating){
                images[index].setVisibility(INVISIBLE);
            }
        }
    };

    public void showResult(String result, boolean isBull){
        animating = true;
        String[] resultArray = result.split(",");
        boolean gangWin = false;
        boolean prize1 = false;
        boolean prize2 = false;
        Logger.i("fly","result:"+result);
        // Fields need at least five entries. Field 3 must contain a '|' followed by a second part,
        // or the split index throws. Field 5 is optional. For "a,b,c,x|1,0", gangWin is true,
        // prize1 is false and prize2 is false.
        if(resultArray.length>4){
            String tianwang = resultArray[3].split("\\|")[1];
            gangWin = "1".equals(tianwang);
            prize1 = "1".equals(resultArray[4]);
            prize2 = resultArray.length>5&&"1".equals(resultArray[5]);
        }
        if(isBull){
            if(gangWin)setImg(images[0]);
            if(prize1)setImg(images[1]);
            if(prize2)setImg(images[2]);

        }else{
            if(!gangWin)setImg(images[0]);
            if(!prize1)setImg(images[1]);
            if(!prize2)setImg(images[2]);

        }

    }

    private void setImg(final ImageView view){
        view.setVisibility(VISIBLE);
        // Alpha runs from 1 to 0 over 400 ms, six runs in all with every second one reversed, so
        // the fade ends back at full alpha after 2.4 s.
        ObjectAnimator cat = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.0f);
        cat.setDuration(400);
        cat.setRepeatCount(5);
        cat.setRepeatMode(ObjectAnimator.REVERSE);
        cat.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Alpha is forced to 1 even if the animation is cancelled, and the image stays
                // visible until hidden elsewhere.
                view.setAlpha(1f);
            }
        });
        cat.start();
    }

    public void hideImages(){
        if(images!=null){
            for(ImageView view : images){
                // Alpha is reset because a running flash can leave an image partly transparent.
                view.setAlpha(1);
                view.setVisibility(INVISIBLE);
            }
        }
    }

}
