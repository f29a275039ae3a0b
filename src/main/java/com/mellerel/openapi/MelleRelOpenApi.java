/*
 * init must run before the other calls: it stores the callbacks and the activity, parses the
 * config asset into PlatformConfig, MelleRelUrlManager and SdkConfig, and picks the login and pay
 * plug-ins. Most other methods build a target list with platforms(name) and forward to each
 * plug-in in it, while the has* queries and getLogoutType ask only the login plug-in. Calls that
 * report back first store the game's callback in CallBackListenerManager, so the plug-in's result
 * finds it. All state lives in singletons and is never cleared.
 */
package com.mellerel.openapi;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.mellerel.framework.CallBackListenerManager;
import com.mellerel.framework.ErrorCode;
import com.mellerel.framework.MelleRelUrlManager;
import com.mellerel.framework.callbacklistener.IExitCallBack;
import com.mellerel.framework.callbacklistener.ILoginCallBack;
import com.mellerel.framework.callbacklistener.ILogoutCallBack;
import com.mellerel.framework.callbacklistener.IOtherFunctionCallBack;
import com.mellerel.framework.callbacklistener.IPayCallBack;
import com.mellerel.framework.callbacklistener.IPlatformInitCallBack;
import com.mellerel.framework.data.GameData;
import com.mellerel.framework.data.PlatformConfig;
import com.mellerel.framework.data.SdkConfig;
import com.mellerel.framework.platform.MelleRelPlatformManager;
import com.mellerel.framework.platform.MelleRelPlatformTemplate;
import com.mellerel.framework.util.DeviceUtil;
import com.mellerel.framework.util.MelleRelLog;
import com.mellerel.framework.util.MelleRelStatLog;
import com.mellerel.framework.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The game's entry to the channel plug-ins. init reads the platform config, creates each plug-in
 * it names and initialises them. A plug-in that gives a pay function list (the pay plug-in) gets
 * pay and the calls named in its list; the other one (the login plug-in) gets every call but pay,
 * and pay too when no pay plug-in is configured. Results come back through
 * CallBackListenerManager to the callbacks given here.
 */
public class MelleRelOpenApi {

	private static final String TAG = "MelleRelOpenApi";
	/**
	 * Read from the app's assets; it must hold "platform", "url" (with one object per URL type)
	 * and "sdk" objects, or init reports failure.
	 */
	private static final String CONFIG_FILE = "mellerel_config.json";

	private static MelleRelOpenApi instance = null;

	/**
	 * The first configured plug-in that has no pay function list.
	 */
	private MelleRelPlatformTemplate loginPlatform;
	/**
	 * The plug-in whose sdk_id has a pay function list in MelleRelPlatformManager; if several have
	 * one, the last in config order wins.
	 */
	private MelleRelPlatformTemplate payPlatform;
	/**
	 * Only its keys are used, by platforms(), to decide whether a call also reaches the pay
	 * plug-in.
	 */
	private JSONObject payFuncList;

	public static MelleRelOpenApi getInstance() {
		if (instance == null) {
			instance = new MelleRelOpenApi();
		}
		return instance;
	}

	public void isOpenStatLog(boolean open) {
		MelleRelStatLog.setOpen(open);
	}

	public void isOpenLog(boolean open) {
		MelleRelLog.setOpen(open);
	}

