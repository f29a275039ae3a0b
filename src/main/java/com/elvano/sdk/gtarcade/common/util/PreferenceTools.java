package com.elvano.sdk.gtarcade.common.util;

import android.content.Context;

public class PreferenceTools {
    public static boolean getBoolean(Context context, String key, boolean defValue) { return false; }
    public static void saveBoolean(Context context, String key, boolean value, boolean flag) {  }
    public static String getString(Context context, String key) { return null; }
    public static void saveString(Context context, String key, String value) {  }
    public static int getInt(Context context, String key) { return 0; }
    public static void saveInt(Context context, String key, int value) {  }
    public static void clear(Context context) {  }
}
