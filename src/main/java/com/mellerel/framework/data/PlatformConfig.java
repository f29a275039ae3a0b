package com.mellerel.framework.data;

public class PlatformConfig {
    public static PlatformConfig getInstance() { return null; }
    public String getData(String key, String defaultValue) { return null; }
}
