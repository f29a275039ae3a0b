package com.elvano.android.framework;

public class CryptUtils {
    public static String getMD5(String source) { return null; }
}
