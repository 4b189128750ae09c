/*
 * Status byte constants; Anchor.setStatus treats value 1 as online.
 */
package com.ca.dg.model.anchor;

public class AnchorState {
    public static final byte WORKING = 1; // 直播中
    public static final byte REST = 2;    // 休息中
}
