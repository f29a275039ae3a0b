/*
 * Draws a caption between two gray rules in one horizontal row. The caption is the language file's
 * gta_login_with text, read once at construction.
 */
package com.elvano.sdk.gtarcade.common.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;

/**
 * ——— Log in with ——— : the divider above the social buttons.
 */
public class LogInWithLineLayout extends LinearLayout {

    public LogInWithLineLayout(Context context) {
        super(context);
        int layoutWidth = LayoutUtils.getLayoutWidth(context);
        // 20/600 of the layout width, e.g. 28 pixels at 864, is used above and below the row and
        // on each side of the caption.
        int padding = 20 * layoutWidth / 600;
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(0, padding, 0, padding);

        TextView textView = new TextView(context);
        textView.setText(Tools.getString(context, "gta_login_with"));
        textView.setTextColor(0xFF8A8A8A);
        // 26/600 of the layout width, 37 pixels at a width of 864.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 26 * layoutWidth / 600);
        textView.setPadding(padding, 0, padding, 0);

        addView(createLine(context));
        addView(textView);
        addView(createLine(context));
    }

    private View createLine(Context context) {
        View line = new View(context);
        line.setBackgroundColor(0xFFC6C6C6);
        // Zero width with weight 1 lets both lines share the leftover width evenly, which centers
        // the caption. The thickness is width/600 but never below 1 pixel, so it stays visible on
        // layouts narrower than 600 pixels.
        line.setLayoutParams(new LayoutParams(0, Math.max(1, LayoutUtils.getLayoutWidth(context) / 600), 1));
        return line;
    }
}
