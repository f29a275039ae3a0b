package com.mellerel.framework;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The server URLs of the platform config for the URL type given to MelleRelOpenApi.init: "order"
 * (order ids), "order_report" (paid orders) and "login_verify", each a list tried in turn.
 */
public class MelleRelUrlManager {

	/**
	 * When set (for example "http://127.0.0.1:8080/"), it takes the place of the scheme and host of
	 * every configured URL, so the host can point the framework at its own server.
	 */
	public static String HOST = null;

	private static MelleRelUrlManager instance = null;

	private JSONObject urls = new JSONObject();

	public static MelleRelUrlManager getInstance() {
		if (instance == null) {
			instance = new MelleRelUrlManager();
		}
		return instance;
	}

	public void setUrls(JSONObject urls) {
		this.urls = urls;
	}

	public String getOrderUrl() {
		String[] orderUrls = getOrderUrls();
		return orderUrls.length > 0 ? orderUrls[0] : "";
	}

	public String[] getOrderUrls() {
		return getUrls("order_report");
	}

	public String[] getUrls(String type) {
		JSONArray list = urls.optJSONArray(type);
		String[] result = new String[list == null ? 0 : list.length()];
		for (int i = 0; i < result.length; i++) {
			result[i] = list.optString(i);
			if (HOST != null) {
				result[i] = result[i].replaceFirst("^\\w+://[^/]+/", HOST);
			}
		}
		return result;
	}
}
