package com.mellerel.framework.data;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The plug-ins: "sdk" in the platform config, each under its class name with its sdk_id and
 * parameters.
 */
public class SdkConfig {

	private static SdkConfig instance = null;

	private Map<String, Map<String, String>> sdks = new LinkedHashMap<String, Map<String, String>>();

	public static SdkConfig getInstance() {
		if (instance == null) {
			instance = new SdkConfig();
		}
		return instance;
	}

	public void setSdks(JSONObject config) throws JSONException {
		sdks = new LinkedHashMap<String, Map<String, String>>();
		for (Iterator<String> names = config.keys(); names.hasNext(); ) {
			String name = names.next();
			JSONObject sdk = config.getJSONObject(name);
			Map<String, String> params = new HashMap<String, String>();
			for (Iterator<String> keys = sdk.keys(); keys.hasNext(); ) {
				String key = keys.next();
				params.put(key, sdk.getString(key));
			}
			sdks.put(name, params);
		}
	}

	/** The class names of the plug-ins, in the order of the config. */
	public Set<String> getNames() {
		return sdks.keySet();
	}

	public String getSdkIdByName(String className) {
		return getMapByName(className).get("sdk_id");
	}

	public Map<String, String> getMapByName(String className) {
		Map<String, String> params = sdks.get(className);
		return params == null ? new HashMap<String, String>() : params;
	}
}
