/*
 * UI-thread answer of MelleRelComImpl.getOrderId, carrying the server's order_id.
 */
package com.mellerel.framework.platform;

public interface IGetOrderIdCallBack {
    void callBack(int code, String msg, String orderId);
}
