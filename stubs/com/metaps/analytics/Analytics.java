package com.metaps.analytics;

public class Analytics {
    public static void trackEvent(String category, String name) {  }
    public static void trackEvent(String category, String name, int value) {  }
    public static void trackPurchase(String productId, double price, String currency) {  }
    public static void trackSpend(String currency, String productId, int price) {  }
}
