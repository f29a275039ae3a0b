package com.elvano.sdk.gtarcade.module.base.response;

/**
 * Answer of a login: status 1 with the session, or another status with its text in desc.
 */
public class SessionResponse {
    private int status;
    private String desc;
    private Session session;

    public boolean isSuccess() {
        return status == 1;
    }

    public int getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    public Session getSession() {
        return session;
    }
}
