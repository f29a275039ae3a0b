package com.mellerel.framework.util;

public class MelleRelLog {
    public static void d(String tag, String msg) {  }
    public static void e(String tag, String msg) {  }
}
