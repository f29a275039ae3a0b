package com.elvano.sdk.gtarcade.common;

import android.app.Dialog;
import android.content.Context;

public class LoadingDialog extends android.app.Dialog {
    public LoadingDialog(Context context) { super(context); }
    public void setText(String text) {  }
}
