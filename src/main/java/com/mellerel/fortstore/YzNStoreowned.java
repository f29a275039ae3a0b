package com.mellerel.fortstore;

import com.mellerel.forgoogle.YzGooglePayowned;

/**
 * T store 的内购服务: 与 Google Play 的接口相同, 所以绑定、读取持有的购买和上报都沿用
 * YzGooglePayowned 和 PayHandler; 服务器接受的购买由 PayHandler 向 T store 消耗。
 */
public class YzNStoreowned extends YzGooglePayowned {

	static final String BILLING_ACTION = "com.tstore.billing.InAppBillingService.BIND";
	static final String BILLING_PACKAGE = "com.tstore";

	private static YzNStoreowned _instance = null;

	public static YzNStoreowned getInstece() {
		if (_instance == null) {
			_instance = new YzNStoreowned();
		}
		return _instance;
	}

	private YzNStoreowned() {
		super(BILLING_ACTION, BILLING_PACKAGE, "com.mellerel.forgta.GtaOEMMellerelImpl");
	}

	/** 持有的购买都是补单, is_lose 为 "1" */
	public void owItem(String userId, String serverId, String channelId, String amount,
			String deviceId, String roleId, String productName, String payload) {
		ownedItems(userId, serverId, channelId, amount, deviceId, roleId, productName, payload, "1");
	}
}
