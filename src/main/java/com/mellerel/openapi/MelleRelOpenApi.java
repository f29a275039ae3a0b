package com.mellerel.openapi;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import com.mellerel.framework.callbacklistener.IExitCallBack;
import com.mellerel.framework.callbacklistener.ILoginCallBack;
import com.mellerel.framework.callbacklistener.ILogoutCallBack;
import com.mellerel.framework.callbacklistener.IOtherFunctionCallBack;
import com.mellerel.framework.callbacklistener.IPayCallBack;
import com.mellerel.framework.callbacklistener.IPlatformInitCallBack;
import com.mellerel.framework.data.GameData;
import java.util.Map;

public class MelleRelOpenApi {
    public static MelleRelOpenApi getInstance() { return null; }
    public void isOpenStatLog(boolean open) {  }
    public void isOpenLog(boolean open) {  }
    public void init(Activity activity, int urlType, IPlatformInitCallBack initCallBack, ILogoutCallBack logoutCallBack) {  }
    public boolean hasFastLogin() { return false; }
    public void loginMode2(ILoginCallBack callBack) {  }
    public int getLogoutType() { return 0; }
    public void logout(GameData gameData) {  }
    public void pay(int price, String productId, String productName, String productDesc, String pointRate, String pointName, String orderTitle, String customData, int channelId, IPayCallBack callBack, GameData gameData) {  }
    public boolean hasForum() { return false; }
    public void openForum(GameData gameData) {  }
    public boolean hasPlatformCenter() { return false; }
    public void enterPlatformCenter(GameData gameData) {  }
    public void exit(IExitCallBack callBack, GameData gameData) {  }
    public void onEnterGame(GameData gameData) {  }
    public void onCreatRole(GameData gameData) {  }
    public void onLevelUp(GameData gameData) {  }
    public void onExitGame(GameData gameData) {  }
    public void onResumeGame(GameData gameData) {  }
    public void onPauseGame(GameData gameData) {  }
    public void onStartGame(GameData gameData) {  }
    public void onStopGame(GameData gameData) {  }
    public String getDeviceUUID() { return null; }
    public boolean hasFloatWindow() { return false; }
    public void openFloatWindow(int x, int y, GameData gameData) {  }
    public void closeFloatWindow() {  }
    public String getPlatformConfig(String key, String defaultValue) { return null; }
    public void statisticsSetAccountInfo(Map<String, String> userInfo) {  }
    public void callOtherFunction(String functionName, String functionParam, IOtherFunctionCallBack callBack) {  }
    public void onActivityResult(int requestCode, int resultCode, Intent data, GameData gameData) {  }
    public void onDestroy() {  }
    public void onSaveInstanceState(Bundle outState) {  }
    public void onConfigurationChanged(Configuration newConfig) {  }
    public void onNewIntent(Intent intent) {  }
}
