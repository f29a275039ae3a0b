package com.elvano.sdk.gtarcade.common.bg;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.elvano.sdk.gtarcade.common.util.LayoutUtils;

/**
 * A filled rectangle with rounded corners, 10/600 of the layout width.
 */
public class RoundCorner extends GradientDrawable {

    public RoundCorner(Context context, int color) {
        super();
        setColor(color);
        setCornerRadius(10 * LayoutUtils.getLayoutWidth(context) / 600);
    }
}
