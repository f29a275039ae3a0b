/*
 * Callback base for a request: onSuccess must be implemented, while onFailed does nothing unless
 * overridden.
 */
package com.elvano.sdk.gtarcade.module.base;

public abstract class OnRequestListener<T> {

    public OnRequestListener() {
    }

    public abstract void onSuccess(T result);

    public void onFailed(int code) {
    }
}
