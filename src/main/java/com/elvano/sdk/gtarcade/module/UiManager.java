package com.elvano.sdk.gtarcade.module;

import android.content.Context;
import com.elvano.sdk.gtarcade.module.base.OnRequestListener;
import com.elvano.sdk.gtarcade.module.base.User;

public class UiManager {
    public static UiManager getInstance() { return null; }
    public void loadWeb(Context context, String url) {  }
    public void loginRequest(Context context, String username, String password) {  }
    public void guestRegister(Context context, OnRequestListener<User> listener) {  }
}
