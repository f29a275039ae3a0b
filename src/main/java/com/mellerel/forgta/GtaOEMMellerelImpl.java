/*
 * Connects the game framework's platform template to an external account SDK driven through
 * SdkManager, and reports each outcome to the framework through CallBackListenerManager result
 * codes. init reads this adapter's settings from SdkConfig, builds a GameConfig on the UI thread
 * and starts the SDK. It binds the YzNStoreowned service, and on SDK completion it reports success
 * and runs checkVersion. The login variants go through localLogin or localfastLogin, which turn
 * the SDK's AuthInfo into a generated token, and the Mode2 variants also pass that token to
 * loginVerify. pay uses the shared isinit and islogin flags to decide whether to initialize and
 * log in before localPay requests an order id. callOtherFunction dispatches a few named extra
 * calls.
 */
package com.mellerel.forgta;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.mellerel.fortstore.LoadtoTStoreThread;
import com.mellerel.fortstore.YzNStoreowned;
import com.mellerel.fortstore.YzTStoreThread;
import com.mellerel.framework.CallBackListenerManager;
import com.mellerel.framework.data.GameData;
import com.mellerel.framework.data.PlatformConfig;
import com.mellerel.framework.data.SdkConfig;
import com.mellerel.framework.platform.IGetOrderIdCallBack;
import com.mellerel.framework.platform.IVerifyCallBack;
import com.mellerel.framework.platform.MelleRelComImpl;
import com.mellerel.framework.platform.MelleRelPlatformManager;
import com.mellerel.framework.platform.MelleRelPlatformTemplate;
import com.mellerel.framework.util.DeviceUtil;
import com.mellerel.framework.util.MelleRelLog;
import com.elvano.sdk.gtarcade.SdkManager;
import com.elvano.sdk.gtarcade.callback.AccountLinkCallback;
import com.elvano.sdk.gtarcade.callback.AuthInfo;
import com.elvano.sdk.gtarcade.callback.GuestUpgradeCallback;
import com.elvano.sdk.gtarcade.callback.InitCallback;
import com.elvano.sdk.gtarcade.callback.LinkStatusCallback;
import com.elvano.sdk.gtarcade.callback.LoginCallback;
import com.elvano.sdk.gtarcade.config.GameConfig;
import com.elvano.sdk.gtarcade.module.exit.LogoutCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 调用接口实例
 *
 */
public class GtaOEMMellerelImpl extends MelleRelPlatformTemplate {

	private static final String TAG = "GtaOEMMellerelImpl";
	/**
	 * Key for this adapter's settings map in SdkConfig, set to the class's fully qualified name;
	 * every config read in localInit and localPay goes through it.
	 */
	private String sdkName = "com.mellerel.forgta.GtaOEMMellerelImpl";
	private Activity act_;

	/**
	 * These three statics are assigned only inside getInstance, so they stay null until some
	 * caller has gone through getInstance.
	 */
	static CallBackListenerManager _callBackListenerManager = null;
	private  static PlatformConfig _platformConfig = null;
	private static SdkConfig _sdkConfig = null;
	
	private final int FLAG_INIT = 1;
	private final int FLAG_LOGIN = 1;
	private final int FLAG_FAIL = -1;

	private static GtaOEMMellerelImpl instance=null;

