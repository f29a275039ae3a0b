package com.elvano.sdk.gtarcade.common.bg;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

public class GrayRoundCorner extends android.graphics.drawable.GradientDrawable {
    public GrayRoundCorner(Context context) { super(); }
}
