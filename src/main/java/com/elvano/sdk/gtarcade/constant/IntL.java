/*
 * Lists the keys used to look up localized interface strings, loosely grouped: general dialog
 * words first, then login, linking, password recovery, registration, upgrade and error texts.
 * Every value is the field name with a gta_ prefix, except upgtade_success, whose value is
 * gta_upgrade_success. Lookups match the value, not the field name. The class holds only constants
 * and no logic.
 */
package com.elvano.sdk.gtarcade.constant;

public final class IntL {
    public static final String cancel = "gta_cancel";
    public static final String ok = "gta_ok";
    public static final String success = "gta_success";
    public static final String error = "gta_error";

    /**
     * Login-related keys. login, login_gtarcade, login_with and login_with_gtacade are four
     * separate keys, and each resolves to its own text.
     */
    public static final String login = "gta_login";
    public static final String login_gtarcade = "gta_login_gtarcade";
    public static final String sign_up = "gta_sign_up";
    public static final String account = "gta_account";
    public static final String password = "gta_password";
    public static final String forgot_password = "gta_forgot_password";
    public static final String login_guest = "gta_login_guest";
    public static final String login_facebook = "gta_login_facebook";
    public static final String login_twitter = "gta_login_twitter";
    public static final String facebook = "gta_facebook";
    public static final String twitter = "gta_twitter";
    public static final String gtarcade = "gta_gtarcade";
    public static final String switch_account = "gta_switch_account";
    /**
     * Linking keys: a general group first, then one key per sign-in provider.
     */
    public static final String link_accounts = "gta_link_accounts";
    public static final String link_success = "gta_link_success";
    public static final String link_gtarcade = "gta_link_gtarcade";
    public static final String link_recommend = "gta_link_recommend";
    public static final String link_facebook = "gta_link_facebook";
    public static final String linking = "gta_linking";
    /**
     * Password-recovery keys, all sharing the forgot_ prefix.
     */
    public static final String forgot_title = "gta_forgot_title";
    public static final String forgot_content = "gta_forgot_content";
    public static final String forgot_sending = "gta_forgot_sending";
    public static final String forgot_send = "gta_forgot_send";
    public static final String register_warn = "gta_register_warn";
    public static final String registering = "gta_registering";
    public static final String agreen_protocal = "gta_agreen_protocal";
    public static final String agree_to_use = "gta_agree_to_use";
    public static final String login_to_gtacade = "gta_login_to_gtacade";
    public static final String logging = "gta_logging";
    public static final String login_failed = "gta_login_failed";
    public static final String join_gtarcade = "gta_join_gtarcade";
    /**
     * The field is spelled upgtade and the key is spelled upgrade, so search code by the field
     * name and everything else by the key text.
     */
    public static final String upgtade_success = "gta_upgrade_success";
    public static final String link_twitter = "gta_link_twitter";
    public static final String welcome = "gta_welcome";
    public static final String uninitialized = "gta_uninitialized";
    public static final String invalid_account = "gta_invalid_account";
    public static final String upgrade_warn = "gta_upgrade_warn";
    public static final String detecting = "gta_detecting";
    public static final String google = "gta_google";
    public static final String play_as_guest = "gta_play_as_guest";
    public static final String login_with = "gta_login_with";
    public static final String login_with_gtacade = "gta_login_with_gtacade";
    public static final String input_account = "gta_input_account";
    public static final String input_password = "gta_input_password";
    public static final String play_as_guest_no_arrow = "gta_play_as_guest_no_arrow";
    public static final String login_google = "gta_login_google";
    public static final String sth_wrong = "gta_sth_wrong";
    /**
     * Network-state keys: loading, refresh and network_error.
     */
    public static final String loading = "gta_loading";
    public static final String refresh = "gta_refresh";
    public static final String network_error = "gta_network_error";
    public static final String sure_to_logout = "gta_sure_to_logout";
    public static final String logout = "gta_logout";
    public static final String link_google = "gta_link_google";
    public static final String account_exist = "gta_account_exist";
    public static final String data_exception = "gta_data_exception";
    public static final String input_verification_code = "gta_input_verification_code";
    /**
     * Validation message keys; the key text keeps the not_illegal wording, and lookups must match
     * it exactly.
     */
    public static final String account_not_illegal = "gta_account_not_illegal";
    public static final String password_not_illegal = "gta_password_not_illegal";
    public static final String password_contains_spaces = "gta_password_contains_spaces";
    public static final String login_toast = "gta_login_toast";
    /**
     * web_error is a separate key from network_error, so each resolves to its own text.
     */
    public static final String web_error = "gta_web_error";

}
