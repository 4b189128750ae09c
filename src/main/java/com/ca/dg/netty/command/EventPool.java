/*
 * Supplies ObjectPool with new Event objects and Event arrays through protected factory methods
 * that a subclass can override. newArray runs from the ObjectPool constructor, before this class's
 * constructor body.
 */
package com.ca.dg.netty.command;

public class EventPool extends ObjectPool<Event> {
    @Override
    protected Event newInstance() {
        return createEvent();
    }

    @Override
    protected Event[] newArray(int size) {
        return createArray(size);
    }

    public EventPool(int maxNum) {
        super(maxNum);
    }

    protected Event[] createArray(int size) {
        return new Event[size];
    }

    protected Event createEvent() {
        return new Event();
    }
}
