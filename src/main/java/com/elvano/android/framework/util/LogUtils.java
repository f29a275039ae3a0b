/*
 * Writes log lines under one fixed tag: e writes only while allowE is true, and v writes every
 * time. String.valueOf turns a null message into "null".
 */
package com.elvano.android.framework.util;

import android.util.Log;

public class LogUtils {

	private static final String TAG = "LogUtils";

	/* 是否输出错误日志 */
	public static boolean allowE;

	public static void e(String content) {
		if (allowE) {
			Log.e(TAG, String.valueOf(content));
		}
	}

	public static void v(String content, Throwable tr) {
		Log.v(TAG, String.valueOf(content), tr);
	}
}
