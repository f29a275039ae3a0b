package com.elvano.sdk.gtarcade.module.base.response;

public class Session {
    public String getSessionId() { return null; }
    public String getSessionKey() { return null; }
    public int getSequence() { return 0; }
    public String getToken() { return null; }
    public String getUuid() { return null; }
}
