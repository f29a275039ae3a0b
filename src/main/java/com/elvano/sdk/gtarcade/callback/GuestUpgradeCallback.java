/*
 * Told when a guest upgrade flow is over; it carries no result.
 */
package com.elvano.sdk.gtarcade.callback;

public interface GuestUpgradeCallback {
    void onCompleted();
}
