package com.ca.dg.view.custom.bet;

import android.util.SparseArray;

/**
 * Geometry of one bet view, kept per view id so that several bet views on a screen can scale
 * their areas independently (the static fields of PutChipArea and ResultParam hold only the
 * last view's values). BetBaseView registers and fills a slot; PutChipArea and ResultParam look
 * it up by id. The design size is the size of the bet image the area coordinates are given in
 * (the imgWidth/imgHeight attributes); the screen size is the view's content size; the offset is
 * its padding. The PutChipArea and ResultParam names for the same values are both offered.
 */
public class BetSlot {

    private static final SparseArray<BetSlot> slots = new SparseArray<>();

    private int chipWidth;
    private int chipHeight;
    private int imgWidthRatio;
    private int imgHeightRatio;
    private int paddingLeft;
    private int paddingTop;
    private int contentWidth;
    private int contentHeight;

    /**
     * Returns null when no slot is registered under the id.
     */
    public static BetSlot find(int viewId) {
        return slots.get(viewId);
    }

    public static void register(int viewId, BetSlot slot) {
        slots.put(viewId, slot);
    }

    public int getChipWidth() {
        return chipWidth;
    }

    public void setChipWidth(int chipWidth) {
        this.chipWidth = chipWidth;
    }

    public int getChipHeight() {
        return chipHeight;
    }

    public void setChipHeight(int chipHeight) {
        this.chipHeight = chipHeight;
    }

    public void setImgWidthRatio(int imgWidthRatio) {
        this.imgWidthRatio = imgWidthRatio;
    }

    public void setImgHeightRatio(int imgHeightRatio) {
        this.imgHeightRatio = imgHeightRatio;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setContentWidth(int contentWidth) {
        this.contentWidth = contentWidth;
    }

    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
    }

    public int getDesignWidth() {
        return imgWidthRatio;
    }

    public int getDesignHeight() {
        return imgHeightRatio;
    }

    public int getWidthRatio() {
        return imgWidthRatio;
    }

    public int getHeightRatio() {
        return imgHeightRatio;
    }

    public int getScreenWidth() {
        return contentWidth;
    }

    public int getScreenHeight() {
        return contentHeight;
    }

    public float getImageWidth() {
        return contentWidth;
    }

    public float getImageHeight() {
        return contentHeight;
    }

    public int getOffsetX() {
        return paddingLeft;
    }

    public int getOffsetY() {
        return paddingTop;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }
}
