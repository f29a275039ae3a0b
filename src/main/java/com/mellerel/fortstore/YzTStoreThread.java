/*
 * A lazily created singleton that holds the activity sendOrder gives to PayHandler.send;
 * setContext must be called before LoadtoTStoreThread runs, or null is passed.
 */
package com.mellerel.fortstore;

import android.app.Activity;

import com.mellerel.forgoogle.PayHandler;

/**
 * T store 的上报和 Google Play 的一样由 PayHandler 保存和发送;
 * LoadtoTStoreThread 经这里让它把还没发完的再发一次。
 */
public class YzTStoreThread {

	private static YzTStoreThread _instance = null;

	private Activity mContext;

	public static YzTStoreThread getInstece() {
		if (_instance == null) {
			_instance = new YzTStoreThread();
		}
		return _instance;
	}

	public void setContext(Activity activity) {
		mContext = activity;
	}

	/**
	 * Package-private, so only classes in fortstore can trigger it.
	 */
	void sendOrder() {
		PayHandler.getInstance().send(mContext);
	}
}
