/*
 * Carries one barrage item's text together with a color, a type and a gift index. getType is the
 * method the barragephoto DataSource interface requires, and the other accessors are plain.
 */
package com.ca.dg.model;

import com.orient.tea.barragephoto.model.DataSource;

public class BarrageData implements DataSource {

    private CharSequence content;
    private int           color;
    private int       type;
    private int giftIndex;


    public int getGiftIndex() {
        return giftIndex;
    }

    public void setGiftIndex(int giftIndex) {
        this.giftIndex = giftIndex;
    }

    /**
     * Sets type and gift index but leaves color at 0. The one-argument constructor leaves all
     * three at 0, and the color constructor leaves type and gift index at 0.
     */
    public BarrageData(CharSequence content,int type,int giftIndex) {
        this.content = content;
        this.type = type;
        this.giftIndex = giftIndex;
    }

    public BarrageData(CharSequence content) {
        this.content = content;
    }

    public BarrageData(CharSequence content, int color) {
        this.content = content;
        this.color = color;
    }

    public CharSequence getContent() {
        return content;
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }
    @Override
    public int getType() {
        return type;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
