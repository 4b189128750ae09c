/*
 * Works as a slide-to-confirm control: a drag that starts on the bar at the left moves the bar
 * with the finger. Reaching the right end calls the listener once and then drops it. A release
 * before that sends the bar back to the left and restores the hint text. The bar's position comes
 * from the measured size stored in onMeasure, which every move clamps against.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.game.dg.app.AppState;

public class GlideView extends LinearLayout {
    private boolean touching = false;
    private ImageView glideBar;
    private TextView glideText;
    private GlideBottomListener bottomListener;
    private int measuredHeight;
    private int measuredWidth;
    private boolean active = true;

    public GlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, R.layout.custom_glideview, this);
        glideBar = view.findViewById(R.id.glide_bar);
        glideText = view.findViewById(R.id.glide_tv);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the spec sizes directly as the view's size; the move logic clamps against these
        // stored values.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A drag starts only when the touch begins inside the bar's width from the left
                // edge.
                if (event.getX() > 0 && event.getX() < glideBar.getWidth()) {
                    touching = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    // Moves above or below the view are ignored without ending the drag.
                    if (event.getY() < 0 || event.getY() > measuredHeight) {
                        return true;
                    }
                    // The bar is centred under the finger and clamped to 0..width-barWidth. With
                    // width 600 and bar 100, x = 300 gives startX 250.
                    float startX = event.getX() - glideBar.getWidth() / 2;
                    if (!(startX > 0)) {
                        startX = 0;
                    }
                    if (!(startX < measuredWidth - glideBar.getWidth())) {
                        startX = measuredWidth - glideBar.getWidth();
                    }
                    glideBar.setX(startX);
                    // The hint text is cleared once the bar passes the middle; in the example
                    // above, 250 is the threshold.
                    if (startX >= measuredWidth / 2 - glideBar.getWidth() / 2) {
                        glideText.setText("");
                    }
                    if (startX >= measuredWidth - glideBar.getWidth()) {
                        if (bottomListener != null) {
                            // active goes false and the listener is dropped, so onGlideBottom runs
                            // only once per listener set.
                            active = false;
                            bottomListener.onGlideBottom();
                            bottomListener = null;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // After the end was reached, active stays false, so a release leaves the bar in
                // place; resetPosition moves it back.
                if (active) {
                    glideBar.setX(0);
                    glideText.setText(AppState.resources.getString(R.string.free_play));
                }
                touching = false;
                break;
            default:
                break;
        }
        return true;
    }

    public void setOnGlideBottomListener(GlideBottomListener glideBottomListener) {
        this.bottomListener = glideBottomListener;
    }

    public void showFreePlay() {
        glideText.setText(AppState.resources.getString(R.string.free_play));
    }

    public void resetPosition() {
        if (glideBar != null) {
            glideBar.setX(0);
        }
    }

    public interface GlideBottomListener {
        void onGlideBottom();
    }
}
