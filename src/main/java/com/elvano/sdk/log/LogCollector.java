package com.elvano.sdk.log;

public class LogCollector {
    public static void save(LogInfo info) {  }
}