	public void init(Activity activity, int urlType, IPlatformInitCallBack initCallBack, ILogoutCallBack logoutCallBack) {
		// Stored before parsing so the failure path below can report through initCallBack.
		CallBackListenerManager.getInstance().setInitCallBack(initCallBack, logoutCallBack);
		// Stored before any plug-in is created; getDeviceUUID and MelleRelManager.getActivity read
		// it from here.
		MelleRelPlatformManager.getInstance().setActivity(activity);
		try {
			// StringUtil.read closes the asset stream; bad JSON or any missing object throws into
			// the catch below.
			JSONObject config = new JSONObject(StringUtil.read(activity.getAssets().open(CONFIG_FILE)));
			PlatformConfig.getInstance().setData(config.getJSONObject("platform"));
			// The URL type is looked up as a string key: urlType 1 (SP_URL_TYPE_FOREIGN) reads the
			// object under "1" in "url".
			MelleRelUrlManager.getInstance().setUrls(config.getJSONObject("url").getJSONObject("" + urlType));
			SdkConfig.getInstance().setSdks(config.getJSONObject("sdk"));
			for (String name : SdkConfig.getInstance().getNames()) {
				// Each name must be a class with a public static no-argument getInstance returning
				// a MelleRelPlatformTemplate; a missing class, method or wrong type throws and
				// fails the whole init.
				MelleRelPlatformTemplate platform = (MelleRelPlatformTemplate) Class.forName(name).getMethod("getInstance").invoke(null);
				// Non-null only when setPayFuncList was called for this sdk_id before this point.
				JSONObject funcList = MelleRelPlatformManager.getInstance().getPayFuncList(SdkConfig.getInstance().getSdkIdByName(name));
				// Example: with config order A (no list) then B (list), A becomes loginPlatform
				// and B payPlatform; a later plug-in with a list would replace B, while
				// loginPlatform keeps the first one found, even across a second init.
				if (funcList != null) {
					payPlatform = platform;
					payFuncList = funcList;
				} else if (loginPlatform == null) {
					loginPlatform = platform;
				}
			}
		} catch (Exception e) {
			MelleRelLog.e(TAG, "read " + CONFIG_FILE + " failed: " + e);
			// No plug-in's init is called on this path, though plug-ins assigned to the fields
			// before the exception stay there.
			CallBackListenerManager.getInstance().callPlatformInitResult(e.toString(), ErrorCode.READ_MELLEREL_PLATFORM_CONFIG_FAILED);
			return;
		}
		// Login plug-in first, then the pay plug-in only if its list has "init".
		for (MelleRelPlatformTemplate platform : platforms("init")) {
			platform.init(activity);
		}
	}

	/** The login plug-in, then the pay plug-in when its list names the call. */
	private List<MelleRelPlatformTemplate> platforms(String call) {
		List<MelleRelPlatformTemplate> list = new ArrayList<MelleRelPlatformTemplate>();
		if (loginPlatform != null) {
			list.add(loginPlatform);
		}
		// payFuncList is set together with payPlatform, so it is non-null here. Example: a list
		// with keys "init" and "exit" sends exit to both plug-ins but logout only to the login
		// plug-in.
		if (payPlatform != null && payFuncList.has(call)) {
			list.add(payPlatform);
		}
		return list;
	}

	public boolean hasFastLogin() {
		return loginPlatform != null && loginPlatform.hasFastLogin();
	}

	public void loginMode2(ILoginCallBack callBack) {
		// Replaces any earlier login callback before the plug-ins start.
		CallBackListenerManager.getInstance().setLoginCallBack(callBack);
		for (MelleRelPlatformTemplate platform : platforms("loginMode2")) {
			// null is passed because this entry point takes no GameData.
			platform.loginMode2(null);
		}
	}

	public int getLogoutType() {
		return loginPlatform == null ? 0 : loginPlatform.getLogoutType();
	}

	public void logout(GameData gameData) {
		for (MelleRelPlatformTemplate platform : platforms("logout")) {
			platform.logout(gameData);
		}
	}

	public void pay(int price, String productId, String productName, String productDesc, String pointRate,
			String pointName, String orderTitle, String customData, int channelId, IPayCallBack callBack,
			GameData gameData) {
		// Stored before forwarding so the plug-in's result, even if reported at once, finds this
		// callback.
		CallBackListenerManager.getInstance().setPayCallBack(callBack);
		// Unlike the forwarding calls, exactly one plug-in gets pay: the pay plug-in wins even if
		// its list lacks "pay". With neither plug-in, nothing is called and the callback never
		// fires.
		MelleRelPlatformTemplate platform = payPlatform != null ? payPlatform : loginPlatform;
		if (platform != null) {
			platform.pay(price, productId, productName, productDesc, pointRate, pointName, orderTitle,
					customData, channelId, gameData);
		}
	}

	public boolean hasForum() {
		return loginPlatform != null && loginPlatform.hasForum();
	}

	public void openForum(GameData gameData) {
		for (MelleRelPlatformTemplate platform : platforms("openForum")) {
			platform.openForum(gameData);
		}
	}

	public boolean hasPlatformCenter() {
		return loginPlatform != null && loginPlatform.hasPlatformCenter();
	}

	public void enterPlatformCenter(GameData gameData) {
		for (MelleRelPlatformTemplate platform : platforms("enterPlatformCenter")) {
			platform.enterPlatformCenter(gameData);
		}
	}

