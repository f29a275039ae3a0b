package com.elvano.sanguohero.tools;

import android.content.Context;

public class DeviceUtils {
    public static String getDeviceType() { return null; }
    public static String getTotalMemory(Context context) { return null; }
    public static String getCurCpuFreq() { return null; }
}
