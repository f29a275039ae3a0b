package com.mellerel.fortstore;

import android.os.AsyncTask;

public class LoadtoTStoreThread extends AsyncTask<Void, Void, Void> {
    protected Void doInBackground(Void... params) { return null; }
    public LoadtoTStoreThread() {  }
}
