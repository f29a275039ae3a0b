/*
 * Provides the plugin's error stat logging and builds the parameter map posted to the order server
 * for a purchase. setParam wraps the purchase data and its signature in a JSON object,
 * Base64-encodes it as the receipt, and adds the player, order, amount and sdk fields, with
 * version, sandbox flag and custom_data fixed. If building fails, the error is logged and the map
 * comes back holding only what was added before the failure.
 */
package com.mellerel.forgoogle;

import com.mellerel.framework.util.StringUtil;
import com.mellerel.framework.util.MelleRelLog;
import com.mellerel.framework.util.MelleRelStatLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PluginBase {
	private static PluginBase _instance = null;

	/**
	 * Lazily created singleton that holds no state of its own.
	 */
	public static PluginBase getInstance() {
		if (_instance == null) {
			_instance = new PluginBase();
		}
		return _instance;
	}

	/**
	 * 日志
	 */
	public void setlog(String statDesc, String statDetail) {
		MelleRelStatLog.StatType logType = MelleRelStatLog.StatType.ERROR;
		// Every entry goes to the GoogleErrorPayLog event at ERROR level; callers pass "error" and
		// a detail such as a stack message followed by an ErrorCode value.
		final String statEventId = "GoogleErrorPayLog";
        MelleRelStatLog.log(logType, statEventId, statDesc, statDetail);
	}

	/**
	 * 发送参数设置
	 */
	public Map<String, String> setParam(String purchaseData,
			String dataSignature, String userid, String server_id,
			String channel_id, String amount, String device_id,
			String game_role_id, String product_name, String payload,
			String islose, String osdk_conf_id, String payment_sdk_id,
			String productId, String teansactionid) {
		Map<String, String> paramMap = new HashMap<String, String>();
		try {

			JSONObject josArray = new JSONObject();
			josArray.put("data", purchaseData);
			josArray.put("sign", dataSignature);
			// The receipt is Base64 of {"data":purchaseData,"sign":signature}, carrying the
			// purchase JSON and its signature in one field.
			String receipt = StringUtil.toBase64fromString(josArray.toString());
			MelleRelLog.d(Constants.TAG, "receipt  to loginParam ");
			paramMap.put("is_lose", islose);
			// order_id gets the developer payload, i.e. the framework order id, while
			// transaction_id may hold the billing service's own order id.
			paramMap.put("order_id", payload);
			paramMap.put("user_id", userid);
			paramMap.put("osdk_conf_id", osdk_conf_id);
			paramMap.put("payment_sdk_id", payment_sdk_id);
			paramMap.put("server_id", server_id);
			paramMap.put("channel_id", channel_id);
			paramMap.put("amount", amount);
			paramMap.put("device_id", device_id);
			paramMap.put("version", "1.0");
			paramMap.put("product_id", productId);
			paramMap.put("product_name", product_name);
			paramMap.put("game_role_id", game_role_id);
			paramMap.put("transaction_id", teansactionid);
			paramMap.put("is_sandbox", "0");
			paramMap.put("custom_data", "custom_data");
			paramMap.put("receipt", receipt);
		} catch (Exception e) {
			this.setlog("error", StringUtil.getStackMsg(e) + ","
					+ ErrorCode.PAY_EXCEPTION);
		}
		return paramMap;
	}
}