	/**
	 * Set only by the SDK init completion callback; pay reads it to decide whether it must run
	 * localInit first.
	 */
	private boolean isinit=false;
	/**
	 * Set true after either login path succeeds and false after a successful logout; pay reads it
	 * to decide whether to log in before paying.
	 */
	private boolean islogin=false;
	/**
	 * True when the last successful login returned account type 0; logout does not reset it, so
	 * isGuest keeps the last login's value.
	 */
	private boolean isguest=false;
	/**
	 * Set to 1 by login and fastLogin and to 2 by the Mode2 variants.
	 */
	private int loginMode = 0;
	/**
	 * Account type from the last successful login, -1 before any; the getfbid branch of
	 * callOtherFunction checks it for 2.
	 */
	private int mAuthLogin = -1;
	private String mUserid = "";
	GameConfig gameConfig ;
	String osdk_conf_id,	payment_sdk_id;
	/**
	 * 
	 * @return MelleRel 联运对象
	 */
	public static GtaOEMMellerelImpl getInstance() {
		if (instance == null) {
			instance = new GtaOEMMellerelImpl();
		}
		// The framework singletons are fetched again on every call, not only when the instance is
		// first created.
		_callBackListenerManager = CallBackListenerManager.getInstance();
		_platformConfig = PlatformConfig.getInstance();
		_sdkConfig = SdkConfig.getInstance();
		return instance;
	}
	/**
	 * localInit calls OnFinished with FLAG_INIT (1) once the SDK reports init complete; callers
	 * treat any other value as failure.
	 */
	public interface LocalInitCallBack {
		void OnFinished(int flag);
	}

	/**
	 * 结合 Activity 的生命周期重写的函数, 框架也会使用
	 */
	@Override
	public void init(Activity act) {
		// act_ must be set first: localInit posts SDK setup through act_.runOnUiThread and binds
		// the store service with it.
		act_ = act;

		localInit(new LocalInitCallBack() {
			@Override
			public void OnFinished(int flag) {
				// On success the framework receives init result 1, and then checkVersion runs
				// straight away.
				if (flag == FLAG_INIT) {
					_callBackListenerManager
							.callPlatformInitResult("", 1);
					MelleRelLog.e(TAG,"call gta init OnFinished SUCCESS!");
					checkVersion();
				} else {
					MelleRelLog.e(TAG,"call gta init  INIT_FAILED!!!");
					// Any other flag is reported as init failure code -3006.
					_callBackListenerManager.callPlatformInitResult("", -3006);
				}

			}
		});
		// Logged right after localInit returns, usually before the SDK has finished, because SDK
		// init completes asynchronously.
		MelleRelLog.e(TAG,"call gta init!!!!!!!");
	}

