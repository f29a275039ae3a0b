/*
 * Called by a failed login with its status and the key of the captcha to show.
 */
package com.elvano.sdk.gtarcade.module.login;

public interface onLoginErrorListener {
    void onError(int status, String captchaKey);
}
