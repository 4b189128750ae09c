/*
 * Keeps released objects on a fixed-size stack. acquire pops the most recently released item and
 * resets it, or builds a new one when the stack is empty. release pushes the item when there is
 * room and drops it otherwise. One lock guards both the array and the count.
 */
package com.ca.dg.netty.command;

public abstract class ObjectPool<T extends Poolable> {
    private final Object lock = new Object();

    private T[] items;
    private int size;

    public ObjectPool(int maxNum) {
        items = newArray(maxNum);
    }

    public final T acquire() {
        T t = takeFromPool();
        if (t == null) {
            t = newInstance();
        } else {
            // Reset happens on reuse, not on release, so pooled items keep their last values while
            // they wait.
            t.reset();
        }
        return t;
    }

    public final void release(T t) {
        synchronized (lock) {
            final int len = items.length;
            // When the stack is full, the object is not stored and is left for garbage collection.
            if (size < len) {
                items[size] = t;
                size++;
            }
        }
    }

    private T takeFromPool() {
        synchronized (lock) {
            T t = null;
            if (size > 0) {
                size--;
                t = items[size];
                items[size] = null;
            }
            return t;
        }
    }

    protected abstract T newInstance();

    protected abstract T[] newArray(int size);
}
