/*
 * Plain holder of a card index, value, and original and encoded strings.
 */
package com.ca.dg.model;

public class VirCards {

    private int index = -1;
    private int value;

    private String oriValue = "";
    private String EncValue = "";
}
