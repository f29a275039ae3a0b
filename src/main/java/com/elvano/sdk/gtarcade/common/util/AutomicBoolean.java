package com.elvano.sdk.gtarcade.common.util;

/**
 * A boolean that a screen and its pending request share; the screen clears it when it goes away.
 */
public class AutomicBoolean {
    private volatile boolean mValue;

    public AutomicBoolean(boolean value) {
        mValue = value;
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        mValue = value;
    }
}
