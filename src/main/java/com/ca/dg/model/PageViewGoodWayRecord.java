/*
 * Holds the auto-bet plans or records of one page as a list, which stays null until the setter is
 * called.
 */
package com.ca.dg.model;

import java.util.List;

/**
 * One page of auto-bet ("good road") records.
 */
public class PageViewGoodWayRecord {
    private List<AutoBetParams> autoBetParamses;

    public List<AutoBetParams> getAutoBetParamses() {
        return autoBetParamses;
    }

    public void setAutoBetParamses(List<AutoBetParams> autoBetParamses) {
        this.autoBetParamses = autoBetParamses;
    }
}
