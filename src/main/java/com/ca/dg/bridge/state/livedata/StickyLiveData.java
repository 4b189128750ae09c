/*
 * Delivers each non-null value to lifecycle observers and schedules a java.util.Timer task that
 * ends its validity after timeoutMillis. setValue clears expired and sticky and restarts the
 * timer. The first wrapper to see that dispatch sets both flags, so later re-deliveries are
 * forwarded while sticky holds. On timeout with clearOnTimeout, the timer thread sets clearing and
 * posts null; the wrapper swallows that null and resets the flags. Without clearOnTimeout, the
 * value is only marked expired and not sticky, so re-deliveries stop.
 */
package com.ca.dg.bridge.state.livedata;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 带超时的LiveData：设置的值在超时后失效，默认以不通知观察者的空值清除。
 */
public class StickyLiveData<T> extends LiveData<T> {

    private boolean expired = true;
    private boolean sticky;
    private boolean clearing;

    protected int timeoutMillis = 1000;
    protected boolean allowNull;
    private Timer timer = new Timer();
    protected boolean clearOnTimeout = true;

    private TimerTask timerTask;

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T value) {
                if (clearing) {
                    expired = true;
                    sticky = false;
                    clearing = false;
                    return;
                }
                if (!expired) {
                    expired = true;
                    sticky = true;
                    observer.onChanged(value);
                } else if (sticky) {
                    observer.onChanged(value);
                }
            }
        });
    }

    @Override
    public void observeForever(@NonNull Observer<T> observer) {
        throw new IllegalArgumentException("Do not use observeForever for communication between pages to avoid lifecycle security issues");
    }

    @Override
    protected void setValue(T value) {
        // Without allowNull, a null is dropped unless it is the clearing post from the timeout.
        if (!(clearing) && !allowNull && value == null) {
            return;
        }
        expired = false;
        sticky = false;
        super.setValue(value);
        if (timerTask != null) {
            timerTask.cancel();
            timer.purge();
        }
        // A null value starts no timer, so it never times out.
        if (value != null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    triggerTimeout();
                }
            };
            timer.schedule(timerTask, timeoutMillis);
        }
    }

    private void triggerTimeout() {
        if (clearOnTimeout) {
            clearing = true;
            super.postValue(null);
        } else {
            expired = true;
            sticky = false;
        }
    }

}
