/*
 * Process-wide holder for the server's init configuration and the logged-in account, reached
 * through a lazily created singleton. parse sorts the returned entries by key into single slots
 * and collects every menu entry into the toolbar list. The getters then return whatever the last
 * successful parse stored.
 */
package com.elvano.sdk.gtarcade.config;

import com.elvano.sdk.gtarcade.module.base.Account;
import com.elvano.sdk.gtarcade.module.base.response.ConfigResponse;
import com.elvano.sdk.gtarcade.module.base.response.InitConfig;

import java.util.ArrayList;
import java.util.List;

public final class SdkConfig {
    private static SdkConfig sSdkConfig;

    // 忘记密码
    private InitConfig mForgetPswConfig;
    // 注册协议
    private InitConfig mRegisterProtocalConfig;
    // 客服功能
    private InitConfig mSupportConfig;
    // 其它显示
    private InitConfig mShowStatus;
    // 登入账号
    private Account mAccount;
    // 菜单列表
    private List<InitConfig> mToolbarList = new ArrayList<InitConfig>();

    private SdkConfig() {
    }

    /**
     * Synchronized so that two threads cannot each create an instance; the fields themselves are
     * read and written without locking.
     */
    public static synchronized final SdkConfig getInstance() {
        if (sSdkConfig == null) {
            sSdkConfig = new SdkConfig();
        }
        return sSdkConfig;
    }

    public void parse(ConfigResponse configResponse) {
        // A null, failed or config-less response returns before anything is cleared, so earlier
        // values stay.
        if (configResponse == null || !configResponse.isSuccess()) {
            return;
        }
        List<InitConfig> configs = configResponse.getConfig();
        if (configs == null) {
            return;
        }
        // Only the toolbar list is reset. A keyed slot whose key is missing from the new response
        // keeps its old entry, and when a key appears more than once the last entry wins.
        mToolbarList.clear();
        for (InitConfig config : configs) {
            if ("forgotpwdUrl".equals(config.getKey())) {
                mForgetPswConfig = config;
            } else if ("contractUrl".equals(config.getKey())) {
                mRegisterProtocalConfig = config;
            } else if ("supportUrl".equals(config.getKey())) {
                mSupportConfig = config;
            }
            // This is a separate if, as is the menu check below, so one entry can fill a slot and
            // also join the toolbar list.
            if ("otherShowStatus".equals(config.getKey())) {
                mShowStatus = config;
            }
            if (config.isMenu()) {
                mToolbarList.add(config);
            }
        }
    }
    
    public void setLoginAccount(Account account) {
        mAccount = account;
    }
    
    public Account getAccount() {
        return mAccount;
    }

    public InitConfig getForgetPswConfig() {
        return mForgetPswConfig;
    }

    public InitConfig getRegisterProtocalConfig() {
        return mRegisterProtocalConfig;
    }

    public InitConfig getSupportConfig() {
        return mSupportConfig;
    }

    public InitConfig getShowStatus() {
        return mShowStatus;
    }
}
