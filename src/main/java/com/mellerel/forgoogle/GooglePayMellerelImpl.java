/*
 * Plugs in-app billing into the framework's platform template: login, logout, exit and version
 * check only report results through CallBackListenerManager, while payment runs a full purchase
 * cycle. pay asks the framework for an order id, then launches the billing service's buy intent
 * with request code 1001 and that order id as developer payload. onActivityResult parses the
 * returned purchase, queues its parameters with PayHandler for server delivery and reports success
 * to the game. YzGooglePayowned holds the bound billing service, and act_ must be set by init,
 * setActivity or pay before any billing call.
 */
package com.mellerel.forgoogle;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.mellerel.framework.CallBackListenerManager;
import com.mellerel.framework.MelleRelManager;
import com.mellerel.framework.data.GameData;
import com.mellerel.framework.data.PlatformConfig;
import com.mellerel.framework.data.SdkConfig;
import com.mellerel.framework.platform.IGetOrderIdCallBack;
import com.mellerel.framework.platform.MelleRelComImpl;
import com.mellerel.framework.platform.MelleRelPlatformManager;
import com.mellerel.framework.platform.MelleRelPlatformTemplate;
import com.mellerel.framework.util.DeviceUtil;
import com.mellerel.framework.util.StringUtil;
import com.mellerel.framework.util.MelleRelLog;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglePayMellerelImpl extends MelleRelPlatformTemplate {

	public interface LocalInitCallBack {
		public void OnFinished(int code);
	}

	public interface LocalLoginCallBack {
		public void onFinished(String msg, int code);
	}

	public interface LocalGuestUpgradeCallBack {
		public void onFinished(int code);
	}

	/**
	 * Amount, channel id and product name of the latest pay call, kept here because
	 * onActivityResult receives none of the pay arguments but needs them for the delivery
	 * parameters.
	 */
	private String mamount;
	private String mchannelid;
	private String mproductname;
	/**
	 * Activity used for service binding, device id lookup and launching the buy intent; init,
	 * setActivity and each pay call replace it.
	 */
	private Activity act_;
	/**
	 * Framework singletons cached by getInstance; methods that read them assume getInstance has
	 * run at least once.
	 */
	static CallBackListenerManager _callBackListenerManager = null;
	private static PlatformConfig _platformConfig = null;
	private static SdkConfig _sdkConfig = null;
	private static GooglePayMellerelImpl instance = null;

	/**
	 * Creates the instance lazily and, only on first creation, registers the pay function list
	 * under this class's sdk id; the three cached framework singletons are refreshed on every
	 * call.
	 */
	public static GooglePayMellerelImpl getInstance() {
		if (null == instance) {
			instance = new GooglePayMellerelImpl();
			MelleRelPlatformManager.getInstance().setPayFuncList(
					SdkConfig.getInstance().getSdkIdByName(
							"com.mellerel.forgoogle.GooglePayMellerelImpl"),
					GooglePayMellerelImpl.getPayFuncList());
		}
		_callBackListenerManager = CallBackListenerManager.getInstance();
		_platformConfig = PlatformConfig.getInstance();
		_sdkConfig = SdkConfig.getInstance();
		return instance;
	}

	/**
	 * Builds the map of template methods this plugin handles, each flagged with 1; if parsing
	 * fails, the empty object created first is returned instead.
	 */
	public static JSONObject getPayFuncList() {
		String msg = "{\"init\":1,\"callOtherFunction\":1,\"onPauseGame\":1,\"onResumeGame\":1,\"onActivityResult\":1,\"onDestroy\":1,\"onEnterGame\":1}";
		JSONObject payFunclist = new JSONObject();
		try {
			payFunclist = new JSONObject(msg);
			MelleRelLog.e("getPayFuncList", "母包解析payFunclist 成功");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return payFunclist;
	}

	@Override
	public void init(Activity activity) {
		// Binding here gives later calls a service through YzGooglePayowned.getmService.
		act_ = activity;
		MelleRelLog.d(Constants.TAG, "call loginSdkManager init");

		YzGooglePayowned.getInstece().setContext(act_);
		YzGooglePayowned.getInstece().getbindService(act_);
	}

	@Override
	public void checkVersion() {
		// Reports the version check straight away without contacting any server.
		_callBackListenerManager.callCheckVersionResult("", 1, 102);
	}


	@Override
	public boolean hasFastLogin() {
		MelleRelLog.d(Constants.TAG, "hasFastLogin");
		// No fast login is offered, which is why fastLogin and fastLoginMode2 stay empty.
		return false;
	}

	@Override
	public void login(GameData gameData){

         // Login is not performed here: both login modes report success (code 1) with an empty
         // message.
         CallBackListenerManager.getInstance().callLoginResult("", 1);

	}

	@Override
	public void loginMode2(GameData gameData) {
		CallBackListenerManager.getInstance().callLoginResult("", 1);
	}

	@Override
	public void fastLogin(GameData gameData) {

	}

	@Override
	public void fastLoginMode2(GameData gameData) {

	}

	@Override
	public void logout(GameData gameData) {
		// Logout only reports its result to the framework.
		_callBackListenerManager.callLogoutResult("", 1, 109);
	}

	// 支付
	@Override
	public void pay(final int amount, final String productId,
			final String productName, String productDesc, String pointRate,
			String pointName, String orderTitle, final String customData,
			final int channelId, GameData gameData) {
		MelleRelLog.d(Constants.TAG, "pay begin");
		// The activity the framework currently holds replaces act_, so the buy intent and device
		// id use it.
		act_ = MelleRelPlatformManager.getInstance().getActivity();
		localPay(amount, productId, productName, productDesc, pointRate,
				pointName, orderTitle, customData, channelId, gameData);
	}

	// 内部支付调用
	private void localPay(final int amount, final String productId, String productName,
			String productDesc, String pointRate, String pointName,
			String orderTitle, String customData, int channelId,
			GameData gameData) {

		String userId = gameData.getAccountId();
		String serverId = gameData.getServerId();
		// Stored now for onActivityResult; channelId 7, for example, is kept as the string "7".
		mchannelid = channelId + "";
		mproductname = productName;
		String roleId = gameData.getRoleId();
		// Order timestamp in whole seconds, passed to the order request as a string.
		final long time = System.currentTimeMillis() / 1000;

		String deviceId = DeviceUtil.getDeviceID(act_);
		String paymentSdkId = _sdkConfig
				.getSdkIdByName("com.mellerel.forgoogle.GooglePayMellerelImpl");
		
		// Runs the owned-item pass first, or starts binding when no service is connected yet.
		gotoPayowned(gameData);
		
		// Requests an order id from the framework server; the purchase starts inside the callback
		// only when code is 1, otherwise the code and message go to callPayResult unchanged.
		MelleRelComImpl.getOrderId(amount,
				userId, paymentSdkId, serverId, channelId, deviceId,
				productId, productName, roleId, "" + time, customData,
				new IGetOrderIdCallBack() {

					@Override
					public void callBack(int code, String msg, String orderId) {
						if (code == 1) {
							_callBackListenerManager.callGetOrderIdSuccessResult(msg, 1,
									orderId);
							
							MelleRelLog.d(Constants.TAG, "pay orderid = = " + orderId);
							// Recorded for onActivityResult, which reports it and sends it as the
							// purchase amount.
							mamount = amount + "";
							try {
								MelleRelLog.d(Constants.TAG, "productId = " + productId);
								// Asks the billing service (API version 3, item type inapp) for a
								// buy intent, with the server order id as developer payload so it
								// returns inside the purchase data.
								Bundle buyIntentBundle = YzGooglePayowned.getInstece()
										.getmService()
										.getBuyIntent(3, act_.getPackageName(),
												productId, "inapp", orderId);

								// A null service or a missing BUY_INTENT throws here and lands in
								// the catch below.
								PendingIntent pendingIntent = buyIntentBundle
										.getParcelable("BUY_INTENT");

								// Request code 1001 is the value onActivityResult checks to
								// recognise this purchase's result.
								act_.startIntentSenderForResult(
										pendingIntent.getIntentSender(), 1001,
										new Intent(), 0, 0, 0);
							} catch (Exception e) {
								// The message joins the exception text, order id and order
								// callback code, e.g. "Exception:<text>,<orderId>,1", reported as
								// PAY_FAILED.
								_callBackListenerManager.callPayResult("Exception:" + e.getLocalizedMessage() + "," + orderId + "," + code,
										ErrorCode.PAY_FAILED);
								
								e.printStackTrace();
							}
						} else {
							_callBackListenerManager.callPayResult(msg, code);
						}
					}
				});
		
	}



	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data,GameData gameData) {
		// 取消等情况下可能没有返回数据
		if (data == null) {
			return;
		}
		MelleRelLog.d(Constants.TAG, "onActivityResult(" + requestCode + "," +
				resultCode + "," +act_.getPackageName() + ",INAPP_DATA_SIGNATURE = " +
				data.getStringExtra("INAPP_DATA_SIGNATURE") + " ,INAPP_PURCHASE_DATA =  " +
				 data.getStringExtra("INAPP_PURCHASE_DATA") );
		
		// Only results from the buy intent launched in localPay are handled.
		if (requestCode == 1001) {			
			String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
			String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

			try {
				// -1 is Activity.RESULT_OK; any other result code ends here without a callback.
				if (resultCode==-1){
					JSONObject jo = new JSONObject(purchaseData);
					// The developer payload is the framework order id set in localPay; it also
					// stands in as transaction id when the purchase data has no orderId.
					String payload = jo.getString("developerPayload");
					String transaction_id = payload;
					try {
						transaction_id = jo.getString("orderId");
					} catch (Exception e) {
						e.printStackTrace();
					}
					// A missing purchaseToken, purchaseState or productId throws and ends in the
					// outer catch as PAY_FAILED.
					String purchaseToken = jo.getString("purchaseToken");
					int purchaseState = jo.getInt("purchaseState");
					String productId = jo.getString("productId");

					
					// State 0 means purchased; any other state is reported as PAY_FAILED with the
					// raw purchase data.
					if (purchaseState == 0) {
						// 把支付成功的信息保存，如果发送失败，就继续发送
					    String osdk_conf_id = _platformConfig.getData("osdk_conf_id", "");
					    // Unlike localPay, the sdk id here is read from the sdk_id entry of the
					    // config map.
					    String payment_sdk_id = (String) _sdkConfig.getMapByName("com.mellerel.forgoogle.GooglePayMellerelImpl").get("sdk_id");
					    
						// The parameters are saved under the purchase token so PayHandler can
						// consume exactly this purchase once the server accepts it; is_lose is
						// "0".
						Map<String, String> paramMap =  PluginBase.getInstance().setParam(purchaseData, dataSignature,
								gameData.getAccountId(),gameData.getServerId(),mchannelid,mamount,DeviceUtil.getDeviceID(act_),
								gameData.getRoleId(),mproductname,payload,"0",osdk_conf_id,payment_sdk_id,productId,transaction_id);
						// Save must come before send, because the worker only delivers entries
						// already queued; saving the same token again replaces its parameters.
						PayHandler.getInstance().save(purchaseToken, paramMap);
						PayHandler.getInstance().send(MelleRelManager.getInstance().getActivity());
						
						// The game gets product id, raw receipt, price unit, order id and stored
						// amount; success is reported before the queued server delivery has
						// finished.
						JSONObject msgjson = new JSONObject();
						msgjson.put("productid", productId);
						msgjson.put("receipt", purchaseData);
						msgjson.put("priceunit", 2);
						msgjson.put("orderid", payload);
						msgjson.put("amount", mamount);
						
						CallBackListenerManager.getInstance().callPayResult(msgjson.toString(), 1);
						
					} else {
						_callBackListenerManager.callPayResult(
								purchaseData.toString(),
								ErrorCode.PAY_FAILED);
					}

					MelleRelLog.d(Constants.TAG, "RESULT_OKYou have bought the payload = " + payload);
				}

			} catch (Exception e) {

				// Parse and queue failures are logged to stats with PAY_EXCEPTION and reported to
				// the game as PAY_FAILED.
				PluginBase.getInstance().setlog("error",StringUtil.getStackMsg(e)+","+ErrorCode.PAY_EXCEPTION);
				CallBackListenerManager.getInstance().callPayResult("Exception:" + StringUtil.getStackMsg(e),
						ErrorCode.PAY_FAILED);

				MelleRelLog.e(Constants.TAG, "ExceptionFailed to parse purchase data.");
				e.printStackTrace();
			}
		}
	}
	@Override
	public void onEnterGame(GameData gameData) {
		MelleRelLog.d(Constants.TAG, "onEnterGame");
		// Entering the game runs the owned-item pass, or binds the service if it is not connected.
		gotoPayowned(gameData);

	}

	@Override
	public void onPauseGame(GameData gameData) {	
		MelleRelLog.d(Constants.TAG, "onPauseGame");
	}

	 @Override
	 public void onResumeGame(GameData gameData) {
		MelleRelLog.d(Constants.TAG, "onResumeGame");
		// The owned-item pass runs on resume only when account, server and role ids are all
		// non-null.
		if(gameData.getAccountId()==null ||gameData.getServerId()==null ||gameData.getRoleId()==null){
		}else{	
				gotoPayowned(gameData);
		}
		
	}

	 @Override
	public void onDestroy() {
		 MelleRelLog.d(Constants.TAG, "onDestroy");		 
		 // Unbinds only while a service is held, using the activity that act_ still refers to.
		 if (YzGooglePayowned.getInstece().getmService()!=null){
		     act_.unbindService(YzGooglePayowned.getInstece().getmServiceConn());
		 }
	 }
	 
	 
	/**
	 * Points YzGooglePayowned at the current activity, then either queries owned items with the
	 * player's account, server and role ids or starts binding so a later call can query.
	 */
	private void gotoPayowned(GameData gameData) {

		YzGooglePayowned.getInstece().setContext(act_);
		if (YzGooglePayowned.getInstece().getmService()!=null){
		YzGooglePayowned.getInstece().ownedItems(gameData.getAccountId(),
				gameData.getServerId(), 
				"",
	        	"0",DeviceUtil.getDeviceID(act_),
	        	gameData.getRoleId(),"", "","1");
		}else{
			YzGooglePayowned.getInstece().getbindService(act_);	
		}		
	}
	
	
	@Override
	public void callOtherFunction(final String functionName, final String functionParam) {
		// Only get_currency_type is handled; other function names produce no result callback.
		MelleRelLog.d(Constants.TAG, "getSkus functionName:" + functionName);
		if (functionName.equals("get_currency_type")) {
			 // If binding has not completed when the query runs, getmService yields null and the
			 // catch reports OTHER_FAILED.
			 if (YzGooglePayowned.getInstece().getmService() == null) {
	                 YzGooglePayowned.getInstece().getbindService(act_);
	            }
	            // The sku query runs on a new thread, so its result callback also arrives on that
	            // thread.
	            new Thread(new Runnable() {
	                @Override
	                public void run() {
	                    try {
	                        MelleRelLog.d(Constants.TAG, "getSkus functionParam:" + functionParam);
	                        final ArrayList<String> skuList = new ArrayList<String>();
	                        // functionParam is a "|"-separated list of product ids, escaped
	                        // because split takes a regex; "gem_1|gem_2" gives two ids.
	                        String[] products = functionParam.split("\\|");
	                        for(int i = 0; i < products.length; i++) {
	                            skuList.add(products[i]);
	                        }
	                        Bundle querySkus = new Bundle();
	                        querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
	                        Bundle skuDetails = YzGooglePayowned.getInstece().getmService().getSkuDetails(3, act_.getPackageName(), "inapp", querySkus);

	                        int skuresponse= skuDetails.getInt("RESPONSE_CODE");
	                            if (skuresponse == 0) {//skuresponse==0 为成功

	                                   ArrayList<String> responseList
	                                            = skuDetails.getStringArrayList("DETAILS_LIST");
	                                  
	                                   // Each details entry is parsed as JSON, so one malformed
	                                   // entry turns the whole call into OTHER_FAILED.
	                                   for (String thisResponse : responseList) {
	                                        JSONObject object = new JSONObject(thisResponse);
	                                        object.toString();
	                                   }
	                                   // The result is the list's toString form, e.g. "[{...},
	                                   // {...}]", with code 1.
	                                   CallBackListenerManager.getInstance().callOtherFunctionResult(
	                                           functionName, responseList.toString() ,1);
	                            } else {
	                                   CallBackListenerManager.getInstance().callOtherFunctionResult(
	                                            functionName, "", ErrorCode.OTHER_FAILED);
	                            }
	                    } catch (Exception e) {
	                        CallBackListenerManager.getInstance().callOtherFunctionResult(
	                        functionName, "", ErrorCode.OTHER_FAILED);
	                        e.printStackTrace();
	                    }

	                }

	                }).start();
		}
	}

	/**
	 * Forum, platform center, customer service and float window are not offered; their methods
	 * only log.
	 */
	@Override
	public boolean hasForum() {
		MelleRelLog.d(Constants.TAG, "hasForum");
		return false;
	}

	@Override
	public void openForum(GameData gameData) {
		MelleRelLog.d(Constants.TAG, "openForum");
	}

	@Override
	public boolean hasPlatformCenter() {
		MelleRelLog.d(Constants.TAG, "hasPlatformCenter");
		return false;
	}

	@Override
	public void enterPlatformCenter(GameData gameData) {

	}

	@Override
	public boolean hasCustomerService() {
		MelleRelLog.d(Constants.TAG, "hasCustomerService");
		return false;
	}

	@Override
	public void enterCustomerService(GameData gameData) {
		MelleRelLog.d(Constants.TAG, "enterCustomerService");
	}

	@Override
	public boolean hasFloatWindow() {
		MelleRelLog.d(Constants.TAG, "hasFloatWindow");
		return false;
	}

	@Override
	public void openFloatWindow(int x, int y, GameData gameData) {
		MelleRelLog.d(Constants.TAG, "openFloatWindow");
	}

	@Override
	public void closeFloatWindow() {
		MelleRelLog.d(Constants.TAG, "closeFloatWindow");
	}

	@Override
	public void exit(GameData gameData) {
		MelleRelLog.d(Constants.TAG, "exit");
		// Exit is reported at once, with no confirmation step.
		_callBackListenerManager.callExitGameResult("", 105);
	}

	@Override
	public void setActivity(Activity activity) {
		MelleRelLog.d(Constants.TAG, "setActivity");
		act_ = activity;
	}

	@Override
	public void onCreatRole(GameData gameData) {
		MelleRelLog.d(Constants.TAG, "onCreatRole");
	}

	@Override
	public void onLevelUp(GameData gameData) {
		MelleRelLog.d(Constants.TAG, "onLevelUp");
	}

	@Override
	public void onExitGame(GameData gameData) {
		MelleRelLog.d(Constants.TAG, "onExitGame");
	}

	@Override
	public Boolean isGuest() {

		// Players are never treated as guests, so upGradeGuest has nothing to do.
		return false;
	}

	@Override
	public void upGradeGuest() {
	}

	@Override
	public void attachBaseContext(Context newBase) {
	}

	@Override
	public void applicationOnCreate(Context context) {
	}

	@Override
	public int getLogoutType() {
		return 113;
	}

	@Override
	public void onStopGame(GameData gameData) {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onGameInitEnd() {
	}

	@Override
	public void onGameCheckVersionBegin() {
	}

	@Override
	public void onGameCheckVersionEnd(boolean isNeedUpdate) {
	}

	@Override
	public void onEnterLoginView() {
	}

	@Override
	public void onOpenMainPage(GameData gameData) {
	}

	@Override
	public void onRestartGame() {
	}

	@Override
	public void onStartGame(GameData gameData) {
	}

}
