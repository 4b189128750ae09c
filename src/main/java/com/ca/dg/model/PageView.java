package com.ca.dg.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * One page of bet records: the page shown, the number of pages and the records.
 */
public class PageView {
    private int pageNow;
    private int pageCount;
    private List<BetDetail> betDetails;

    public int getPageNow() {
        return pageNow;
    }

    public void setPageNow(int pageNow) {
        this.pageNow = pageNow;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<BetDetail> getBetDetails() {
        return betDetails;
    }

    @JSONField(name = "records")
    public void setBetDetails(List<BetDetail> betDetails) {
        this.betDetails = betDetails;
    }
}
