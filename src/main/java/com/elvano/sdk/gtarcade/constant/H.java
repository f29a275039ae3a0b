/*
 * Builds server endpoint URLs. Each method joins a base prefix, an endpoint path and POSTFIX at
 * call time, so the result follows whatever HTTP or HTTPS holds at that moment. Login and guest
 * login use HTTPS, the other endpoints use HTTP, and the forgot-password page uses a fixed host of
 * its own.
 */
package com.elvano.sdk.gtarcade.constant;

public final class H {
    /**
     * Base prefixes per SdkMode: the JAPAN pair uses the sdkByGame path and the OEM pair uses the
     * sdk path.
     */
    public static final String HTTPS_JAPAN = "https://oemsdk.gtarcade.com/sdkByGame/v4/";
    public static final String HTTPS_OEM = "https://oemsdk.gtarcade.com/sdk/v4/";
    public static final String HTTP_JAPAN = "https://oemsdk.gtarcade.com/sdkByGame/v4/";
    public static final String HTTP_OEM = "https://oemsdk.gtarcade.com/sdk/v4/";

    public static final String IS_QA = "";
    /**
     * Not final, and they start on the OEM prefixes. Assigning other values changes every URL
     * built afterwards, but not URLs that were already built and stored.
     */
    public static String HTTP = HTTP_OEM;
    public static String HTTPS = HTTPS_OEM;

    /**
     * Appended to every endpoint, including FORGOT_PASSWORD.
     */
    private static final String POSTFIX = IS_QA;

    // 忘记密码
    public static final String FORGOT_PASSWORD() {
        // Ignores HTTP and HTTPS, so switching the base prefixes does not move this page.
        return "https://user.gtarcade.com/password/SdkForgotPassword" + POSTFIX;
    }

    // 绑定
    public static final String BIND() {
        return HTTP + "bindMobile" + POSTFIX;
    }

    // 验证用户名
    public static final String CHECK_ACCOUNT() {
        return HTTP + "checkAccount" + POSTFIX;
    }

    // 验证验证码
    public static final String CHECK_CODE() {
        return HTTP + "checkCode" + POSTFIX;
    }

    // 获取版本号
    public static final String CHECK_VERSION() {
        return HTTP + "checkVersion" + POSTFIX;
    }

    // 获取手机号获取用户
    public static final String GET_MOBILE_USER() {
        return HTTP + "getMobileUser" + POSTFIX;
    }

    // 游客登入
    public static final String GUEST_LOGIN() {
        // One of the two endpoints built on HTTPS; the other is LOGIN.
        return HTTPS + "tLogin" + POSTFIX;
    }

    // 获取配置
    public static final String INIT() {
        return HTTP + "config" + POSTFIX;
    }

    // 登入
    public static final String LOGIN() {
        return HTTPS + "login" + POSTFIX;
    }

    // 登出
    public static final String LOGOUT() {
        return HTTP + "logout" + POSTFIX;
    }

    // 加载验证码
    public static final String REFRESH_CAPTCHA() {
        return HTTP + "refreshCaptcha" + POSTFIX;
    }

    // 注册
    public static final String REGISTER() {
        return HTTP + "register" + POSTFIX;
    }

    // 发送验证码
    public static final String SEND_CODE() {
        return HTTP + "sendCode" + POSTFIX;
    }

    // 设置新密码
    public static final String SET_NEW_PASSWORD() {
        return HTTP + "setNewPassword" + POSTFIX;
    }

    // 显示验证码信息
    public static final String SHOW_CAPTCHA() {
        return HTTP + "showCaptcha" + POSTFIX;
    }

    // 验证验证码
    public static final String VERIFY() {
        return HTTP + "verify" + POSTFIX;
    }

    // 升级账号
    public static final String GUEST_UPDATE() {
        return HTTP + "changeAccount" + POSTFIX;
    }

    // 第三方授权
    public static final String OTHER_AUTH() {
        return HTTP + "otherAuth" + POSTFIX;
    }

    // 第三方升级，关联
    public static final String OAUTH_UPGRADE() {
        return HTTP + "otherAccountUpgrade" + POSTFIX;
    }

    public static final String GET_ALL_USER_TYPE() {
        return HTTP + "getAllUserType" + POSTFIX;
    }

}
