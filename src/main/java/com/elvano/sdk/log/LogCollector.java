package com.elvano.sdk.log;

import android.util.Log;

/**
 * Writes the SDK's events to the device log.
 */
public class LogCollector {
    private static final String TAG = "LogCollector";

    public static void save(LogInfo info) {
        Log.i(TAG, info.toString());
    }
}
