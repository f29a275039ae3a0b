/*
 * Result of a logout: success, or failure with an error code and message.
 */
package com.elvano.sdk.gtarcade.module.exit;

public interface LogoutCallback {
    void onSuccess();
    void onFailed(int errorCode, String errorMsg);
}
