/**
 * Stand-in for ShareSDK's entry point (an outside share service that no registry serves). It keeps
 * nothing; every platform it hands out shares at once, without the service.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
