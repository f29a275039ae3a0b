/*
 * Subclasses are found by reflection on the class names in the "sdk" part of the config, so each
 * needs a public static no-argument getInstance returning its instance. MelleRelOpenApi forwards
 * many of these calls to the login plug-in and then, when the pay plug-in's function list names
 * the call, to the pay plug-in as well. Methods that report back do so after MelleRelOpenApi has
 * stored the game's callback in CallBackListenerManager.
 */
package com.mellerel.framework.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import com.mellerel.framework.data.GameData;

/**
 * A channel plug-in: a class named in the platform config, created through its static
 * getInstance(). MelleRelOpenApi hands each call on to it; it reports through
 * CallBackListenerManager.
 */
public abstract class MelleRelPlatformTemplate {
    /**
     * Called at the end of a successful MelleRelOpenApi.init, on the login plug-in first and on
     * the pay plug-in only when its list names init.
     */
    public abstract void init(Activity activity);
    public abstract void setActivity(Activity activity);
    public abstract void checkVersion();
    /**
     * MelleRelOpenApi asks this only of the login plug-in and answers false when there is none.
     */
    public abstract boolean hasFastLogin();
    public abstract void login(GameData gameData);
    /**
     * MelleRelOpenApi.loginMode2 always passes null here, so an implementation cannot read game
     * data from this argument.
     */
    public abstract void loginMode2(GameData gameData);
    public abstract void fastLogin(GameData gameData);
    public abstract void fastLoginMode2(GameData gameData);
    public abstract void logout(GameData gameData);
    /**
     * Only the login plug-in's value reaches the game; MelleRelOpenApi returns 0 when no login
     * plug-in exists.
     */
    public abstract int getLogoutType();
    public abstract Boolean isGuest();
    public abstract void upGradeGuest();
    /**
     * MelleRelOpenApi calls this on one plug-in only: the pay plug-in, or the login plug-in when
     * no pay plug-in was found; amount is the price the game passed.
     */
    public abstract void pay(int amount, String productId, String productName, String productDesc, String pointRate, String pointName, String orderTitle, String customData, int channelId, GameData gameData);
    public abstract boolean hasForum();
    public abstract void openForum(GameData gameData);
    public abstract boolean hasPlatformCenter();
    public abstract void enterPlatformCenter(GameData gameData);
    public abstract boolean hasCustomerService();
    public abstract void enterCustomerService(GameData gameData);
    public abstract boolean hasFloatWindow();
    public abstract void openFloatWindow(int x, int y, GameData gameData);
    public abstract void closeFloatWindow();
    public abstract void exit(GameData gameData);
    /**
     * functionName is also the key under which CallBackListenerManager holds the game's callback
     * for this call, so a result must be reported under the same name.
     */
    public abstract void callOtherFunction(String functionName, String functionParam);
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data, GameData gameData);
    public abstract void onDestroy();
    public abstract void onNewIntent(Intent intent);
    public abstract void onSaveInstanceState(Bundle outState);
    public abstract void onConfigurationChanged(Configuration newConfig);
    public abstract void attachBaseContext(Context base);
    public abstract void applicationOnCreate(Context context);
    public abstract void onEnterGame(GameData gameData);
    public abstract void onCreatRole(GameData gameData);
    public abstract void onLevelUp(GameData gameData);
    public abstract void onExitGame(GameData gameData);
    public abstract void onPauseGame(GameData gameData);
    public abstract void onResumeGame(GameData gameData);
    public abstract void onStartGame(GameData gameData);
    public abstract void onStopGame(GameData gameData);
    public abstract void onRestartGame();
    public abstract void onOpenMainPage(GameData gameData);
    public abstract void onGameInitEnd();
    public abstract void onGameCheckVersionBegin();
    public abstract void onGameCheckVersionEnd(boolean isNeedUpdate);
    public abstract void onEnterLoginView();
}
