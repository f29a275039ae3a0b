package com.elvano.sdk.gtarcade.common.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class LayoutUtils {

    /**
     * Width of the SDK's forms: four fifths of the shorter side of the screen. Every size in the
     * views is a fraction of it on a 600-unit grid.
     */
    public static int getLayoutWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels) * 4 / 5;
    }
}
