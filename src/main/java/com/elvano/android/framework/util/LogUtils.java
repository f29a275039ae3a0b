package com.elvano.android.framework.util;

public class LogUtils {
    public static boolean allowE;
    public static void e(String content) {  }
    public static void v(String content, Throwable tr) {  }
}
