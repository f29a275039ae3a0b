/*
 * Gets pay results, code first, and the order id once one is issued.
 */
package com.mellerel.framework.callbacklistener;

public interface IPayCallBack {
    void OnFinished(int code, String msg);
    void OnGetOrderIdSuccess(int code, String msg, String orderId);
}
