/*
 * Gets queryLinkStatus's result: raw JSON on success, else status and message.
 */
package com.elvano.sdk.gtarcade.callback;

public interface LinkStatusCallback {
    void onSuccess(String result);
    void onFailed(int status, String msg);
}
