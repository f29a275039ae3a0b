/*
 * Ends an account-link flow with success, or with an error code and message.
 */
package com.elvano.sdk.gtarcade.callback;

public interface AccountLinkCallback {
    void onSuccess();
    void onFailed(int errorCode, String errorMsg);
}
