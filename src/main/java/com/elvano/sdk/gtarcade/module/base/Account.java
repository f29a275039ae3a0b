/*
 * Holds one stored login as a plain serializable bean, so it can travel in an Intent extra and be
 * read and written by the framework's DbUtils through its fields and accessors.
 */
package com.elvano.sdk.gtarcade.module.base;

/**
 * An account that logged in on this device, a row of the "Account" table.
 */
public class Account implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Row id in the account table; UpgradeManager saves the changed account back through
     * saveOrUpdate with this id unchanged.
     */
    private int id;
    /* 0 游客, 1 GTArcade, 其它为第三方 */
    private int type;
    private String username;
    private String password;
    private String uuid;
    private long loginTime;
    /**
     * authUser and authToken are filled by the OAuth link in UpgradeManager with the third-party
     * user id and token.
     */
    private String authUser;
    private String authToken;

    public Account() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public String getAuthUser() {
        return authUser;
    }

    public void setAuthUser(String authUser) {
        this.authUser = authUser;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }
}
