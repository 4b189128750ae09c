/*
 * Callback for EventCenter; it gets the posted name and fields on the thread that posted the
 * event.
 */
package com.ca.dg.netty.command;

public interface EventListener {
    void onEvent(String eventName, int arg1, int arg2, Object obj);
}
