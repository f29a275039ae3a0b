package com.mellerel.framework.platform;

public class MelleRelComImpl {
    public static void getOrderId(int amount, String userId, String paymentSdkId, String serverId, int channelId, String deviceId, String productId, String productName, String roleId, String time, String customData, IGetOrderIdCallBack callBack) {  }
    public static void loginVerify(String a1, String loginParam, IVerifyCallBack callBack) {  }
    public static String generateTokenEx(String json) { return null; }
}
