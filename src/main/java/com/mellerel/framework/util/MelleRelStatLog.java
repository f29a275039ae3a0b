package com.mellerel.framework.util;

import android.util.Log;

import java.util.Map;

/**
 * Statistics log, written only once the game opens it (isOpenStatLog). Each entry carries the
 * account info last given through statisticsSetAccountInfo.
 */
public class MelleRelStatLog {

	private static final String TAG = "MelleRelStatLog";

	public enum StatType {
		ERROR;
	}

	private static boolean open = false;
	private static Map<String, String> accountInfo = null;

	public static void setOpen(boolean isOpen) {
		open = isOpen;
	}

	public static void setAccountInfo(Map<String, String> info) {
		accountInfo = info;
	}

	public static void log(StatType type, String eventId, String desc, String detail) {
		if (open) {
			Log.i(TAG, type + "|" + eventId + "|" + desc + "|" + detail + "|" + accountInfo);
		}
	}
}
