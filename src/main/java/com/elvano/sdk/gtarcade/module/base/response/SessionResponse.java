package com.elvano.sdk.gtarcade.module.base.response;

public class SessionResponse {
    public boolean isSuccess() { return false; }
    public int getStatus() { return 0; }
    public String getDesc() { return null; }
    public Session getSession() { return null; }
}
