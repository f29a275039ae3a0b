/*
 * Holds the string keys that name platform events. SDKProxy passes QUERY_BUILD_STATUS and
 * ACCOUNT_BUILD_RESULT as the first argument of NativeComSdkProxy.defaultCallback.
 */
package com.elvano.sanguohero.platform;

public class EventId
{
    public static final String ON_NET_WORK_CHANGED      = "onNetworkChanged";
    
    // 超盟回调事件
    public static final String OP_CHECK_VERSION         = "OPCheckVersion";       // 获取检查更新信息
    public static final String OP_LOGIN_PLATFORM        = "OPLoginPlatform";      // 登入平台;    
    public static final String OP_PAY_RESULT            = "OPPayResult";          // 支付结果码
    public static final String OP_EXIT_GAME             = "OPExitGame";           // 退出游戏;
    public static final String OP_LOGOUT                = "OPLogout";             // 退出登入;
    public static final String ONRESUME                 = "onResume";
    public static final String ONPAUSE                  = "onPause";
    public static final String WEIXIN_SHARE             = "weixinShareResult";
    public static final String TWITTER_SHARE            = "twitterShareResult";
    public static final String MEDIA_PLAY_FINISH        = "mediaPlayFinish";
    public static final String QR_CODE                  = "qr_code";
    
    
    /**
     * Sent with code 1 and the SDK's raw result string when a link-status query succeeds.
     */
    public static final String QUERY_BUILD_STATUS		= "query_build_status";
    
    /**绑定账号回调**/
    public static final String ACCOUNT_BUILD_RESULT		= "account_build_result";
    
}
