package com.elvano.sdk.gtarcade;

import android.app.Activity;
import android.content.Context;
import com.elvano.sdk.gtarcade.callback.AccountLinkCallback;
import com.elvano.sdk.gtarcade.callback.InitCallback;
import com.elvano.sdk.gtarcade.callback.LinkStatusCallback;
import com.elvano.sdk.gtarcade.callback.LoginCallback;
import com.elvano.sdk.gtarcade.config.GameConfig;
import com.elvano.sdk.gtarcade.module.exit.LogoutCallback;

public class SdkManager {
    public static SdkManager getInstance() { return null; }
    public GameConfig getConfig() { return null; }
    public void init(Activity activity, GameConfig config, InitCallback callback) {  }
    public void login(Activity activity, LoginCallback callback) {  }
    public void guestLogin(Activity activity, LoginCallback callback) {  }
    public void logout(Activity activity, LogoutCallback callback) {  }
    public void accountLink(Activity activity, int linkType, AccountLinkCallback callback) {  }
    public void queryLinkStatus(Context context, LinkStatusCallback callback) {  }
    public void setLanguageDir(Activity activity, String languageDir) {  }
}
