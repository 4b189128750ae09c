package com.ca.dg.model;

/**
 * The insurance offered after the first cards: type 1 is banker insurance with odds tmb, type 2
 * player insurance with odds tmp, 0 none.
 */
public class InsuranceType {
    private int type;
    private String tmb;
    private String tmp;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTmb() {
        return tmb;
    }

    public void setTmb(String tmb) {
        this.tmb = tmb;
    }

    public String getTmp() {
        return tmp;
    }

    public void setTmp(String tmp) {
        this.tmp = tmp;
    }
}
