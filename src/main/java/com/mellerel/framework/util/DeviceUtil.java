package com.mellerel.framework.util;

import android.content.Context;

public class DeviceUtil {
    public static String getDeviceID(Context context) { return null; }
}
