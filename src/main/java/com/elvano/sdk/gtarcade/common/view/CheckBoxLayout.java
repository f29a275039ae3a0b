/*
 * Lays out a bare check box and a separate text view in one row, sized from the layout width.
 * Because the text is not the box's own label, a tap on it runs the text listener and leaves the
 * box unchanged.
 */
package com.elvano.sdk.gtarcade.common.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.gtarcade.common.util.LayoutUtils;

/**
 * A check box followed by a text that has its own click (the protocol link). Starts unchecked.
 */
public class CheckBoxLayout extends LinearLayout {
    private CheckBox mCheckBox;
    private TextView mTextView;

    public CheckBoxLayout(Context context) {
        super(context);
        int layoutWidth = LayoutUtils.getLayoutWidth(context);
        setGravity(Gravity.CENTER_VERTICAL);
        // Top gap is 20/600 of the layout width and the text 28/600: at a width of 864 that is 28
        // and 40 pixels.
        setPadding(0, 20 * layoutWidth / 600, 0, 0);
        mCheckBox = new CheckBox(context);
        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28 * layoutWidth / 600);
        addView(mCheckBox);
        addView(mTextView);
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    public void setTextColor(int color) {
        mTextView.setTextColor(color);
    }

    public void setOnTextClickListener(View.OnClickListener listener) {
        mTextView.setOnClickListener(listener);
    }

    public boolean isChecked() {
        // Reads the box's state on each call; nothing is cached.
        return mCheckBox.isChecked();
    }
}
