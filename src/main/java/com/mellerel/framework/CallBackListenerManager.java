/*
 * Plug-ins report by calling the call* methods, and each one reads the callback last stored by the
 * matching set* method, which MelleRelOpenApi calls when the game starts init, login, pay, exit or
 * another function. The set* call must therefore come before the plug-in reports, since the fields
 * start as null. The call* methods take (msg, code), while several callback interfaces take (code,
 * msg), so the arguments are reordered here per interface. A later set* replaces the earlier
 * callback, so only the latest request of each kind gets its result.
 */
package com.mellerel.framework;

import com.mellerel.framework.callbacklistener.IExitCallBack;
import com.mellerel.framework.callbacklistener.ILoginCallBack;
import com.mellerel.framework.callbacklistener.ILogoutCallBack;
import com.mellerel.framework.callbacklistener.IOtherFunctionCallBack;
import com.mellerel.framework.callbacklistener.IPayCallBack;
import com.mellerel.framework.callbacklistener.IPlatformInitCallBack;
import com.mellerel.framework.util.MelleRelLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the callbacks that the game hands to MelleRelOpenApi and delivers each plug-in result to
 * the matching one, in that callback's argument order.
 */
public class CallBackListenerManager {

	private static final String TAG = "CallBackListenerManager";

	private static CallBackListenerManager instance = null;

	private IPlatformInitCallBack initCallBack;
	private ILogoutCallBack logoutCallBack;
	private ILoginCallBack loginCallBack;
	private IPayCallBack payCallBack;
	private IExitCallBack exitCallBack;
	/**
	 * Keyed by function name, so each name keeps only the last callback given for it;
	 * callOtherFunctionResult looks it up by the same name.
	 */
	private Map<String, IOtherFunctionCallBack> otherFunctionCallBacks = new HashMap<String, IOtherFunctionCallBack>();

	public static CallBackListenerManager getInstance() {
		if (instance == null) {
			instance = new CallBackListenerManager();
		}
		return instance;
	}

	/**
	 * Set together because both come from MelleRelOpenApi.init, before any plug-in is created.
	 */
	public void setInitCallBack(IPlatformInitCallBack initCallBack, ILogoutCallBack logoutCallBack) {
		this.initCallBack = initCallBack;
		this.logoutCallBack = logoutCallBack;
	}

	public void setLoginCallBack(ILoginCallBack loginCallBack) {
		this.loginCallBack = loginCallBack;
	}

	public void setPayCallBack(IPayCallBack payCallBack) {
		this.payCallBack = payCallBack;
	}

	public void setExitCallBack(IExitCallBack exitCallBack) {
		this.exitCallBack = exitCallBack;
	}

	public void setOtherFunctionCallBack(String functionName, IOtherFunctionCallBack callBack) {
		otherFunctionCallBacks.put(functionName, callBack);
	}

	/**
	 * Reorders to the (code, msg) order of IPlatformInitCallBack; for example
	 * callPlatformInitResult("ok", 1) calls OnInitedCallback(1, "ok").
	 */
	public void callPlatformInitResult(String msg, int code) {
		initCallBack.OnInitedCallback(code, msg);
	}

	public void callCheckVersionResult(String msg, int code, int updateType) {
		initCallBack.OnCheckVersionCallback(code, msg, updateType);
	}

	public void callLoginResult(String msg, int code) {
		loginCallBack.onFinished(msg, code);
	}

	public void callLogoutResult(String msg, int code, int logoutType) {
		logoutCallBack.onFinished(msg, code, logoutType);
	}

	/**
	 * Both pay results go to the one callback stored by MelleRelOpenApi.pay, so a second pay
	 * started before the first reports takes over both results.
	 */
	public void callPayResult(String msg, int code) {
		payCallBack.OnFinished(code, msg);
	}

	public void callGetOrderIdSuccessResult(String msg, int code, String orderId) {
		payCallBack.OnGetOrderIdSuccess(code, msg, orderId);
	}

	public void callExitGameResult(String msg, int code) {
		exitCallBack.onFinished(msg, code);
	}

	public void callOtherFunctionResult(String functionName, String result, int code) {
		// A name with no callback stored gets null from the map, so setOtherFunctionCallBack must
		// have run for this name first.
		otherFunctionCallBacks.get(functionName).onFinished(functionName, code, result);
	}

	/** The game has no callback for a guest upgrade, so the result is only logged. */
	public void callUpGradeGuestResult(String msg, int code) {
		MelleRelLog.d(TAG, "upgrade guest: " + code + ", " + msg);
	}
}
