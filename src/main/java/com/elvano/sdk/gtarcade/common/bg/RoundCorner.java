package com.elvano.sdk.gtarcade.common.bg;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

public class RoundCorner extends android.graphics.drawable.GradientDrawable {
    public RoundCorner(Context context, int color) { super(); }
}
