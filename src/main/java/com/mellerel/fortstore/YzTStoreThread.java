package com.mellerel.fortstore;

import android.app.Activity;
import android.os.RemoteException;

import com.elvano.sdk.log.Tools;
import com.mellerel.framework.MelleRelHttpApi;
import com.mellerel.framework.MelleRelUrlManager;
import com.mellerel.framework.util.MelleRelLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * T store 的上报: 保存持有购买的上报参数, 由 LoadtoTStoreThread 在后台发给订单服务器。
 * 服务器接受 (status 为 1) 的购买向 T store 消耗; 拒绝的下次再发, 和 PayHandler 一样超过 5 次就丢掉。
 */
public class YzTStoreThread {

	private static final String TAG = "YzTStoreThread";

	private static YzTStoreThread _instance = null;

	private Activity mContext;
	private final Map<String, Map<String, String>> maps = new HashMap<String, Map<String, String>>();
	private final Map<String, Integer> numbers = new HashMap<String, Integer>();

	public static YzTStoreThread getInstece() {
		if (_instance == null) {
			_instance = new YzTStoreThread();
		}
		return _instance;
	}

	public void setContext(Activity activity) {
		mContext = activity;
	}

	synchronized void save(String purchaseToken, Map<String, String> paramMap) {
		maps.put(purchaseToken, paramMap);
	}

	synchronized void sendOrder() {
		if (maps.isEmpty() || !Tools.isNetworkConnected(mContext)) {
			return;
		}
		MelleRelHttpApi httpApi = new MelleRelHttpApi();
		Iterator<Map.Entry<String, Map<String, String>>> it = maps.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, Map<String, String>> entry = it.next();
			String key = entry.getKey();
			JSONObject json = httpApi.sendSync(MelleRelHttpApi.MelleRelHttpMethod.POST,
					MelleRelUrlManager.getInstance().getOrderUrls(), entry.getValue());
			if (json == null) {
				continue;
			}
			if (json.optInt("status") == 1) {
				try {
					YzNStoreowned.getInstece().getmService().consumePurchase(3, mContext.getPackageName(), key);
					it.remove();
				} catch (RemoteException e) {
					MelleRelLog.e(TAG, "consume " + key + " failed: " + e);
				}
			} else {
				int number = numbers.containsKey(key) ? numbers.get(key) : 0;
				MelleRelLog.e(TAG, "json result error:" + json.optInt("status") + "," + json.optString("msg"));
				if (number > 5) {
					it.remove();
					numbers.remove(key);
				} else {
					numbers.put(key, number + 1);
				}
			}
		}
	}
}