	public void exit(IExitCallBack callBack, GameData gameData) {
		// Stored first, as with pay, so the exit result reaches this callback.
		CallBackListenerManager.getInstance().setExitCallBack(callBack);
		for (MelleRelPlatformTemplate platform : platforms("exit")) {
			platform.exit(gameData);
		}
	}

	public void onEnterGame(GameData gameData) {
		// Like the other game events below, reaches the login plug-in and the pay plug-in only
		// when its list names the event.
		for (MelleRelPlatformTemplate platform : platforms("onEnterGame")) {
			platform.onEnterGame(gameData);
		}
	}

	public void onCreatRole(GameData gameData) {
		for (MelleRelPlatformTemplate platform : platforms("onCreatRole")) {
			platform.onCreatRole(gameData);
		}
	}

	public void onLevelUp(GameData gameData) {
		for (MelleRelPlatformTemplate platform : platforms("onLevelUp")) {
			platform.onLevelUp(gameData);
		}
	}

	public void onExitGame(GameData gameData) {
		for (MelleRelPlatformTemplate platform : platforms("onExitGame")) {
			platform.onExitGame(gameData);
		}
	}

	public void onResumeGame(GameData gameData) {
		for (MelleRelPlatformTemplate platform : platforms("onResumeGame")) {
			platform.onResumeGame(gameData);
		}
	}

	public void onPauseGame(GameData gameData) {
		for (MelleRelPlatformTemplate platform : platforms("onPauseGame")) {
			platform.onPauseGame(gameData);
		}
	}

	public void onStartGame(GameData gameData) {
		for (MelleRelPlatformTemplate platform : platforms("onStartGame")) {
			platform.onStartGame(gameData);
		}
	}

	public void onStopGame(GameData gameData) {
		for (MelleRelPlatformTemplate platform : platforms("onStopGame")) {
			platform.onStopGame(gameData);
		}
	}

	public String getDeviceUUID() {
		// init must run first, since the id is kept in the stored activity's shared preferences.
		return DeviceUtil.getDeviceID(MelleRelPlatformManager.getInstance().getActivity());
	}

	public boolean hasFloatWindow() {
		return loginPlatform != null && loginPlatform.hasFloatWindow();
	}

	public void openFloatWindow(int x, int y, GameData gameData) {
		for (MelleRelPlatformTemplate platform : platforms("openFloatWindow")) {
			platform.openFloatWindow(x, y, gameData);
		}
	}

	public void closeFloatWindow() {
		for (MelleRelPlatformTemplate platform : platforms("closeFloatWindow")) {
			platform.closeFloatWindow();
		}
	}

	/** A platform setting of the config, or defaultValue when it has none. */
	public String getPlatformConfig(String key, String defaultValue) {
		return PlatformConfig.getInstance().getData(key, defaultValue);
	}

	public void statisticsSetAccountInfo(Map<String, String> userInfo) {
		// Every later statistics entry carries this map's text; the map is kept by reference, so
		// later changes to it show up in the log.
		MelleRelStatLog.setAccountInfo(userInfo);
	}

	public void callOtherFunction(String functionName, String functionParam, IOtherFunctionCallBack callBack) {
		// Keyed by functionName, so calls with different names keep separate callbacks, while
		// repeating a name replaces its earlier callback.
		CallBackListenerManager.getInstance().setOtherFunctionCallBack(functionName, callBack);
		for (MelleRelPlatformTemplate platform : platforms("callOtherFunction")) {
			platform.callOtherFunction(functionName, functionParam);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data, GameData gameData) {
		for (MelleRelPlatformTemplate platform : platforms("onActivityResult")) {
			platform.onActivityResult(requestCode, resultCode, data, gameData);
		}
	}

	public void onDestroy() {
		// Neither the fields nor the singletons are cleared, so the chosen plug-ins stay in place
		// after this.
		for (MelleRelPlatformTemplate platform : platforms("onDestroy")) {
			platform.onDestroy();
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		for (MelleRelPlatformTemplate platform : platforms("onSaveInstanceState")) {
			platform.onSaveInstanceState(outState);
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		for (MelleRelPlatformTemplate platform : platforms("onConfigurationChanged")) {
			platform.onConfigurationChanged(newConfig);
		}
	}

	public void onNewIntent(Intent intent) {
		for (MelleRelPlatformTemplate platform : platforms("onNewIntent")) {
			platform.onNewIntent(intent);
		}
	}
}
