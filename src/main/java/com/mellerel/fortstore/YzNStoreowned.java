package com.mellerel.fortstore;

import android.app.Activity;
import android.content.ServiceConnection;

public class YzNStoreowned {
    public static YzNStoreowned getInstece() { return null; }
    public void setContext(Activity activity) {  }
    public void getbindService(Activity activity) {  }
    public Object getmService() { return null; }
    public ServiceConnection getmServiceConn() { return null; }
    public void owItem(String userId, String serverId, String a3, String a4, String deviceId, String roleId, String a7, String a8) {  }
}
