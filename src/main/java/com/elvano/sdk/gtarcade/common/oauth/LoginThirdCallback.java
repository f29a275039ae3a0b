/*
 * Receives the user that a Facebook, Google or Twitter sign-in produced.
 */
package com.elvano.sdk.gtarcade.common.oauth;

/**
 * 第三方登录成功的回调
 */
public interface LoginThirdCallback {
    void onSuccess(OAuthUser oauthUser);
}
