package com.mellerel.framework;

import com.mellerel.framework.util.MelleRelLog;
import com.mellerel.framework.util.StringUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

/**
 * Synchronous HTTP calls to the platform's servers: the parameters go as a form, the answer is
 * read as JSON. Call it off the UI thread.
 */
public class MelleRelHttpApi {

	private static final String TAG = "MelleRelHttpApi";

	public enum MelleRelHttpMethod {
		POST;
	}

	public MelleRelHttpApi() {
	}

	/** @return the server's JSON answer, or null when the call or the answer fails */
	public JSONObject sendSync(MelleRelHttpMethod method, String url, Map<String, String> params) {
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, String> param : params.entrySet()) {
				if (form.length() > 0) {
					form.append('&');
				}
				String value = param.getValue() == null ? "" : param.getValue();
				form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod(method.name());
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			try {
				return new JSONObject(StringUtil.read(conn.getInputStream()));
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			MelleRelLog.e(TAG, "sendSync " + url + " failed: " + e);
			return null;
		}
	}

	/** Tries the URLs in turn and returns the first answer. */
	public JSONObject sendSync(MelleRelHttpMethod method, String[] urls, Map<String, String> params) {
		for (String url : urls) {
			JSONObject json = sendSync(method, url, params);
			if (json != null) {
				return json;
			}
		}
		return null;
	}
}
