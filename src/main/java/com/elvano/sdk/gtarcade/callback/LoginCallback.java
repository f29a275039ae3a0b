/*
 * Reports the end of a login: the auth info, or a status and message.
 */
package com.elvano.sdk.gtarcade.callback;

public interface LoginCallback {
    void onSuccess(AuthInfo authInfo);
    void onFailed(int status, String msg);
}
