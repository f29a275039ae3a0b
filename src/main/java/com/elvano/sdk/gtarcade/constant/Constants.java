/*
 * Shared constants: preference and database file names, model class names, keys for passing values
 * between components, a request result code and log event names. Nothing here computes anything;
 * each value matters only where other code looks it up by the same text.
 */
package com.elvano.sdk.gtarcade.constant;

/**
 * 用于常量定义的类
 */
public final class Constants {

    /**
     * Names of preference files. Renaming one makes lookups under the new name miss whatever was
     * written under the old name.
     */
    public static final String PREFERENCE_CONFIG = "yz_grarcade_config";
    public static final String PREFERENCE_NORMAL = "yz_grarcade_normal";
    public static final String PREFERENCE_IMPORTANT = "yz_grarcade_important";

    /* 语言目录 */
    public static final String KEY_LANGUAGE_DIR = "language_dir";

    /* Twitter请求结果码 */
    public static final int RESULT_TWITTER = 1211;

    /**
     * Database file name; the same renaming rule applies.
     */
    public static final String DB_NAME = "yz_grarcade.db";

    /* 登录界面的标志位 */
    public static final String KEY_LOGIN_FLAG = "login_flag";

    /* webView模型 */
    public static final String WEB_MODEL = "com.elvano.sdk.gtarcade.module.web.WebModel";
    /* 忘记密码模型 */
    public static final String FORGOT_PASSWORD_MODEL = "com.elvano.sdk.gtarcade.module.account.forgotpsw.ForgotpswModel";
    /* 注册 */
    public static final String REGISTER_MODEL = "com.elvano.sdk.gtarcade.module.register.RegisterModel";
    /* 验证码注册模型 */
    public static final String REGISTER_CAPTCHA_MODEL = "com.elvano.sdk.gtarcade.module.register.RegisterCaptchaModel";
    /* 设置密码 */
    public static final String PASSWORD_SETTINGS_MODEL = "com.elvano.sdk.gtarcade.module.register.PasswordSettingsModel";
    /* 登出模型 */
    public static final String LOGOUT_MODEL = "com.elvano.sdk.gtarcade.module.exit.LogoutModel";
    /* GTarcade登录模型 */
    public static final String GTARCADE_LOGIN_MODEL = "com.elvano.sdk.gtarcade.module.login.GtarcadeLoginModel";
    /* 发送验证码 */
    public static final String SENDCODE_MODEL = "com.elvano.sdk.gtarcade.module.base.sendcode.SendCodeModel";
    /* 登录 */
    public static final String LOGIN_MODEL = "com.elvano.sdk.gtarcade.module.login.LoginModel";
    /**
     * The model constants are fully qualified class names held as plain text. They stay correct
     * only while each class keeps this package and name, and the compiler does not check them.
     */
    public static final String BULLETIN_MODEL = "com.elvano.sdk.gtarcade.module.login.BulletinModel";
    public static final String VERIFY_MODEL = "com.elvano.sdk.gtarcade.module.login.VerifyModel";
    /* 游客升级模型 */
    public static final String GUEST_UPGRADE_MODEL = "com.elvano.sdk.gtarcade.module.account.upgrade.UpgradeAccountModel";
    /* 游客升级提示 */
    public static final String GUEUST_UPGRADE_TIPS_MODEL = "com.elvano.sdk.gtarcade.module.account.upgrade.UpgradeTipModel";
    /**
     * Differs from GUEUST_UPGRADE_TIPS_MODEL only in the class it names; both are in the upgrade
     * package.
     */
    public static final String UPGRADE_GTA_TIP_MODEL = "com.elvano.sdk.gtarcade.module.account.upgrade.UpgradeGTaTipModel";
    /* 游客升级成功 */
    public static final String GUEST_UPGRADE_SUCCESS = "com.elvano.sdk.gtarcade.module.account.upgrade.GuestUpgradeSuccessModel";

    /* 已绑定的模型 */
    public static final String BIND_ALREADY_MODEL = "com.elvano.sdk.gtarcade.module.bind.BindAlreadyModel";
    /* 发送验证码并绑定 */
    public static final String BIND_SENDCODE_MODEL = "com.elvano.sdk.gtarcade.module.bind.BindSendCodeModel";

    /* 账号类型 */
    public static final String KEY_ACCOUNT_TYPE_NAME = "account_type_name";
    /* html */
    public static final String KEY_HTML = "html";
    /* 顺序 */
    public static final String KEY_SEQUENCE = "sequence";
    /* 存放账号 */
    public static final String KEY_ACCOUNT = "account";
    /* 游戏id */
    public static final String KEY_GAME_ID = "gameId";
    /* 会话id */
    public static final String KEY_SESSION_ID = "sessionId";
    /* 会话key */
    public static final String KEY_SESSION_KEY = "sessionKey";
    /* ticket */
    public static final String KEY_TOKEN = "token";

    /* 每个按钮的目的 */
    public static final String KEY_ACTION = "login_action";
    /**
     * Passed alongside KEY_ACTION. As with every KEY_ constant, the code that stores a value and
     * the code that reads it must use this same text.
     */
    public static final String KEY_LINK_TYPE = "link_type";
    /* 返回的按钮文字 */
    public static final String KEY_TEXT_BUTTON = "button_text";
    /* 返回窗口的标题 */
    public static final String KEY_VERIFY_TITLE = "title";
    /* 记录跳转的连接的标题 */
    public static final String KEY_WEB_TITLE = "web_title";
    /* web连接 */
    public static final String KEY_WEB_URL = "url";

    /* dialog样式 */
    public static final String KEY_DIALOG_STYLE = "theme_dialog";

    /* mobile、mobile_code_key字段 */
    public static final String KEY_MOBILE = "mobile";
    /**
     * Paired with KEY_MOBILE; the two key strings differ only by the _code_key suffix.
     */
    public static final String KEY_MOBILE_CODE_KEY = "mobile_code_key";

    /* 发送验证码的类型 */
    public static final String KEY_SEND_CODE_TYPE = "type";

    public static final String KEY_SHOW_CLOSE = "show_close";

    /* 类名 */
    public static final String KEY_CLASS = "class";

    /**
     * Unlike PREFERENCE_CONFIG, this is a key inside passed data, not a file name.
     */
    public static final String KEY_CONFIG = "gtarcade_config";

    /**
     * The key text keeps the spelling conntroller_id, and lookups must match it exactly.
     */
    public static final String KEY_CONNTROLLER_ID = "conntroller_id";

    // 日志
    public static final String LOG_GUEST_LOGIN = "YZ_GTASDK_GuestLogin";
    /**
     * All seven log names share the YZ_GTASDK_ prefix followed by the event they record.
     */
    public static final String LOG_FACEBOOK_LOGIN = "YZ_GTASDK_FacebookLogin";
    public static final String LOG_TWITTER_LOGIN = "YZ_GTASDK_TwitterLogin";
    public static final String LOG_GOOGLE_LOGIN = "YZ_GTASDK_GoogleLogin";
    public static final String LOG_ACCOUNT_REGIESTER = "YZ_GTASDK_CommonAccountRegister";
    public static final String LOG_LOGIN_SUCCESS = "YZ_GTASDK_LoginSuccess";
    public static final String LOG_LOGOUT_SUCCESS = "YZ_GTASDK_LogoutSuccess";

}
