/*
 * A centered white-text button whose rounded background shows a second color while pressed.
 */
package com.elvano.sdk.gtarcade.common.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.elvano.sdk.gtarcade.common.bg.RoundCorner;
import com.elvano.sdk.gtarcade.common.util.DrawableUtils;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;

/**
 * Full-width text button of the login dialog.
 */
public class LoginButton extends TextView {

    public LoginButton(Context context) {
        super(context);
        int layoutWidth = LayoutUtils.getLayoutWidth(context);
        int padding = 25 * layoutWidth / 600;
        setGravity(Gravity.CENTER);
        // Vertical padding is 25/600 of the layout width and text 36/600: at a width of 864 that
        // is 36 and 51 pixels.
        setPadding(0, padding, 0, padding);
        setTextColor(0xFFFFFFFF);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, 36 * layoutWidth / 600);
        setClickable(true);
    }

    /**
     * Overloads rather than overrides View.setBackgroundColor(int). Each state gets its own
     * RoundCorner.
     */
    public void setBackgroundColor(int normalColor, int pressedColor) {
        setBackgroundDrawable(DrawableUtils.newSelector(new RoundCorner(getContext(), normalColor),
                new RoundCorner(getContext(), pressedColor)));
    }
}
