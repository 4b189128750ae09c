/*
 * Carries one message through EventCenter: a name, two int arguments, an optional payload and a
 * `what` code. It is Poolable, so instances are reused; reset clears the name, both arguments and
 * the payload before an instance is handed out again.
 */
package com.ca.dg.netty.command;

public class Event implements Poolable{
    public int what;
    public int arg1;
    public int arg2;
    public String name;
    public Object obj;

    public Event() {
    }

    public Event(String name, int arg1, int arg2, Object o) {
        this.name = name;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.obj = o;
    }

    public Event(int what, Object obj) {
        this.what = what;
        this.arg1 = 0;
        this.arg2 = 0;
        this.obj = obj;
    }

    @Override
    public void reset() {
        this.name = null;
        this.arg1 = 0;
        this.arg2 = 0;
        this.obj = null;
    }
}
