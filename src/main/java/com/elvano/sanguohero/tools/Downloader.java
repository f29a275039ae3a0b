package com.elvano.sanguohero.tools;

import android.content.Context;

public class Downloader {
    public Downloader(Context context, String url) {  }
    public void showDownloadDialog() {  }
}
