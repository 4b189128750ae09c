/*
 * Plain mutable holder for a label at a grid column and row, carrying display text, a number and a
 * selection flag. It has only getters and setters.
 */
package com.ca.dg.view.custom.road;

public class RoadLabel {
    private int column;
    private int row;
    /**
     * The text starts empty rather than null.
     */
    private String text = "";
    private int number;
    private boolean selected = false;

    public void setColumn(int column) {
        this.column = column;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }

    public String getText() {
        return text;
    }

    public int getNumber() {
        return number;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


}
