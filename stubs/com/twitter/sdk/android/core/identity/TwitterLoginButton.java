package com.twitter.sdk.android.core.identity;

import android.content.Context;
import android.widget.Button;

public class TwitterLoginButton extends android.widget.Button {
    public TwitterLoginButton(Context context) { super(context); }
}
