package com.mellerel.framework.platform;

import android.app.Activity;
import org.json.JSONObject;

public class MelleRelPlatformManager {
    public static MelleRelPlatformManager getInstance() { return null; }
    public void setPayFuncList(String sdkId, JSONObject payFuncList) {  }
    public Activity getActivity() { return null; }
}
