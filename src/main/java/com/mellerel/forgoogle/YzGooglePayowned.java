/*
 * getInstece lazily creates the Play Store instance, and the protected constructor lets another
 * store supply its own bind action, package and plugin name. Callers need setContext and
 * getbindService first: ownedItems reads mService, which is set only when onServiceConnected
 * fires, and mContext for the package name. ownedItems then saves each owned purchase into
 * PayHandler keyed by purchaseToken and records this instance in the static owners map that
 * ownerOf reads.
 */
package com.mellerel.forgoogle;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;
import com.mellerel.framework.data.PlatformConfig;
import com.mellerel.framework.data.SdkConfig;
import com.mellerel.framework.util.MelleRelLog;
import com.mellerel.framework.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 绑定商店的内购服务并保存; ownedItems 把商店里还持有的购买 (已付款, 还没有上报和消耗的)
 * 通过 PluginBase 和 PayHandler 再发送一次。服务器接受后, PayHandler 向持有它的商店消耗 (ownerOf)。
 */
public class YzGooglePayowned {

	private static YzGooglePayowned _instance = null;
	/** purchaseToken 对应持有它的商店 */
	private static Map<String, YzGooglePayowned> owners = new HashMap<String, YzGooglePayowned>();

	private final String bindAction;
	private final String bindPackage;
	/** 上报时 payment_sdk_id 取自这个插件的配置 */
	private final String sdkName;
	private Activity mContext;
	private IInAppBillingService mService;
	/**
	 * The connection clears mService when the store service disconnects, so calls made after that
	 * have no service until it reconnects.
	 */
	private ServiceConnection mServiceConn = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mService = IInAppBillingService.Stub.asInterface(service);
			MelleRelLog.d(Constants.TAG, "billing service connected: " + (mService != null));
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mService = null;
		}
	};

	public static YzGooglePayowned getInstece() {
		if (_instance == null) {
			_instance = new YzGooglePayowned(Constants.BILLING_ACTION, Constants.BILLING_PACKAGE,
					"com.mellerel.forgoogle.GooglePayMellerelImpl");
		}
		return _instance;
	}

	protected YzGooglePayowned(String bindAction, String bindPackage, String sdkName) {
		this.bindAction = bindAction;
		this.bindPackage = bindPackage;
		this.sdkName = sdkName;
	}

	public void setContext(Activity activity) {
		mContext = activity;
	}

	public void getbindService(Activity activity) {
		Intent intent = new Intent(bindAction);
		intent.setPackage(bindPackage);
		// BIND_AUTO_CREATE starts the billing service if it is not running. Binding is
		// asynchronous, so mService is still unset when this method returns.
		activity.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE);
	}

	public IInAppBillingService getmService() {
		return mService;
	}

	/** 持有这个购买的商店; 不在 owners 里的 (刚付款的) 是 Google Play 的 */
	static YzGooglePayowned ownerOf(String purchaseToken) {
		YzGooglePayowned owner = owners.get(purchaseToken);
		return owner == null ? getInstece() : owner;
	}

	public ServiceConnection getmServiceConn() {
		return mServiceConn;
	}

	/**
	 * 参数同 PluginBase.setParam 的 userid 到 islose; payload 只在购买数据没有 developerPayload 时使用。
	 */
	public void ownedItems(String userId, String serverId, String channelId, String amount,
			String deviceId, String roleId, String productName, String payload, String isLose) {
		try {
			// API version 3 and type inapp ask for one-time products, and a null continuation
			// token asks for the list from its start. The two lists are parallel, so signature i
			// belongs to purchase i.
			Bundle owned = mService.getPurchases(3, mContext.getPackageName(), "inapp", null);
			ArrayList<String> dataList = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
			ArrayList<String> signatureList = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
			MelleRelLog.d(Constants.TAG, "owned items: " + dataList.size());
			String osdkConfId = PlatformConfig.getInstance().getData("osdk_conf_id", "");
			String paymentSdkId = SdkConfig.getInstance().getMapByName(sdkName).get("sdk_id");
			for (int i = 0; i < dataList.size(); i++) {
				JSONObject jo = new JSONObject(dataList.get(i));
				// The order id comes from the purchase's developerPayload and falls back to the
				// payload argument; the store's own orderId in turn falls back to that order id.
				String orderId = jo.optString("developerPayload", payload);
				Map<String, String> paramMap = PluginBase.getInstance().setParam(dataList.get(i),
						signatureList.get(i), userId, serverId, channelId, amount, deviceId, roleId,
						productName, orderId, isLose, osdkConfId, paymentSdkId,
						jo.getString("productId"), jo.optString("orderId", orderId));
				// The owner is recorded before the save, so when PayHandler later consumes this
				// token it finds the store that holds it.
				owners.put(jo.getString("purchaseToken"), this);
				PayHandler.getInstance().save(jo.getString("purchaseToken"), paramMap);
			}
			// send runs once, after all purchases are saved, and also runs when the list is empty.
			PayHandler.getInstance().send(mContext);
		} catch (Exception e) {
			// Any exception, such as a purchase that fails to parse, ends the loop. Purchases
			// saved before it stay saved, but send is not reached, and the error is logged with
			// PAY_EXCEPTION.
			PluginBase.getInstance().setlog("error", StringUtil.getStackMsg(e) + ","
					+ ErrorCode.PAY_EXCEPTION);
			e.printStackTrace();
		}
	}
}
