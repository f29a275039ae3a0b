/*
 * Called when SdkManager.init is done, whether or not the settings loaded.
 */
package com.elvano.sdk.gtarcade.callback;

public interface InitCallback {
    void onCompleted();
}
