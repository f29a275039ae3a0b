package com.elvano.sdk.gtarcade.module.account.upgrade.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class UpgradePasswrodBtn extends android.widget.LinearLayout {
    public UpgradePasswrodBtn(Context context) { super(context); }
    public void setBtnText(String text) {  }
    public void setListener(View.OnClickListener listener) {  }
}
