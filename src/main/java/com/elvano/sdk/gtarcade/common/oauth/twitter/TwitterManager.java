package com.elvano.sdk.gtarcade.common.oauth.twitter;

import android.app.Activity;
import android.content.Intent;
import com.elvano.sdk.gtarcade.common.oauth.LoginThirdCallback;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

public class TwitterManager {
    public static TwitterManager getInstance(Activity activity) { return null; }
    public void login(Activity activity, TwitterLoginButton button, LoginThirdCallback callback) {  }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {  }
    public void onDestroy() {  }
}
