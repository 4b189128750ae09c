/*
 * Keeps a process-wide registry that maps event names to listeners and delivers named events to
 * them on the posting thread. postEvent takes an Event from a small pool, fills it and passes it
 * to dispatchEvent, which calls every listener for that name and then returns the Event to the
 * pool. A single lock guards the registry. The listeners are called after that lock is released,
 * and they work from a snapshot, so a callback may add or remove listeners without disturbing the
 * delivery in progress.
 */
package com.ca.dg.netty.command;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class EventCenter {
    public static final String TAG = "EventCenter";

    /**
     * Each value is either one EventListener or, once a name has two or more listeners, a
     * LinkedList of them, so names with a single subscriber need no list.
     */
    private static final HashMap<String,Object> listeners = new HashMap<String,Object>();
    private static final Object lock = new Object();
    /**
     * Keeps at most 5 idle Events for reuse; when more are needed, extra ones are created and then
     * dropped on release.
     */
    private static final EventPool pool = new EventPool(5);

    public static void setListening(boolean isListen, EventListener listener, String[] events) {
        if (isListen) {
            addListener(listener, events);
        } else {
            removeListener(listener, events);
        }
    }

    public static void addListener(EventListener listener, String event) {
        addListener(listener, new String[]{event});
    }

    /**
     * Null or empty names are skipped. A listener already registered for a name is not added
     * twice. Example: registering A, then B, then A for "x" leaves the list [A, B].
     */
    public static void addListener(EventListener listener, String[] events) {
        if (listener == null || events == null) {
            return;
        }
        synchronized (lock) {
            for (String event : events) {
                if (TextUtils.isEmpty(event)) continue;
                Object value = listeners.get(event);
                if (value == null) {
                    listeners.put(event, listener);
                } else if (value instanceof EventListener) {
                    EventListener first = (EventListener) value;
                    if (listener == first) {
                        continue;
                    }
                    // A second distinct listener turns the single stored value into a list holding
                    // both, oldest first.
                    LinkedList<EventListener> newValue = new LinkedList<EventListener>();
                    newValue.add(first);
                    newValue.add(listener);
                    listeners.put(event, newValue);
                } else if (value instanceof List){
                    LinkedList<EventListener> newValue = (LinkedList<EventListener>) value;
                    if (newValue.indexOf(listener) < 0) {
                        newValue.add(listener);
                    }
                }
            }
        }
    }

    public static void removeListener(EventListener listener, String event) {
        removeListener(listener, new String[]{event});
    }

    /**
     * A single stored listener is removed only when it is the same instance. Removing from a list
     * leaves the list under its name even when it becomes empty.
     */
    public static void removeListener(EventListener listener, String[] events) {
        if (listener == null || events == null) {
            return;
        }
        synchronized (lock) {
            for (String event : events) {
                if (TextUtils.isEmpty(event)) continue;
                Object value = listeners.get(event);
                if (value == null) continue;
                if (value instanceof EventListener) {
                    if (value == listener) {
                        listeners.remove(event);
                    }
                } else if(value instanceof List) {
                    LinkedList<EventListener> newValue = (LinkedList<EventListener>) value;
                    newValue.remove(listener);
                }
            }
        }
    }

    /**
     * An empty name returns before a pooled Event is taken.
     */
    public static void postEvent(String eventName, int arg1, int arg2, Object obj) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        Event event = pool.acquire();
        event.name = eventName;
        event.arg1 = arg1;
        event.arg2 = arg2;
        event.obj = obj;
        dispatchEvent(event);
    }

    /**
     * The Event is released to the pool after delivery, so its fields must not be relied on after
     * this returns; listeners receive copies of the fields, not the Event itself.
     */
    @SuppressWarnings("unchecked")
    public static void dispatchEvent(Event event) {
        if (EventCenter.listeners.size() == 0) {
            return;
        }
        if (event == null || TextUtils.isEmpty(event.name)) {
            return;
        }
        String eventName = event.name;
        EventListener listener = null;
        LinkedList<EventListener> list = null;
        synchronized (lock) {
            Object value = listeners.get(eventName);
            if (value != null) {
                if (value instanceof EventListener) {
                    listener = (EventListener) value;
                } else if (value instanceof List){
                    // The list is cloned under the lock so that callbacks can change registrations
                    // without changing the iteration below.
                    list = (LinkedList<EventListener>) ((LinkedList<EventListener>) value).clone();
                }
            }
        }
        // Listeners run outside the lock, so a listener that posts or registers from its callback
        // does not wait on this dispatch.
        if (listener != null) {
            listener.onEvent(eventName, event.arg1, event.arg2, event.obj);
        } else if (list != null){
            for (EventListener l : list) {
                l.onEvent(eventName, event.arg1, event.arg2, event.obj);
            }
        }
        pool.release(event);
    }
}
