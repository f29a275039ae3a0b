/*
 * Confirms and then downloads one URL. The OK button of showDownloadDialog calls download, which
 * shows a non-cancelable progress dialog and starts a thread that copies the HTTP response into a
 * file. That thread posts progress updates and the final dismiss through mHandler, because the
 * dialog may only be touched on the main thread. mProgressDialog is written in download and read
 * only in posted runnables.
 */
package com.elvano.sanguohero.tools;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks whether to download the file at the URL; on OK fetches it on a worker thread into the app's
 * download folder on external storage (the last path segment of the URL names it), with a progress
 * dialog in percent. Cancel fetches nothing.
 */
public class Downloader {
    private final Context mContext;
    private final String mUrl;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ProgressDialog mProgressDialog;

    public Downloader(Context context, String url) {
        mContext = context;
        mUrl = url;
    }

    public void showDownloadDialog() {
        new AlertDialog.Builder(mContext)
                .setTitle("Download")
                .setMessage(mUrl)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void download() {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMessage(mUrl);
        mProgressDialog.setMax(100);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        // The name comes from the URL's last segment: ".../files/patch.zip" is saved as patch.zip
        // in the app's external Download folder.
        final File file = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), Uri.parse(mUrl).getLastPathSegment());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
                    // -1 when the server sends no length; widened to long for the percent math.
                    long length = connection.getContentLength();
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int count;
                    // read blocks until data arrives and returns -1 at the end of the stream,
                    // which ends the loop.
                    while ((count = in.read(buffer)) > 0) {
                        out.write(buffer, 0, count);
                        done += count;
                        // An unknown length (-1) shows no progress until the end.
                        if (length > 0) {
                            // Multiplying in long keeps large files from overflowing: 4096 of
                            // 16384 bytes gives 25, and 30 MB times 100 still fits.
                            setProgress((int) (done * 100 / length));
                        }
                    }
                    out.close();
                    in.close();
                    Log.v("cocos2d-x", "downloaded " + mUrl + " to " + file);
                } catch (IOException e) {
                    // A failed download leaves no partial file behind.
                    e.printStackTrace();
                    file.delete();
                }
                // Posted after success and failure alike, so the dialog always closes.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mProgressDialog.dismiss();
                    }
                });
            }
        }).start();
    }

    /**
     * Posts one update per buffer read when the length is known.
     */
    private void setProgress(final int percent) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.setProgress(percent);
            }
        });
    }
}
