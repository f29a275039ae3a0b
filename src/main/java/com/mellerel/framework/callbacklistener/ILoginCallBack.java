/*
 * Gets the login result, msg first, from CallBackListenerManager.callLoginResult.
 */
package com.mellerel.framework.callbacklistener;

public interface ILoginCallBack {
    void onFinished(String msg, int code);
}
