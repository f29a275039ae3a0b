package com.elvano.sdk.gtarcade.common.util;

public class AutomicBoolean {
    public boolean get() { return false; }
}
