/*
 * Holds the settings a game passes to the SDK: identifiers, channel, orientation, current server
 * and role names, guest options, the SDK mode and a callback for guest upgrades. Most setters
 * return this so calls can be chained, but setServerName, setRoleName, setGuestUpgradeCallback,
 * setEnableGuest and setSdkMode return nothing and end a chain.
 */
package com.elvano.sdk.gtarcade.config;

import com.elvano.android.framework.util.LogUtils;
import com.elvano.sdk.gtarcade.callback.GuestUpgradeCallback;

public final class GameConfig {
    private boolean isDebug;
    // 当前SDK模式
    private SdkMode sdkMode = SdkMode.OEM;
    // 是否可以游客登入
    private boolean enableGuest = true;
    /**
     * String fields start as empty strings rather than null, so each getter returns an empty
     * string until its setter is called.
     */
    private String appId = "";
    private String appKey = "";
    private String game = "";
    private String channel = "";
    private String serverName = "";
    private String roleName = "";
    /**
     * Stays 0 unless setOrientation is called.
     */
    private int orientation;
    // 游客升级成功时的回调
    private GuestUpgradeCallback guestUpgradeCallback;

    public enum SdkMode{
        JAPAN, OEM
    }

    public GameConfig setDebug(boolean isDebug) {
        this.isDebug = isDebug;
        // Also sets the static LogUtils.allowE flag, so whichever GameConfig calls this last
        // decides error logging for the whole process.
        LogUtils.allowE = isDebug;
        return this;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public String getAppId() {
        return appId;
    }

    public GameConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public GameConfig setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getGame() {
        return game;
    }

    public GameConfig setGame(String game) {
        this.game = game;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public GameConfig setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public int getOrientation() {
        return orientation;
    }

    public GameConfig setOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public GuestUpgradeCallback getGuestUpgradeCallback() {
        return guestUpgradeCallback;
    }

    public void setGuestUpgradeCallback(GuestUpgradeCallback guestUpgradeCallback) {
        this.guestUpgradeCallback = guestUpgradeCallback;
    }

    public boolean isEnableGuest() {
        return enableGuest;
    }

    public void setEnableGuest(boolean enbleGuest) {
        this.enableGuest = enbleGuest;
    }

    public SdkMode getSdkMode() {
        return sdkMode;
    }

    // null 时保持原模式
    public void setSdkMode(SdkMode sdkModel) {
        if (sdkModel != null) {
            this.sdkMode = sdkModel;
        }
    }
}
