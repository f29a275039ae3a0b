package com.elvano.sdk.gtarcade.callback;

public class AuthInfo {
    public AuthInfo(String token, String uuid) {  }
    public AuthInfo(int accountType, String token, String uuid) {  }
    public void setAccountType(int accountType) {  }
    public int getAccountType() { return 0; }
    public void setUserId(String userId) {  }
    public String getUserId() { return null; }
    public String getUuid() { return null; }
    public String getToken() { return null; }
}
