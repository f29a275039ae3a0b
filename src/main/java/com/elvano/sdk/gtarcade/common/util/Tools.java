package com.elvano.sdk.gtarcade.common.util;

import android.content.Context;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.gtarcade.common.view.InputLayout;

public class Tools {
    public static String getString(Context context, String key) { return null; }
    public static String getDeviceId(Context context) { return null; }
    public static String getChannelId(Context context) { return null; }
    public static String getAndroidVerion() { return null; }
    public static void completeRequest(RequestParams params) {  }
    public static void completeRequest(RequestParams params, String sessionKey) {  }
    public static boolean canRegisterOne(String account) { return false; }
    public static boolean canRegisterTwo(String account) { return false; }
    public static boolean isPswLegitimate(InputLayout passwordLayout) { return false; }
    public static boolean isPswLegitimateEx(InputLayout passwordLayout) { return false; }
}
