package com.mellerel.framework;

public class MelleRelUrlManager {
    public static MelleRelUrlManager getInstance() { return null; }
    public String getOrderUrl() { return null; }
    public String[] getOrderUrls() { return null; }
}
