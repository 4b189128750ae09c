package com.ca.dg.model;

/**
 * A table of the member's table list and the game it runs.
 */
public class TableListItemBean {
    public int tableId;
    public Integer gameId;
}
