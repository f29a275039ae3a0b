/*
 * Runs on an AsyncTask worker thread; sendOrder passes PayHandler the activity last given to
 * YzTStoreThread.setContext, or null if none was set.
 */
package com.mellerel.fortstore;

import android.os.AsyncTask;

/**
 * 在后台经 YzTStoreThread 让 PayHandler 把还没发完的上报再发一次。
 */
public class LoadtoTStoreThread extends AsyncTask<Void, Void, Void> {

	@Override
	protected Void doInBackground(Void... params) {
		YzTStoreThread.getInstece().sendOrder();
		return null;
	}
}
