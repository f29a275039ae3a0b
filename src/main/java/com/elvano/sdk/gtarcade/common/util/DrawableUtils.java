package com.elvano.sdk.gtarcade.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Images of the SDK, read by name from assets/gtarcade/image/NAME.png.
 */
public class DrawableUtils {
    private static final String IMAGE_DIR = "gtarcade/image/";

    /**
     * The image at its own size, or null when it cannot be read.
     */
    public static Drawable getDrawable(Context context, String name) {
        try {
            return new BitmapDrawable(context.getResources(), decode(context, name));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The image scaled to width by height pixels.
     */
    public static Drawable getDrawable(Context context, String name, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createScaledBitmap(decode(context, name), width, height, true);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    private static Bitmap decode(Context context, String name) throws IOException {
        InputStream in = context.getAssets().open(IMAGE_DIR + name + ".png");
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    /**
     * Shows pressed while the view is pressed and normal otherwise.
     */
    public static Drawable newSelector(Drawable normal, Drawable pressed) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[] { android.R.attr.state_pressed }, pressed);
        selector.addState(new int[] {}, normal);
        return selector;
    }
}
