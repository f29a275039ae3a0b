/*
 * A lazily created singleton holding the "platform" object that MelleRelOpenApi.init reads; before
 * init it is empty.
 */
package com.mellerel.framework.data;

import org.json.JSONObject;

/** The platform settings: "platform" in the platform config. */
public class PlatformConfig {

	private static PlatformConfig instance = null;

	private JSONObject data = new JSONObject();

	public static PlatformConfig getInstance() {
		if (instance == null) {
			instance = new PlatformConfig();
		}
		return instance;
	}

	public void setData(JSONObject data) {
		this.data = data;
	}

	/**
	 * Missing keys give defaultValue; non-string values are turned into text.
	 */
	public String getData(String key, String defaultValue) {
		return data.optString(key, defaultValue);
	}
}
