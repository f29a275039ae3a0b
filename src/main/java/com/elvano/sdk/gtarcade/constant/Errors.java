package com.elvano.sdk.gtarcade.constant;

/**
 * 错误码
 */
public final class Errors {
    /* 请求失败或返回的数据不对 */
    public static final int DATA = -2;
}
