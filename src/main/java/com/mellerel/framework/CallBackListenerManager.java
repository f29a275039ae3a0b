package com.mellerel.framework;

public class CallBackListenerManager {
    public static CallBackListenerManager getInstance() { return null; }
    public void callPlatformInitResult(String msg, int code) {  }
    public void callCheckVersionResult(String msg, int code, int updateType) {  }
    public void callLoginResult(String msg, int code) {  }
    public void callLogoutResult(String msg, int code, int logoutType) {  }
    public void callPayResult(String msg, int code) {  }
    public void callGetOrderIdSuccessResult(String msg, int code, String orderId) {  }
    public void callExitGameResult(String msg, int code) {  }
    public void callOtherFunctionResult(String functionName, String result, int code) {  }
    public void callUpGradeGuestResult(String msg, int code) {  }
}
