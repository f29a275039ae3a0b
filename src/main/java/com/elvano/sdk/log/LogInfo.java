package com.elvano.sdk.log;

/**
 * One event of the SDK's log: its name, its kind and when it happened.
 */
public class LogInfo {
    private final String type;
    private final String eventName;
    private final long time;

    private LogInfo(String type, String eventName) {
        this.type = type;
        this.eventName = eventName;
        this.time = System.currentTimeMillis();
    }

    /**
     * An ordinary event that the SDK records about itself.
     */
    public static LogInfo internalNormal(String eventName) {
        return new LogInfo("internal_normal", eventName);
    }

    @Override
    public String toString() {
        return type + " " + eventName + " " + time;
    }
}
