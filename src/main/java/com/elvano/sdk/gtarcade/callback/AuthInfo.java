package com.elvano.sdk.gtarcade.callback;

/**
 * What a login hands the game: the account type (0 guest, 1 GTArcade, else the OAuth provider),
 * the session token, the account's uuid and, for OAuth logins, the provider's user id.
 */
public class AuthInfo {
    private int accountType;
    private String token;
    private String uuid;
    private String userId;

    public AuthInfo(String token, String uuid) {
        this.token = token;
        this.uuid = uuid;
    }

    public AuthInfo(int accountType, String token, String uuid) {
        this(token, uuid);
        this.accountType = accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getToken() {
        return token;
    }
}
