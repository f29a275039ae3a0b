package com.mellerel.framework.data;

public class GameData {
    public GameData() {  }
    public String getAccountId() { return null; }
    public void setAccountId(String v) {  }
    public String getServerId() { return null; }
    public void setServerId(String v) {  }
    public void setServerName(String v) {  }
    public String getRoleId() { return null; }
    public void setRoleId(String v) {  }
    public void setRoleName(String v) {  }
    public String getRoleLevel() { return null; }
    public void setRoleLevel(String v) {  }
    public void setLoginData(String v) {  }
    public void setData(String key, String value) {  }
}
