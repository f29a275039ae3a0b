package com.elvano.sdk.gtarcade.callback;

import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.gtarcade.common.LoadingDialog;

/**
 * Result of one request of GtarcadeHttp. With a message, a LoadingDialog shows it from onStart
 * until the request ends; either end calls dissmissDialog.
 */
public abstract class ProgressRequestCallback<T> {
    private Context mContext;
    private String mMessage;
    private LoadingDialog mDialog;

    public ProgressRequestCallback(Context context) {
        this(context, null);
    }

    public ProgressRequestCallback(Context context, String message) {
        mContext = context;
        mMessage = message;
    }

    public void onStart() {
        if (mMessage != null) {
            mDialog = new LoadingDialog(mContext);
            mDialog.setText(mMessage);
            mDialog.setCancelable(false);
            mDialog.show();
        }
    }

    public void onSuccess(T result) {
        dissmissDialog();
    }

    public void onFailure(HttpException error, String msg) {
        dissmissDialog();
    }

    protected void dissmissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
