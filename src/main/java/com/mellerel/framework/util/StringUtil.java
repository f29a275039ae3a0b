package com.mellerel.framework.util;

public class StringUtil {
    public static String toBase64fromString(String s) { return null; }
    public static String getStackMsg(Exception e) { return null; }
}
