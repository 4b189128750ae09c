/*
 * Makes setValue and postValue public so callers can feed the timed value. Adds a Builder whose
 * defaults match StickyLiveData's: a 1000 ms timeout, nulls dropped, and clearing on timeout.
 */
package com.ca.dg.bridge.state.livedata;

public class TimedLiveData<T> extends StickyLiveData<T> {

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    public static class Builder<T> {
        private int timeoutMillis = 1000;
        private boolean allowNull;
        private boolean clearOnTimeout = true;

        public Builder<T> timeout(int millis) {
            timeoutMillis = millis;
            return this;
        }

        public Builder<T> allowNull(boolean value) {
            allowNull = value;
            return this;
        }

        public Builder<T> clearOnTimeout(boolean value) {
            clearOnTimeout = value;
            return this;
        }

        /**
         * The settings are written after construction but before any setValue, so the first value
         * already uses the chosen timeout.
         */
        public TimedLiveData<T> build() {
            TimedLiveData<T> liveData = new TimedLiveData<>();
            liveData.timeoutMillis = timeoutMillis;
            liveData.allowNull = allowNull;
            liveData.clearOnTimeout = clearOnTimeout;
            return liveData;
        }

    }
}
