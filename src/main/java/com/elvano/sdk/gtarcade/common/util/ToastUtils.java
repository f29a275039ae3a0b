package com.elvano.sdk.gtarcade.common.util;

import android.content.Context;

public class ToastUtils {
    public static void show(Context context, String text) {  }
}
