/*
 * Empty class with only a public no-argument constructor and no state.
 */
package com.ca.dg.model;

public class VirPokerBean {
    public VirPokerBean() {
    }
}
