/*
 * Offers an off-screen Canvas backed by a bitmap the size of the view. Callers draw into
 * getCanvas, then call markDirty to have the bitmap copied to the screen.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class CanvasView extends View {
    private Bitmap   bitmap;
    private Canvas   canvas;
    private boolean  dirty=false;

    public CanvasView(Context context,AttributeSet attrs){
        super(context, attrs);

        initCanvas();
    }

    public CanvasView(Context context){
        super(context);
        initCanvas();
    }
    private  void initCanvas(){
        canvas=new Canvas();
    }
    @Override
    protected  void onDraw(Canvas draw){
        if(bitmap==null){
            // The bitmap is made on the first draw pass, once the view is measured. Drawing
            // through getCanvas before then has no bitmap to land on.
            bitmap=Bitmap.createBitmap(this.getMeasuredWidth(),this.getMeasuredHeight(),Bitmap.Config.ARGB_8888);
            canvas.setBitmap(bitmap);
        }
        // The bitmap is drawn on every pass once markDirty has been called, so later redraws
        // keep showing it.
        if(dirty) {
            draw.drawBitmap(bitmap, 0, 0, null);
        }
    }

    public  Canvas  getCanvas(){
        return canvas;
    }
    public  void  markDirty(){
        dirty=true;
        invalidate();
    }
}
