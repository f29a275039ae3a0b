/**
 * Stand-in for Metaps analytics (an outside analytics service that no registry serves): it records
 * each call it is given as one line in the log under the tag "Analytics", and sends nothing.
 */
package com.metaps.analytics;

import android.util.Log;

public class Analytics {
    private static final String TAG = "Analytics";

    public static void trackEvent(String category, String name) {
        Log.i(TAG, "trackEvent " + category + " " + name);
    }

    public static void trackEvent(String category, String name, int value) {
        Log.i(TAG, "trackEvent " + category + " " + name + " " + value);
    }

    public static void trackPurchase(String productId, double price, String currency) {
        Log.i(TAG, "trackPurchase " + productId + " " + price + " " + currency);
    }

    public static void trackSpend(String currency, String productId, int price) {
        Log.i(TAG, "trackSpend " + currency + " " + productId + " " + price);
    }
}
