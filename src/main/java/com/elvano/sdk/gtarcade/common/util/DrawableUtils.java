package com.elvano.sdk.gtarcade.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import java.io.IOException;

public class DrawableUtils {
    public static Drawable getDrawable(Context context, String name) { return null; }
    public static Drawable getDrawable(Context context, String name, int width, int height) throws IOException { return null; }
    public static Drawable newSelector(Drawable normal, Drawable pressed) { return null; }
}
