/*
 * Keeps session values in one private preferences file and flagged booleans in a second file that
 * clear() leaves alone. Every write uses commit, so the value is stored when the call returns.
 */
package com.elvano.sdk.gtarcade.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvano.sdk.gtarcade.constant.Constants;

/**
 * Session values live in the normal store, which clear() empties. A boolean saved as important goes
 * to the important store, which clear() keeps.
 */
public class PreferenceTools {

    private static SharedPreferences normal(Context context) {
        return context.getSharedPreferences(Constants.PREFERENCE_NORMAL, Context.MODE_PRIVATE);
    }

    private static SharedPreferences important(Context context) {
        return context.getSharedPreferences(Constants.PREFERENCE_IMPORTANT, Context.MODE_PRIVATE);
    }

    /**
     * The important file wins. After saveBoolean(k, true, true) and then saveBoolean(k, false,
     * false), this reads true, even after clear().
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences important = important(context);
        if (important.contains(key)) {
            return important.getBoolean(key, defValue);
        }
        return normal(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value, boolean isImportant) {
        (isImportant ? important(context) : normal(context)).edit().putBoolean(key, value).commit();
    }

    public static String getString(Context context, String key) {
        // A missing key reads as the empty string, never null.
        return normal(context).getString(key, "");
    }

    public static void saveString(Context context, String key, String value) {
        normal(context).edit().putString(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        // A missing key reads as 0.
        return normal(context).getInt(key, 0);
    }

    public static void saveInt(Context context, String key, int value) {
        normal(context).edit().putInt(key, value).commit();
    }

    public static void clear(Context context) {
        // Only the normal file is emptied.
        normal(context).edit().clear().commit();
    }
}
