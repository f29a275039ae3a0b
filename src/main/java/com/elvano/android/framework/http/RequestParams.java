package com.elvano.android.framework.http;

public class RequestParams {
    public RequestParams() {  }
    public void addBodyParameter(String name, String value) {  }
}
