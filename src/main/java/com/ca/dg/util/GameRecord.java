/*
 * Plain mutable holder for an int code and total and three strings (label, note, title), exposed
 * through getters and setters with no validation.
 */
package com.ca.dg.util;

public class GameRecord {
    private int code;
    private String label;
    private String note;
    private String title;
    private int total;

    public String getLabel() {
        return label;
    }

    /**
     * The parameter is named id but is stored as label.
     */
    public void setLabel(String id) {
        this.label = id;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
