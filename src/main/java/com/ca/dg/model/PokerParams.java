package com.ca.dg.model;

import android.graphics.PointF;

/**
 * The squeeze of one card as it is sent to the other players: the corner being peeled
 * (hotName), the finger point in the 250-high card space and whether the finger is up.
 */
public class PokerParams {
    private String hotName;
    private PointF mousePoint;
    private boolean mouseUp;

    public PokerParams() {
    }

    /**
     * mouseUp is "true" or "false"; anything else, such as "", reads as false.
     */
    public PokerParams(String hotName, PointF mousePoint, String mouseUp) {
        this.hotName = hotName;
        this.mousePoint = mousePoint;
        this.mouseUp = Boolean.parseBoolean(mouseUp);
    }

    public String getHotName() {
        return hotName;
    }

    public void setHotName(String hotName) {
        this.hotName = hotName;
    }

    public PointF getMousePoint() {
        return mousePoint;
    }

    public void setMousePoint(PointF mousePoint) {
        this.mousePoint = mousePoint;
    }

    public boolean isMouseUp() {
        return mouseUp;
    }

    public void setMouseUp(boolean mouseUp) {
        this.mouseUp = mouseUp;
    }

    @Override
    public String toString() {
        return "PokerParams{" +
                "hotName='" + hotName + '\'' +
                ", mousePoint=" + mousePoint +
                ", mouseUp=" + mouseUp +
                '}';
    }
}
