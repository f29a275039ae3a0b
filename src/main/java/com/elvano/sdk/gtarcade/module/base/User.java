package com.elvano.sdk.gtarcade.module.base;

public class User {
    public User(String username) {  }
    public User(String username, String password) {  }
    public String getUsername() { return null; }
    public String getPassword() { return null; }
}
