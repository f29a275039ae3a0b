package com.elvano.sdk.log;

import android.content.Context;

public class Tools {
    public static boolean isNetworkConnected(Context context) { return false; }
}
