/*
 * Contract for objects kept by ObjectPool: reset is called when an object is taken back out of the
 * pool for reuse.
 */
package com.ca.dg.netty.command;

public interface Poolable {
    public abstract void reset();
}
