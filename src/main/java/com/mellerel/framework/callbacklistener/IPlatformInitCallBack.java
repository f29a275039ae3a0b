/*
 * Gets init and version-check results, code first, from CallBackListenerManager.
 */
package com.mellerel.framework.callbacklistener;

public interface IPlatformInitCallBack {
    void OnInitedCallback(int ret, String msg);
    void OnCheckVersionCallback(int code, String msg, int updateType);
}
