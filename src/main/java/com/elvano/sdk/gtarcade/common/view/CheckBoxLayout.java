package com.elvano.sdk.gtarcade.common.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class CheckBoxLayout extends android.widget.LinearLayout {
    public CheckBoxLayout(Context context) { super(context); }
    public void setText(String text) {  }
    public void setTextColor(int color) {  }
    public void setOnTextClickListener(View.OnClickListener listener) {  }
    public boolean isChecked() { return false; }
}
