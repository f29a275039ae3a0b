package com.elvano.sdk.gtarcade.module.base;

public class Account implements java.io.Serializable {
    public Account() {  }
    public int getId() { return 0; }
    public void setId(int id) {  }
    public int getType() { return 0; }
    public void setType(int type) {  }
    public String getUsername() { return null; }
    public void setUsername(String username) {  }
    public String getPassword() { return null; }
    public void setPassword(String password) {  }
    public void setUuid(String uuid) {  }
    public void setLoginTime(long loginTime) {  }
    public String getAuthUser() { return null; }
    public void setAuthUser(String authUser) {  }
    public void setAuthToken(String authToken) {  }
}
