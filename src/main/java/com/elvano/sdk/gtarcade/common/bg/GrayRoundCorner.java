package com.elvano.sdk.gtarcade.common.bg;

import android.content.Context;

import com.elvano.sdk.gtarcade.common.util.LayoutUtils;

/**
 * White rounded field with a gray border, behind the input boxes.
 */
public class GrayRoundCorner extends RoundCorner {

    public GrayRoundCorner(Context context) {
        super(context, 0xFFFFFFFF);
        setStroke(Math.max(1, 2 * LayoutUtils.getLayoutWidth(context) / 600), 0xFFC6C6C6);
    }
}
