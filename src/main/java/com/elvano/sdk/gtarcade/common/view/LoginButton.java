package com.elvano.sdk.gtarcade.common.view;

import android.content.Context;
import android.widget.TextView;

public class LoginButton extends android.widget.TextView {
    public LoginButton(Context context) { super(context); }
    public void setBackgroundColor(int normalColor, int pressedColor) {  }
}
