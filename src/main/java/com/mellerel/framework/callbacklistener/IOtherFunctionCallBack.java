/*
 * Gets a named call's result; CallBackListenerManager keys it by functionName.
 */
package com.mellerel.framework.callbacklistener;

public interface IOtherFunctionCallBack {
    void onFinished(String functionName, int code, String result);
}
