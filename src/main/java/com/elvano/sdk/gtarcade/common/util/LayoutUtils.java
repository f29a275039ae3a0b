package com.elvano.sdk.gtarcade.common.util;

import android.content.Context;

public class LayoutUtils {
    public static int getLayoutWidth(Context context) { return 0; }
}
