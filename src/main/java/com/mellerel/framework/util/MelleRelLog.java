package com.mellerel.framework.util;

import android.util.Log;

/** The framework's and the plug-ins' log, written only once the game opens it (isOpenLog). */
public class MelleRelLog {

	private static boolean open = false;

	public static void setOpen(boolean isOpen) {
		open = isOpen;
	}

	public static void d(String tag, String msg) {
		if (open) {
			Log.d(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (open) {
			Log.e(tag, msg);
		}
	}
}
