/*
 * Gets the exit result, msg first, from CallBackListenerManager.callExitGameResult.
 */
package com.mellerel.framework.callbacklistener;

public interface IExitCallBack {
    void onFinished(String msg, int code);
}
