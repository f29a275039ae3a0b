package com.elvano.sanguohero.tools;

import android.app.Dialog;
import android.content.Context;

public class BrowerDialog extends android.app.Dialog {
    public BrowerDialog(Context context) { super(context); }
    public void setUrl(String url) {  }
    public void setDialogTitle(String title) {  }
}
