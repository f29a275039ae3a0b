/*
 * Builds a dialog in code from plain views. The constructor prepares an empty vertical layout,
 * addItems fills it, and showMenu attaches it and sizes the window before showing it. Clicks on
 * item buttons reach the listener set through setItemClickListener.
 */
package com.elvano.sanguohero.tools;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A menu sheet at the bottom of the screen: a title, a text and one button per item. Tapping an
 * item closes the sheet and reports the item's zero-based position.
 */
public class ActionSheet extends Dialog {
    private LinearLayout mLayout;
    private MenuItemClickListener mListener;

    public ActionSheet(Context context) {
        super(context);
        // Must come before content is set, which happens later in showMenu; Android rejects a
        // window feature request after that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setBackgroundColor(Color.WHITE);
        // Padding is in pixels, so it looks smaller on dense screens.
        mLayout.setPadding(20, 20, 20, 20);
    }

    /**
     * Each call appends another title, text and set of buttons to the same layout; earlier ones
     * are not cleared.
     */
    public void addItems(String title, String content, List<String> items) {
        mLayout.addView(createText(title, 20));
        mLayout.addView(createText(content, 16));
        for (int i = 0; i < items.size(); i++) {
            // A final copy lets each click handler report its own index; the third button reports
            // 2.
            final int position = i;
            Button item = new Button(getContext());
            item.setText(items.get(i));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet closes before the listener runs; with no listener, a tap only
                    // closes it.
                    dismiss();
                    if (mListener != null) {
                        mListener.onItemClick(position);
                    }
                }
            });
            mLayout.addView(item);
        }
    }

    private TextView createText(String text, int size) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        // The int goes to setTextSize(float), which uses scaled pixels, so titles are 20sp and the
        // text is 16sp.
        textView.setTextSize(size);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 10, 0, 10);
        return textView;
    }

    public void setItemClickListener(ActionSheet.MenuItemClickListener listener) {
        mListener = listener;
    }

    public void setCancelableOnTouchMenuOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    public void showMenu() {
        setContentView(mLayout);
        Window window = getWindow();
        // Full width and content height, pinned to the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        show();
    }

    public interface MenuItemClickListener {
        void onItemClick(int itemPosition);
    }
}
