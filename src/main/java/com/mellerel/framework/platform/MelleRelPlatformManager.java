package com.mellerel.framework.platform;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The game's activity, and the calls that a payment plug-in asks for: a plug-in that gives its
 * list here is the pay plug-in, and gets pay and the calls named in the list.
 */
public class MelleRelPlatformManager {

	private static MelleRelPlatformManager instance = null;

	private Activity activity;
	private Map<String, JSONObject> payFuncLists = new HashMap<String, JSONObject>();

	public static MelleRelPlatformManager getInstance() {
		if (instance == null) {
			instance = new MelleRelPlatformManager();
		}
		return instance;
	}

	public void setPayFuncList(String sdkId, JSONObject payFuncList) {
		payFuncLists.put(sdkId, payFuncList);
	}

	/** @return the calls the plug-in with this sdk_id asks for, or null when it is no pay plug-in */
	public JSONObject getPayFuncList(String sdkId) {
		return payFuncLists.get(sdkId);
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}
}
