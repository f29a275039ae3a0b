package com.mellerel.forgoogle;

import android.app.Activity;
import android.content.ServiceConnection;
import com.android.vending.billing.IInAppBillingService;

public class YzGooglePayowned {
    public static YzGooglePayowned getInstece() { return null; }
    public void setContext(Activity activity) {  }
    public void getbindService(Activity activity) {  }
    public IInAppBillingService getmService() { return null; }
    public ServiceConnection getmServiceConn() { return null; }
    public void ownedItems(String userId, String serverId, String a3, String a4, String deviceId, String roleId, String a7, String a8, String a9) {  }
}
