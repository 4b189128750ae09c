/*
 * Builds a 3×3 pattern lock from three stacked layers: a grid of button images, a canvas for the
 * committed lines, and a topmost canvas that receives touches and draws a rubber-band line to the
 * finger. Each touch is mapped to a grid cell and accepted only inside that button's circle. Each
 * button can be selected once per gesture, and its index is appended as a digit to pattern. On
 * release, a GestureListener that returns false from verify gets the pattern drawn in red; a
 * Handler clears it after one second. With no listener, or when verify returns true, the buttons
 * reset at once.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.ca.dg.R;

public class GestureLockView extends FrameLayout {
    private GridLayout gridLayout;
    /**
     * Holds the lines between selected buttons, and the red error path after a failed verify.
     */
    private CanvasView lineView;
    /**
     * Cleared and redrawn on every move with a single line from the last selected button to the
     * finger.
     */
    private CanvasView touchView;

    private Context context;

    private int rowCount = 3;
    private int columnCount = 3;
    private float padding = 16;

    private float buttonWidth;
    private float buttonHeight;
    private float marginX;
    private float marginY;

    /**
     * Grid index of the most recently selected button, or -1 when none is selected yet in this
     * gesture.
     */
    private int lastSelected = -1;
    /**
     * Concatenated grid indices in selection order, such as "0148"; with nine buttons each index
     * is one digit.
     */
    private String pattern = "";

    private GestureListener listener;

    public GestureLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initViews(context);
    }

    public GestureLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initViews(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = getResources().obtainAttributes(attrs, R.styleable.GestureLockView);
        // Attributes are read by position in the GestureLockView styleable: button width, button
        // height, horizontal margin and vertical margin.
        buttonWidth = a.getDimension(0, 0);
        buttonHeight = a.getDimension(1, 0);
        marginX = a.getDimension(2, 0);
        marginY = a.getDimension(3, 0);
        a.recycle();
    }

    public void setGestureListener(GestureListener listener) {
        this.listener = listener;
    }

    private void initViews(Context context) {
        this.context = context;

        // Order of addView sets z-order: touchView is added last, so it sits on top and receives
        // every touch.
        gridLayout = (GridLayout) getButtonLayout();
        addView(gridLayout);

        lineView = (CanvasView) getLineLayout();
        addView(lineView);

        touchView = (CanvasView) getTouchLayout();
        addView(touchView);
    }

    private View getButtonLayout() {
        GridLayout layout = new GridLayout(context);

        layout.setRowCount(rowCount);
        layout.setColumnCount(columnCount);

        int mx = (int) marginX;
        int my = (int) marginY;

        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < columnCount; j++) {
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();

                // The same margins on every side of each cell make the spacing between buttons
                // twice the margin.
                params.setMargins(mx, my, mx, my);
                params.width = (int) buttonWidth;
                params.height = (int) buttonHeight;

                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                setButtonState(imageView, false);

                imageView.setLayoutParams(params);
                layout.addView(imageView);
            }
        }

        return layout;
    }

    private View getLineLayout() {
        CanvasView layout = new CanvasView(context);
        return layout;
    }

    private View getTouchLayout() {
        CanvasView layout = new CanvasView(context);
        layout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int row = -1;
                int column = -1;
                int buttonPosition = -1;

                // Touches outside the view keep buttonPosition at -1, so they select nothing but
                // can still draw the rubber-band line.
                if (0 <= motionEvent.getX() && motionEvent.getX() < getMeasuredWidth()
                        && 0 <= motionEvent.getY() && motionEvent.getY() < getMeasuredHeight()) {
                    // Example on a 300×300 view, touch (150, 250): column 150*3/300 = 1, row
                    // 250*3/300 = 2, position 1 + 2*3 = 7.
                    column = (int) (motionEvent.getX() * columnCount / getMeasuredWidth());
                    row = (int) (motionEvent.getY() * rowCount / getMeasuredHeight());

                    buttonPosition = column + row * rowCount;

                    View imageView = gridLayout.getChildAt(buttonPosition);

                    // dx and dy are offsets from the button centre. A touch counts only if
                    // 4*(dx²+dy²) is at most width*height, which is within half the width for a
                    // square button; with 80×80, dx = dy = 30 gives 7200 > 6400, so it is
                    // rejected.
                    int dx = (int) (motionEvent.getX() - imageView.getMeasuredWidth() / 2 - imageView.getX());
                    int dy = (int) (motionEvent.getY() - imageView.getMeasuredHeight() / 2 - imageView.getY());
                    // 触点不在按钮圆形区域内则不算选中
                    if (4 * (dx * dx + dy * dy) > imageView.getMeasuredWidth() * imageView.getMeasuredHeight()) {
                        buttonPosition = -1;
                    }
                }

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Starts a fresh gesture; removing pending message 0 stops an earlier
                        // failed gesture's delayed reset from wiping this one.
                        clearCanvas(lineView);
                        clearCanvas(touchView);
                        resetButtons();
                        resetHandler.removeMessages(0);
                        pattern = "";
                        lastSelected = -1;
                        // 按下时同样处理当前位置

                    case MotionEvent.ACTION_MOVE:
                        if (buttonPosition != -1) {
                            selectButton(buttonPosition);
                        }

                        // lastSelected is -1 until the first button is hit, so no rubber-band line
                        // is drawn before that.
                        if (lastSelected != -1) {
                            View imageView = gridLayout.getChildAt(lastSelected);

                            clearCanvas(touchView);
                            drawSelectedLine(touchView,
                                    imageView.getX() + imageView.getMeasuredWidth() / 2,
                                    imageView.getY() + imageView.getMeasuredHeight() / 2,
                                    motionEvent.getX(),
                                    motionEvent.getY());
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        // finishGesture clears touchView and lastSelected, so the rubber-band line
                        // ends with the gesture.
                        finishGesture();
                        break;
                }

                return true;
            }
        });

        return layout;
    }

    private void setButtonState(ImageView imageView, boolean selected) {
        imageView.setImageResource(selected ? R.drawable.gesture_lock_selected : R.drawable.gesture_lock_unselected);
    }

    /**
     * Runs one second after a failed verify and removes the red path and the selected states.
     */
    private Handler resetHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            clearCanvas(lineView);
            resetButtons();
        }
    };

    private void finishGesture() {
        lastSelected = -1;
        clearCanvas(touchView);
        clearCanvas(lineView);

        // With no listener, the gesture is treated as accepted and the buttons reset straight
        // away.
        if (listener != null && !listener.verify(pattern)) {
            drawPattern();
            resetHandler.sendEmptyMessageDelayed(0, 1000);

        } else {
            resetButtons();
        }

        // Cleared after verify and drawPattern have used it.
        pattern = "";
    }

    private void drawPattern() {
        int button1 = -1;

        for (int i = 0; i < pattern.length(); i++) {
            // Turns each digit back into a grid index; a segment is drawn only when a previous
            // index exists and the current one is in range.
            int button2 = pattern.charAt(i) - '0';
            if (button1 != -1 && 0 <= button2 && button2 < gridLayout.getChildCount()) {
                View imageViewPrev = gridLayout.getChildAt(button1);
                View imageViewCurrent = gridLayout.getChildAt(button2);

                drawErrorLine(lineView,
                        imageViewPrev.getX() + imageViewPrev.getMeasuredWidth() / 2,
                        imageViewPrev.getY() + imageViewPrev.getMeasuredHeight() / 2,
                        imageViewCurrent.getX() + imageViewCurrent.getMeasuredWidth() / 2,
                        imageViewCurrent.getY() + imageViewCurrent.getMeasuredHeight() / 2);
            }
            button1 = button2;
        }
    }

    private void selectButton(int position) {
        ImageView imageView = (ImageView) gridLayout.getChildAt(position);
        // The tag marks a button as selected for this gesture, so crossing it again adds nothing
        // to pattern and draws no extra line.
        if (imageView.getTag() == null) {
            imageView.setTag(true);
            setButtonState(imageView, true);

            if (lastSelected != -1) {
                ImageView imageViewPrev = (ImageView) gridLayout.getChildAt(lastSelected);
                drawSelectedLine(lineView,
                        imageViewPrev.getX() + imageViewPrev.getMeasuredWidth() / 2,
                        imageViewPrev.getY() + imageViewPrev.getMeasuredHeight() / 2,
                        imageView.getX() + imageView.getMeasuredWidth() / 2,
                        imageView.getY() + imageView.getMeasuredHeight() / 2);
            }

            lastSelected = position;
            // int appended to a String adds its decimal digits.
            pattern += position;
        }
    }

    private void drawSelectedLine(CanvasView view, float x1, float y1, float x2, float y2) {
        Paint paint = new Paint();
        paint.setColor(Color.rgb(0xd7, 0xad, 0x60));
        paint.setStrokeWidth(5);
        view.getCanvas().drawLine(x1, y1, x2, y2, paint);
        // Drawing happens on the CanvasView's own canvas, and markDirty is called after each draw.
        view.markDirty();
    }

    private void drawErrorLine(CanvasView view, float x1, float y1, float x2, float y2) {
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStrokeWidth(5);
        view.getCanvas().drawLine(x1, y1, x2, y2, paint);
        view.markDirty();
    }

    private void resetButtons() {
        for (int index = 0; index < gridLayout.getChildCount(); index++) {
            View imageView = gridLayout.getChildAt(index);
            if (imageView.getTag() != null) {
                imageView.setTag(null);
                setButtonState((ImageView) imageView, false);
            }
        }
    }

    private void clearCanvas(CanvasView view) {
        Paint paint = new Paint();
        // CLEAR mode erases every pixel of the canvas to transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        view.getCanvas().drawPaint(paint);
        view.markDirty();
    }

    /**
     * verify returns true to accept the pattern; false shows it in red for one second.
     */
    public interface GestureListener {
        boolean verify(String pattern);
    }
}
