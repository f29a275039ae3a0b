package com.elvano.sdk.gtarcade.common.oauth.facebook;

import android.app.Activity;
import android.content.Intent;
import com.elvano.sdk.gtarcade.common.oauth.LoginThirdCallback;

public class FacebookManager {
    public static FacebookManager getInstance() { return null; }
    public void login(Activity activity, LoginThirdCallback callback) {  }
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {  }
}
