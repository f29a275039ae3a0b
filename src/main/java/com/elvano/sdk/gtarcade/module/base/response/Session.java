package com.elvano.sdk.gtarcade.module.base.response;

/**
 * A login session: sessionId and sessionKey sign later requests, sequence counts the verifies,
 * token is what the game has checked, uuid names the account.
 */
public class Session {
    private String sessionId;
    private String sessionKey;
    private int sequence;
    private String token;
    private String uuid;

    public String getSessionId() {
        return sessionId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public int getSequence() {
        return sequence;
    }

    public String getToken() {
        return token;
    }

    public String getUuid() {
        return uuid;
    }
}
