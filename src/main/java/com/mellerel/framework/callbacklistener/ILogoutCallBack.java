/*
 * Gets logout results; type is the logoutType given to callLogoutResult.
 */
package com.mellerel.framework.callbacklistener;

public interface ILogoutCallBack {
    void onFinished(String msg, int code, int type);
}
