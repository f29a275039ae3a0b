package com.elvano.sdk.gtarcade.common.oauth;

public interface LoginThirdCallback {
    void onSuccess(OAuthUser oauthUser);
}
