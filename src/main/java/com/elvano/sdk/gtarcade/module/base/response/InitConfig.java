package com.elvano.sdk.gtarcade.module.base.response;

/**
 * One config entry of the server: a key, its value (a URL or JSON text) and whether it is a menu
 * item.
 */
public class InitConfig {
    private String key;
    private String value;
    private boolean menu;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isMenu() {
        return menu;
    }
}
