package com.elvano.sdk.gtarcade.module.base;

/**
 * An account name and password as the account server knows them.
 */
public class User {
    private String username;
    private String password;

    /* 解析服务器数据用 */
    User() {
    }

    public User(String username) {
        this.username = username;
    }

    public User(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
