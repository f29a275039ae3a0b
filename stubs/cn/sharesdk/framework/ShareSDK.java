package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {  }
    public static Platform getPlatform(String name) { return null; }
}
