package com.elvano.sdk.gtarcade.module.account.upgrade;

import android.content.Context;
import com.elvano.sdk.gtarcade.common.oauth.OAuthUser;

public class UpgradeManager {
    public static UpgradeManager getInstance() { return null; }
    public void upgradeGTaTip(Context context) {  }
    public void oAuthUpgrade(Context context, OAuthUser oauthUser) {  }
}
