package com.mellerel.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceUtil {

	/** An id made on first use and kept for the install. */
	public static String getDeviceID(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("mellerel_device", Context.MODE_PRIVATE);
		String id = preferences.getString("device_id", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			preferences.edit().putString("device_id", id).commit();
		}
		return id;
	}
}
