package com.mellerel.framework.platform;

import android.os.Handler;
import android.os.Looper;

import com.mellerel.framework.MelleRelHttpApi;
import com.mellerel.framework.MelleRelUrlManager;
import com.mellerel.framework.data.PlatformConfig;
import com.mellerel.framework.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The calls that the plug-ins make to the game's server. Each posts to the URLs of the platform
 * config off the UI thread and answers on the UI thread; the server answers "status" (1 is
 * success) and "msg".
 */
public class MelleRelComImpl {

	private interface Answer {
		void on(int status, String msg, JSONObject json);
	}

	/** Asks the server for an order id ("order_id" of the answer). */
	public static void getOrderId(int amount, String userId, String paymentSdkId, String serverId,
			int channelId, String deviceId, String productId, String productName, String roleId,
			String time, String customData, final IGetOrderIdCallBack callBack) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("amount", "" + amount);
		params.put("user_id", userId);
		params.put("payment_sdk_id", paymentSdkId);
		params.put("server_id", serverId);
		params.put("channel_id", "" + channelId);
		params.put("device_id", deviceId);
		params.put("product_id", productId);
		params.put("product_name", productName);
		params.put("game_role_id", roleId);
		params.put("time", time);
		params.put("custom_data", customData);
		post("order", params, new Answer() {
			@Override
			public void on(int status, String msg, JSONObject json) {
				callBack.callBack(status, msg, json.optString("order_id"));
			}
		});
	}

	/**
	 * Has the server verify the login parameter made by generateTokenEx. On success the result is
	 * the server's "data", else its "msg".
	 */
	public static void loginVerify(String ext, String loginParam, final IVerifyCallBack callBack) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("ext", ext);
		params.put("login_param", loginParam);
		post("login_verify", params, new Answer() {
			@Override
			public void on(int status, String msg, JSONObject json) {
				callBack.callBack(status, status == 1 ? json.optString("data") : msg);
			}
		});
	}

	/** The login parameter sent to the game and its server: the login JSON in Base64. */
	public static String generateTokenEx(String json) {
		return StringUtil.toBase64fromString(json);
	}

	private static void post(String urlType, final Map<String, String> params, final Answer answer) {
		params.put("osdk_conf_id", PlatformConfig.getInstance().getData("osdk_conf_id", ""));
		final String[] urls = MelleRelUrlManager.getInstance().getUrls(urlType);
		final Handler ui = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final JSONObject json = new MelleRelHttpApi().sendSync(MelleRelHttpApi.MelleRelHttpMethod.POST, urls, params);
				ui.post(new Runnable() {
					@Override
					public void run() {
						if (json == null) {
							answer.on(-1, "network error", new JSONObject());
						} else {
							answer.on(json.optInt("status", -1), json.optString("msg"), json);
						}
					}
				});
			}
		}).start();
	}
}
