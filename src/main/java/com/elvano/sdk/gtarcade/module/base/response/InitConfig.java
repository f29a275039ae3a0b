package com.elvano.sdk.gtarcade.module.base.response;

public class InitConfig {
    public String getKey() { return null; }
    public String getValue() { return null; }
    public boolean isMenu() { return false; }
}
