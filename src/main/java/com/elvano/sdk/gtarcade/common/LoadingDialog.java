/*
 * Builds a progress dialog in code: a rounded light panel holding a spinner and one line of text,
 * sized from the layout width. setText fills the line.
 */
package com.elvano.sdk.gtarcade.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvano.sdk.gtarcade.common.bg.RoundCorner;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;

/**
 * 加载框: a spinner beside a line of text.
 */
public class LoadingDialog extends Dialog {
    private TextView mTextView;

    public LoadingDialog(Context context) {
        super(context);
        // Android requires window features to be requested before setContentView, so this comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int layoutWidth = LayoutUtils.getLayoutWidth(context);
        // Sizes are on a 600-unit grid. Multiplying before dividing keeps precision: a layout
        // width of 864 gives 30*864/600 = 43 pixels.
        int padding = 30 * layoutWidth / 600;

        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundDrawable(new RoundCorner(context, 0xF2EEEEEE));
        layout.addView(new ProgressBar(context));
        mTextView = new TextView(context);
        mTextView.setTextColor(0xFF414141);
        // Left padding only, to part the text from the spinner.
        mTextView.setPadding(padding, 0, 0, 0);
        layout.addView(mTextView);
        setContentView(layout);
    }

    public void setText(String text) {
        mTextView.setText(text);
    }
}
