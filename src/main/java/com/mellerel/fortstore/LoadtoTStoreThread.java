package com.mellerel.fortstore;

import android.os.AsyncTask;

/**
 * 在后台发送 YzTStoreThread 保存的上报。
 */
public class LoadtoTStoreThread extends AsyncTask<Void, Void, Void> {

	@Override
	protected Void doInBackground(Void... params) {
		YzTStoreThread.getInstece().sendOrder();
		return null;
	}
}
