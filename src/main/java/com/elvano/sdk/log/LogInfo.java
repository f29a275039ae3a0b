package com.elvano.sdk.log;

public class LogInfo {
    public static LogInfo internalNormal(String eventName) { return null; }
}
