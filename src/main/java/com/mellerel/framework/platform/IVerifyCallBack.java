/*
 * UI-thread answer of loginVerify: status, then data on success, else msg.
 */
package com.mellerel.framework.platform;

public interface IVerifyCallBack {
    void callBack(int ret, String result);
}
