/*
 * Maps a rectangle given in source-image units into view coordinates by scaling each edge by image
 * size over ratio and adding padding. Width and height come from the scaled edges, so the padding
 * cancels out of them. Tags let callers find a rectangle by name.
 */
package com.ca.dg.view.custom.bet;

public class ResultParam {
      protected float left;
      protected float top;
      protected float right;
      protected float bottom;
      protected String tag;
      protected float width;
    protected float height;
  /**
   * These static fields are shared by every instance and feed only the tag-only constructor. They
   * must be set before that constructor runs, because a zero ratio gives Infinity or NaN in float
   * division.
   */
  public static float imageWidth;
  public static float imageHeight;
  public static float imageHeightRatio;
  public static float imageWidthRatio;
  public static  float paddingLeft;
  public static  float paddingTop;
  public static float columnSpacing;
  public static float rowSpacing;
  public ResultParam(int betIndex, String tag, float left, float top, float right, float bottom){
    // Takes the scale and padding from the slot for betIndex instead of from the static fields.
    BetSlot slot = BetSlot.find(betIndex);
    this.tag = tag;
    this.left = left * slot.getImageWidth() / slot.getWidthRatio() + slot.getPaddingLeft();
    this.top = top * slot.getImageHeight() / slot.getHeightRatio() + slot.getPaddingTop();
    this.right = right * slot.getImageWidth() / slot.getWidthRatio() + slot.getPaddingLeft();
    this.bottom = bottom * slot.getImageHeight() / slot.getHeightRatio() + slot.getPaddingTop();
    this.width = this.right - this.left;
    this.height = this.bottom - this.top;

  }
  public  ResultParam(String tag, float left, float top, float right, float bottom){
    this.tag = tag;
   // For example, left=50, imageWidth=1000, imageWidthRatio=2000 and paddingLeft=10 give
   // 50*1000/2000+10 = 35.
   this.left = left * imageWidth / imageWidthRatio + paddingLeft;
   this.top = top * imageHeight / imageHeightRatio + paddingTop;
   this.right = right * imageWidth / imageWidthRatio + paddingLeft;
   this.bottom = bottom * imageHeight / imageHeightRatio + paddingTop;
   this.width = this.right - this.left;
   this.height = this.bottom - this.top;
  }

  public float getLeft() {
    return left;
  }

  public float getTop() {
    return top;
  }

  public float getWidth() {
    return width;
  }

  public float getHeight() {
    return height;
  }

  /**
   * The setters change one field only. right and bottom are not updated, so after setLeft or
   * setWidth the edges and the size can disagree.
   */
  public void setLeft(float left) {
    this.left = left;
  }

  public void setTop(float top) {
    this.top = top;
  }

  public void setWidth(float width) {
    this.width = width;
  }

  public void setHeight(float height) {
    this.height = height;
  }

  public boolean hasTag(String tag){
  // Throws NullPointerException if this rectangle's tag is null. A null argument returns false.
  if(this.tag.equals(tag))
    return true;
  return false;
  }

    @Override
  public String toString() {
    return "ResultParam{"+"left="+left+", top="+top+", right="+right+", bottom="+bottom+
      ", width="+width+", height="+height+
      ", tag='"+tag+'\'' +
      ", betViewImgWidth = "+imageWidth+", betViewImgHeight = "+imageHeight+
      ", betViewImgwRadio = "+imageWidthRatio+", betViewImghRadio = "+imageHeightRatio+
      ", betViewLeftPadding = "+paddingLeft+", betViewTopPadding = "+paddingTop+"}";
  }
}
