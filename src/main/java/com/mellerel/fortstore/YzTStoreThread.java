package com.mellerel.fortstore;

import android.app.Activity;

public class YzTStoreThread {
    public static YzTStoreThread getInstece() { return null; }
    public void setContext(Activity activity) {  }
}
