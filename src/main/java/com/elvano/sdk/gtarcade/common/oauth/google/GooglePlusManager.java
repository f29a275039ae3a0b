package com.elvano.sdk.gtarcade.common.oauth.google;

import android.app.Activity;
import android.content.Intent;
import com.elvano.sdk.gtarcade.common.oauth.LoginThirdCallback;

public class GooglePlusManager {
    public static GooglePlusManager getInstance() { return null; }
    public void login(Activity activity, LoginThirdCallback callback) {  }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {  }
}