	private void localInit(final LocalInitCallBack callBack) {
		MelleRelLog.e(TAG, "localInit  on !!!!");
		osdk_conf_id = _platformConfig.getData("osdk_conf_id", "");
		// All values come from the map stored under sdkName; the keys read are sdk_id, appkey,
		// appid, orientation, isguest and sdktype.
		payment_sdk_id = _sdkConfig.getMapByName(sdkName).get("sdk_id");
		final String appKey =_sdkConfig.getMapByName(sdkName).get("appkey");
		final String appid= _sdkConfig.getMapByName(sdkName).get("appid");
		final String orientation= _sdkConfig.getMapByName(sdkName).get("orientation");
		// Guest login defaults to enabled when isguest is absent; only the exact string "true"
		// keeps it on, so "TRUE" or "1" turn it off.
		boolean guestEnabled = true; 
		if(_sdkConfig.getMapByName(sdkName).get("isguest") != null)
			guestEnabled =_sdkConfig.getMapByName(sdkName).get("isguest").equals("true");
		// sdktype "0" or absent selects OEM mode; any other value, for example "1", selects JAPAN
		// mode.
		boolean oemMode = true;		
		if(_sdkConfig.getMapByName(sdkName).get("sdktype") != null)
			oemMode =_sdkConfig.getMapByName(sdkName).get("sdktype").equals("0");
		MelleRelLog.e(TAG, "misguest  :" + guestEnabled);
		// Final copies so the anonymous Runnable below can capture them.
		final boolean isOem = oemMode;
		final boolean enableGuest = guestEnabled;
		act_.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				gameConfig = new GameConfig();
				if(isOem)
					gameConfig.setSdkMode(GameConfig.SdkMode.OEM);
				else
					gameConfig.setSdkMode(GameConfig.SdkMode.JAPAN);
				gameConfig.setAppId(appid);
				gameConfig.setAppKey(appKey);
				gameConfig.setEnableGuest(enableGuest);
				// orientation must be an integer string; Integer.valueOf throws
				// NumberFormatException for null or text such as "landscape", and this runs on the
				// UI thread before SdkManager.init.
				gameConfig.setOrientation(Integer.valueOf(orientation));
				// The SDK calls this when a guest account is upgraded, and the framework receives
				// result 1.
				gameConfig.setGuestUpgradeCallback(new GuestUpgradeCallback() {
					@Override
					public void onCompleted() {
						CallBackListenerManager.getInstance().callUpGradeGuestResult("GuestUpgrade Success",1);
					}
				});
				SdkManager.getInstance().init(act_, gameConfig, new InitCallback() {
					@Override
					public void onCompleted() {
						MelleRelLog.e(TAG,"init  onCompleted!!!!!!!");
						// isinit is set before the callback, so a pay call that follows sees the
						// SDK as initialized.
						isinit = true;
						callBack.OnFinished(FLAG_INIT);
					}
				});
			}
		});
		// Runs right after the Runnable is posted, so it does not mean the SDK init has finished.
		MelleRelLog.e(TAG,"SdkManager  init over");
		// The store service binding runs whatever happens to the SDK init; any Throwable is logged
		// and swallowed so init still returns normally.
		try{
		MelleRelLog.e(TAG, "YzNStoreowned  in");
		YzNStoreowned.getInstece().setContext(act_);
		YzNStoreowned.getInstece().getbindService(act_);
	}
	catch(Throwable e)
	{
		MelleRelLog.e(TAG, "YzNStoreowned  Exception" + e.getMessage());

	}
	}

	/**
	 * 结合 Activity 的生命周期重写的函数, 框架也会使用
	 */
	@Override
	public void checkVersion() {
		MelleRelLog.e(TAG, "checkVersion");
		act_.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// No version check is made here; the framework always receives result 1 with code
				// 102, posted on the UI thread.
				_callBackListenerManager.callCheckVersionResult("", 1, 102);
			}
		});
	}

	/**
	 *
	 * @return 平台是否能使用快速（自动）登录功能，只有在切换帐户时才会被调用。
	 */
	@Override
	public boolean hasFastLogin() {
		MelleRelLog.e(TAG, "GTA hasFastLogin");
		// Always true, which lets the framework use fastLogin, and fastLogin signs in through the
		// SDK's guestLogin.
		return true;
	}
	/**
	 * Builds the JSON the framework turns into a login token, with null uid or token replaced by
	 * "" and oem always "1"; for example uid "42", token null and isguest true give account "42",
	 * token "", isguest true, the device id and oem "1". On JSONException the fields added so far
	 * are still returned.
	 */
	public String assembleLoginPlatformParam(String uid, String token, boolean isguest) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("token", token == null ? "" : token);
			obj.put("account", uid == null ? "" : uid);
			obj.put("deviceId", DeviceUtil.getDeviceID(act_));
			obj.put("isguest", isguest);
			obj.put("oem", "1");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// the token is left out of the log
		MelleRelLog.e("ComSdkUtil", "account=" + (uid == null ? "" : uid) + ", isguest=" + isguest);
		return obj.toString();
	}

	/**
	 * Code 1 means success, and logoParam is then the generated token; on failure code is -1,
	 * logoParam holds the SDK's error message and uid is "".
	 */
	public interface LocalLoginCallBack {
		void onFinished(String logoParam, int code, String uid);
	}
	public interface LocalGuestUpgradeCallBack {
		void onFinished(int flag);
	}

	/**
	 * 账号登录接口，一般就是调起平台的登录页面
	 */
	@Override
	public void login(final GameData gameData) {
		// SDK success is reported to the framework as 1 with the token; any failure is reported as
		// -3001 with the SDK message.
		loginMode = 1;
		localLogin(gameData, new LocalLoginCallBack() {
			@Override
			public void onFinished(final String logoParam, int code,String uid) {
				switch (code) {
					case 1:
						_callBackListenerManager.callLoginResult(logoParam, 1);
						break;
					default:
						_callBackListenerManager.callLoginResult(logoParam, -3001);
						break;
				}
			}
		});
	}

	/**
	 * 有第三方验证要调用的
	 * @param gameData
	 */
	@Override
	public void loginMode2(final GameData gameData) {
		// On SDK success the token goes to loginVerify, and the framework receives the
		// verification result string instead of the token.
		loginMode = 2;
		localLogin(gameData, new LocalLoginCallBack() {
			@Override
			public void onFinished(final String logoParam, int code, String uid) {
				switch (code) {
					case 1:
						MelleRelComImpl.loginVerify("", logoParam, new IVerifyCallBack() {
							public void callBack(int ret, String result) {
								MelleRelLog.e("", "json result :status=" + ret
										+ ", result=" + result);
								// Any status other than 1 from verification is reported as login
								// failure -3001.
								if (ret != 1) {
									CallBackListenerManager.getInstance().callLoginResult(result,
											-3001);
								} else {
									CallBackListenerManager.getInstance().callLoginResult(result,
											1);
								}

							}
						});
						break;
					default:
						_callBackListenerManager.callLoginResult(logoParam,
								-3001);
						break;
				}
			}
		});
	}

	private void localLogin(final GameData gameData,final LocalLoginCallBack callback ) {
		SdkManager.getInstance().login(act_, new LoginCallback() {

			@Override
			public void onFailed(int status, String msg) {
				callback.onFinished(msg, -1, "");
			}

			@Override
			public void onSuccess(AuthInfo authInfo) {
				// Account type and user id are kept for isGuest and the getfbid branch of
				// callOtherFunction.
				mAuthLogin = authInfo.getAccountType();
				String uid = authInfo.getUuid();
				final String token = authInfo.getToken();
				mUserid = authInfo.getUserId();
				// Account type 0 marks a guest; any other type counts as a full account.
				isguest = (authInfo.getAccountType() == 0);
			final	String logoParam = MelleRelComImpl.generateTokenEx(assembleLoginPlatformParam(uid, token,isguest));
				// islogin is set before the callback runs, so pay can continue straight into
				// localPay.
				islogin=true;
				callback.onFinished(logoParam, 1, uid);
			}
		});
	}

	/**
	 * 账号快速（自动）登录接口，一般就是调起平台的登录页面
	 */
	@Override
	public void fastLogin(final GameData gameData) {
		// Same as login, except that a failure is reported as -3007 instead of -3001.
		loginMode = 1;
		localfastLogin(gameData, new LocalLoginCallBack() {
			@Override
			public void onFinished(final String logoParam,int code, String uid) {
				switch (code) {
					case 1:
						_callBackListenerManager.callLoginResult(logoParam,1);
						break;
					default:
						_callBackListenerManager.callLoginResult(logoParam, -3007);
						break;
				}

			}
		});
	}

	/**
	 * 有第三方验证要调用的
	 * @param gameData
	 */
	@Override
	public void fastLoginMode2(final GameData gameData) {
		loginMode = 2;
		localfastLogin(gameData, new LocalLoginCallBack() {
			@Override
			public void onFinished(final String logoParam, int code, String uid) {
				switch (code) {
					case 1:
						// A failed SDK login is reported as -3007, while a failed verification is
						// reported as -3001.
						MelleRelComImpl.loginVerify("", logoParam, new IVerifyCallBack() {
							public void callBack(int ret, String result) {
								MelleRelLog.e("", "json result :status=" + ret
										+ ", result=" + result);
								if (ret != 1) {
									CallBackListenerManager.getInstance().callLoginResult(result,
											-3001);
								} else {
									CallBackListenerManager.getInstance().callLoginResult(result,
											1);
								}

							}
						});
						break;
					default:
						_callBackListenerManager.callLoginResult(logoParam, -3007);
						break;
				}
			}
		});
	}

	private void localfastLogin(final GameData gameData,final LocalLoginCallBack callback ) {
		MelleRelLog.e(TAG, "fastLogin");
		// Uses guestLogin rather than login, but the guest flag still comes from the returned
		// account type.
		SdkManager.getInstance().guestLogin(act_, new LoginCallback() {

			@Override
			public void onFailed(int status, String msg) {
				callback.onFinished(msg, -1, "");
			}

			@Override
			public void onSuccess(AuthInfo authInfo) {
				mAuthLogin = authInfo.getAccountType();
				String uid = authInfo.getUuid();
				String token = authInfo.getToken();
				mUserid = authInfo.getUserId();
				isguest = (authInfo.getAccountType() == 0);
				String logoParam = MelleRelComImpl.generateTokenEx(assembleLoginPlatformParam(uid, token,isguest));
				islogin=true;
				callback.onFinished(logoParam, 1, uid);
			}
		});
	}

	@Override
	public Boolean isGuest() {
		return isguest;
	}

	/**
	 * 注销接口，一般只要在游戏内更换用户时调用一次，有些平台是若无回调发给平台就黑屏，
	 *         会导致重登出问题。
	 */
	@Override
	public void logout(GameData gameData) {
		MelleRelLog.e(TAG, "logout");
		// Success reports 1 with 109 and then clears islogin; failure reports -3008 for both codes
		// and leaves islogin unchanged.
		SdkManager.getInstance().logout(act_, new LogoutCallback() {

			@Override
			public void onFailed(int errorCode, String errorMsg) {
				_callBackListenerManager.callLogoutResult(
						"", -3008, -3008);
			}

			@Override
			public void onSuccess() {
				_callBackListenerManager.callLogoutResult(
						"", 1, 109);
				islogin=false;
			}
		});
	}

	@Override
	public void upGradeGuest(){
	};
	
	
	/**
	 * 支付接口
	 */
	@Override
	public void pay(final int amount, final String productId, final String productName,
			final String productDesc, final String pointRate, final String pointName,
			final String orderTitle, final String customData, final int channelId,
			final GameData gameData) {
		MelleRelLog.e(TAG, "pay begin");
		// Not yet initialized: take the current Activity from the platform manager, run localInit,
		// then localLogin, and only then localPay.
		if (!isinit) {
			act_ = MelleRelPlatformManager.getInstance().getActivity();
			localInit(new LocalInitCallBack() {
				@Override
				public void OnFinished(final int flag) {
					switch (flag) {
						case FLAG_INIT:
							localLogin(gameData, new LocalLoginCallBack() {
								public void onFinished(String msg, int code,	String uid) {
									switch (code) {
										case 1:
											localPay(amount, productId, productName, productDesc, pointRate,
													pointName, orderTitle, customData, channelId, gameData);
											break;
										default:
											// Login failed after a fresh init: pay result -3003.
											_callBackListenerManager.callPayResult("pay in login error",	-3003);
											break;
									}
								}
							});
							break;
						default:
							// Init reported a flag other than FLAG_INIT: pay result -3004.
							_callBackListenerManager.callPayResult("pay in login error",	-3004);
							break;
					}
				}
			});
		} else {
			// Initialized but not logged in: log in first, and report -3011 if that fails.
			if(!islogin){
				localLogin(gameData, new LocalLoginCallBack() {
					@Override
					public void onFinished(String msg, int code, String uid) {
						switch (code) {
							case 1:
								localPay(amount, productId, productName, productDesc, pointRate,
										pointName, orderTitle, customData, channelId, gameData);
								break;
							default:
								_callBackListenerManager.callPayResult("pay in login error",
										-3011);
								break;
						}
					}
				});
			}else{
				// Already initialized and logged in, so the order is requested directly.
				localPay(amount, productId, productName, productDesc, pointRate,
						pointName, orderTitle, customData, channelId, gameData);
			}

		}

	}

	/**
	 * Requests an order id from the framework server only; status 1 passes the result and order id
	 * to callGetOrderIdSuccessResult, and any other status is passed unchanged as the pay result
	 * code.
	 */
	private void localPay(int amount,final String productId, final String productName,
						  final String productDesc, final String pointRate, String pointName,
						  String orderTitle, final String customData, final int channelId, final GameData gameData)
	{
		final	String userId = gameData.getAccountId();
		final	String serverId = gameData.getServerId();
		final	String roleId = gameData.getRoleId();
		// Seconds since the epoch as a whole number; integer division drops the milliseconds, for
		// example 12345 ms becomes 12, which is sent as the string "12".
		long time = System.currentTimeMillis() / 1000;
		String deviceId = DeviceUtil.getDeviceID(act_);
		// The payment SDK id comes from getSdkIdByName, while the channel id sent is the channelId
		// argument.
		String paymentSdkId = _sdkConfig.getSdkIdByName(sdkName);
		String configChannelId = _sdkConfig.getMapByName(sdkName).get("channelid");
		MelleRelComImpl.getOrderId(amount, userId, paymentSdkId, serverId, channelId,
				deviceId, productId, productName, roleId, time+"", customData, new IGetOrderIdCallBack() {
					@Override
					public void callBack(int status, String result, String orderId) {
						if (status == 1) {
							_callBackListenerManager.callGetOrderIdSuccessResult(result, 1, orderId);
							MelleRelLog.e(TAG,"pay orderid = = "+orderId);
						} else {
							_callBackListenerManager.callPayResult(result, status);
						}
					}
				});
	}

	/**
	 *
	 * @return 平台是否有论坛功能。有需要实现，没有可以不实现。
	 */
	@Override
	public boolean hasForum() {
		MelleRelLog.e(TAG, "hasForum");
		// No forum support, so openForum only logs.
		return false;
	}

	/**
	 * 进入论坛的接口
	 */
	@Override
	public void openForum(GameData gameData) {
		MelleRelLog.e(TAG, "openForum");
	}

	/**
	 *
	 * @return 平台是否带有自己的个人中心，如果有，游戏就可以显示《个人中心》的按钮。
	 */
	@Override
	public boolean hasPlatformCenter() {
		MelleRelLog.e(TAG, "hasPlatformCenter");
		// No platform center, and enterPlatformCenter does nothing.
		return false;
	}

	/**
	 * 进入个人中心接口
	 */
	@Override
	public void enterPlatformCenter(GameData gameData) {
	}

	/**
	 * @return 平台客服功能是否可用，如果有，游戏就可以显示《客服中心》的按钮。
	 */
	@Override
	public boolean hasCustomerService() {
		MelleRelLog.e(TAG, "hasCustomerService");
		// No customer service entry, so enterCustomerService only logs.
		return false;
	}

	/**
	 * 进入客服中心接口
	 */
	@Override
	public void enterCustomerService(GameData gameData) {
		MelleRelLog.e(TAG, "enterCustomerService");
	}

	/**
	 *
	 * @return 平台是否需要显示悬浮窗。如果有，游戏的进入游戏主页面时会自动显示悬浮窗。
	 */
	@Override
	public boolean hasFloatWindow() {
		MelleRelLog.e(TAG, "hasFloatWindow");
		// No float window, and the open and close calls only log.
		return false;
	}

	/**
	 * 打开悬浮窗接口
	 */
	@Override
	public void openFloatWindow(int location_x, int location_y,
			GameData gameData) {
		MelleRelLog.e(TAG, "openFloatWindow");
	}

	/**
	 * 关闭悬浮窗接口
	 */
	@Override
	public void closeFloatWindow() {
		MelleRelLog.e(TAG, "closeFloatWindow");
	}

	/**
	 * 退出游戏接口
	 */
	@Override
	public void exit(GameData gameData) {
		MelleRelLog.e(TAG, "exit");
		// Exit is confirmed at once with code 105, without asking the SDK.
		_callBackListenerManager.callExitGameResult("", 105);
	}

	/**
	 * 结合 Activity 的生命周期重写的函数, 有些平台需要做些初始化的动作或先释放资源
	 */
	@Override
	public void onDestroy() {
		MelleRelLog.e(TAG, "onDestroy");
		try{
			// Unbinds only when YzNStoreowned holds a service; any Throwable here is ignored.
			if(YzNStoreowned.getInstece().getmService()!=null)
			act_.unbindService(YzNStoreowned.getInstece().getmServiceConn());
	}
		catch(Throwable e) {};

	}

	/**
	 * 结合 Activity 的生命周期重写的函数, 有些平台需要做些初始化的动作或先释放资源
	 */
	@Override
	public void setActivity(Activity activity) {
		MelleRelLog.e(TAG, "setActivity");
		// Replaces the Activity that every later SDK call, dialog and service binding uses.
		act_ = activity;
	}

	/**
	 * 结合 Activity 的生命周期重写的函数, 游戏在每次进入后有些平台需要做初始化的动作
	 */
	@Override
	public void onEnterGame(GameData gameData) {
		MelleRelLog.e(TAG, "onEnterGame");
		// Starts the store loader task; a failure is logged and does not stop the second block.
		try{
		YzTStoreThread.getInstece().setContext(act_);
		new LoadtoTStoreThread().execute();
	}
		catch(Throwable e)
		{
			MelleRelLog.e(TAG, "YzTStoreThread  Exception" + e.getMessage());
		}
	try{
		MelleRelLog.e(TAG, "YzGooglePayThread  in");
		YzNStoreowned.getInstece().setContext(act_);
		// Calls owItem with the account, server, device and role ids, and only when the store
		// service is bound.
		if(YzNStoreowned.getInstece().getmService()!=null)
			YzNStoreowned.getInstece().owItem(gameData.getAccountId(),gameData.getServerId(),"","0", DeviceUtil.getDeviceID(act_),gameData.getRoleId(),"","");
	}
	catch(Throwable e)
	{
		MelleRelLog.e(TAG, "YzNStoreowned  Exception" + e.getMessage());

	}
	}

	/**
	 * 结合 Activity 的生命周期重写的函数, 游戏在进入选服界面有些平台需要做初始化的动作
	 */
	@Override
	public void onOpenMainPage(GameData gameData) {

	}

	/**
	 * 结合 Activity 的生命周期重写的函数, 游戏在每次进入游戏主页面有些平台需要做初始化的动作
	 */
	@Override
	public void onStartGame(GameData gameData) {

	}

	/**
	 * 结合 Activity 的生命周期重写的函数, 游戏每次停止时有些平台需要做的动作
	 */
	@Override
	public void onStopGame(GameData gameData) {

	}

	/**
	 * 结合 Activity 的生命周期重写的函数, 一些属性发生改变的情况，有些平台需要收集
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

	}

	/**
	 * 结合 Activity 的生命周期重写的函数, 有些平台需要收集
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {

	}

	/**
	 * 结合 Activity 的生命周期重写的函数, 有些平台需要收集
	 */
	@Override
	public void onNewIntent(Intent intent) {

	}

	/**
	 * 结合 Activity 的生命周期重写的函数, 有些平台需要收集
	 */
	@Override
	public void onPauseGame(GameData gameData) {
		MelleRelLog.e(TAG, "onPauseGame");
	}

	/**
	 * 结合 Activity 的生命周期重写的函数, 有些平台需要收集
	 */
	@Override
	public void onResumeGame(GameData gameData) {
		MelleRelLog.e(TAG, "onResumeGame");
	}

	/**
	 * 结合 Activity 的生命周期重写的函数, 有些平台需要收集
	 */
	@Override
	public void onRestartGame() {
	}

	/**
	 * 结合 Activity 的生命周期重写的函数, 有些平台需要收集
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data,
			GameData gameData) {

	}

	/**
	 * 创建角色上报，有些平台需要收集
	 */
	@Override
	public void onCreatRole(GameData gameData) {
		MelleRelLog.e(TAG, "onCreatRole");
	}

	/**
	 * 角色升级上报，有些平台需要收集
	 */
	@Override
	public void onLevelUp(GameData gameData) {
		MelleRelLog.e(TAG, "onLevelUp");
	}

	/**
	 * 退出游戏上报，有些平台需要收集
	 */
	@Override
	public void onExitGame(GameData gameData) {
		MelleRelLog.e(TAG, "onExitGame");
	}


	
	@Override
	public void attachBaseContext(Context base) {
	}

	@Override
	public void applicationOnCreate(Context base) {

	}

	@Override
	public void onGameCheckVersionBegin() {
	}

	@Override
	public void onGameCheckVersionEnd(boolean isSuccess) {
	}

	@Override
	public void onGameInitEnd() {
	}

	@Override
	public void onEnterLoginView() {
	}

	@Override
	public int getLogoutType() {
		return 115;
	}

	@Override
	public void callOtherFunction(final String functionName, final String functionParam) {
		// Matches functionName exactly; an unknown name does nothing and sends no result callback.
		MelleRelLog.e(TAG, "in the :"+functionName);
		if (functionName.equals("accountLink")) {
			MelleRelLog.e(TAG, "in the :"+functionName);
			try {
				// Checks that the link type is an integer before calling the SDK; for example
				// "abc" reports -3006 with the exception message.
				Integer.parseInt(functionParam);
			}
			catch (Exception e) {
				CallBackListenerManager.getInstance().callOtherFunctionResult(functionName, "error:"+e.getMessage(), -3006);
				return;
			}
			SdkManager.getInstance().accountLink(act_,Integer.parseInt(functionParam) , new AccountLinkCallback() {

				@Override
				public void onSuccess() {
					// Success echoes the requested type as JSON, for example "3" gives
					// {"bindType":"3"}.
					CallBackListenerManager.getInstance().callOtherFunctionResult(functionName, "{\"bindType\":\"" + functionParam + "\"}", 1);
				}

				@Override
				public void onFailed(int errorCode, String errorMsg) {
					CallBackListenerManager.getInstance().callOtherFunctionResult(functionName, "error："+errorCode+":"+errorMsg, -3006);
				}
			});
		}

		else if (functionName.equals("queryLinkStatus")) {
			Context context;
			// "true" passes the Activity; any other value passes the application context.
			if (functionParam.equals("true"))
				context = act_;
			else
				context = act_.getApplicationContext();
			MelleRelLog.e(TAG, "in the :"+functionName);
			SdkManager.getInstance().queryLinkStatus(context, new LinkStatusCallback() {

				@Override
				public void onSuccess(String result) {
					CallBackListenerManager.getInstance().callOtherFunctionResult(functionName, result, 1);
				}

				@Override
				public void onFailed(int status, String msg) {
					CallBackListenerManager.getInstance().callOtherFunctionResult(functionName, "error："+status+":"+msg, -3006);
				}
			});
		}

		else if (functionName.equals("getfbid")) {
			MelleRelLog.e(TAG, "in the :"+functionName);
			// Returns the stored user id with code 1 only when the last login's account type was
			// 2; otherwise it returns "-1" with code -1.
			if (mAuthLogin == 2)
				CallBackListenerManager.getInstance().callOtherFunctionResult(functionName,mUserid, 1);
			else
				CallBackListenerManager.getInstance().callOtherFunctionResult(functionName, "-1", -1);
		}

		else if (functionName.equals("languagePath")) {
			MelleRelLog.e(TAG, "in the :"+functionName);
			// Sets the SDK's language directory to functionParam and sends no result callback.
			SdkManager.getInstance().setLanguageDir(act_, functionParam);
		}
	}
}
