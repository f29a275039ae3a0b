package com.elvano.sdk.gtarcade.common.util;

import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.gtarcade.callback.ProgressRequestCallback;

public class GtarcadeHttp {
    public GtarcadeHttp() {  }
    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, ProgressRequestCallback<T> callback) {  }
}
