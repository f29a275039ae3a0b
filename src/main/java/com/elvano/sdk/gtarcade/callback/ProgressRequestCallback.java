package com.elvano.sdk.gtarcade.callback;

import android.content.Context;
import com.elvano.android.framework.exception.HttpException;

public abstract class ProgressRequestCallback<T> {
    public ProgressRequestCallback(Context context) {  }
    public ProgressRequestCallback(Context context, String message) {  }
    public void onSuccess(T result) {  }
    public void onFailure(HttpException error, String msg) {  }
    protected void dissmissDialog() {  }
}
