package com.elvano.sdk.gtarcade.module.account.upgrade.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

public class UpgradeTipLayout extends android.widget.LinearLayout {
    public UpgradeTipLayout(Context context, int linkType) { super(context); }
    public void setGtarcadeUpgradeListener(View.OnClickListener l) {  }
    public void setFacebookUpgradeListener(View.OnClickListener l) {  }
    public void setGoogleUpgradeListener(View.OnClickListener l) {  }
    public TwitterLoginButton getTwitterButton() { return null; }
}
