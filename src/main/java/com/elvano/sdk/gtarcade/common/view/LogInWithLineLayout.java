package com.elvano.sdk.gtarcade.common.view;

import android.content.Context;
import android.widget.LinearLayout;

public class LogInWithLineLayout extends android.widget.LinearLayout {
    public LogInWithLineLayout(Context context) { super(context); }
}
