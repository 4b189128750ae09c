/*
 * Wraps each observer so that a value passed to setValue reaches observers at most once. setValue
 * raises a shared pending flag before dispatch, and the first wrapper to run clears it with
 * compareAndSet. A lifecycle re-subscription therefore gets the stored value only if nobody has
 * consumed it yet.
 */
package com.ca.dg.bridge.state.livedata;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private static final String TAG = "SingleLiveEvent";

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    @MainThread
    public void observe(LifecycleOwner owner, final Observer<T> observer) {
        // Further observers still register, but they compete for the same flag.
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }

        // 仅在有新值待分发时通知一次
        super.observe(owner, (Observer<T>) t -> {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @Override
    @MainThread
    public void setValue(@Nullable T t) {
        pending.set(true);
        super.setValue(t);
    }

    /**
     * 使用call表示没有值
     */
    @MainThread
    public void call() {
        setValue(null);
    }
}
