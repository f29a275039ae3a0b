/*
 * Defines the integer result codes passed to the framework's callbacks and written to stat logs:
 * SUCCESS is 1, every failure code is negative.
 */
package com.mellerel.forgoogle;

public class ErrorCode {

	public static final int SUCCESS = 1;

	/**
	 * Login and payment failures count down from this base, so LOGIN_FAILED is -3101 and
	 * PAY_FAILED is -3111.
	 */
	private static final int ERROR_CODE_BASE = -3100;
	public static final int LOGIN_FAILED = ERROR_CODE_BASE - 1;
	public static final int PAY_NOT_LOGIN = ERROR_CODE_BASE - 2;
	public static final int PAY_LOGIN_FAILED = ERROR_CODE_BASE - 3;
	public static final int PAY_INIT_FAILED = ERROR_CODE_BASE - 4;
	public static final int GET_GAME_SERVERS_FAILED = ERROR_CODE_BASE - 5;
	public static final int INIT_FAILED = ERROR_CODE_BASE - 6;
	public static final int FAST_LOGIN_FAILED = ERROR_CODE_BASE - 7;
	public static final int LOGOUT_FAILED = ERROR_CODE_BASE - 8;
	public static final int PAY_BACK = ERROR_CODE_BASE - 9;
	public static final int PAY_TIMEOUT = ERROR_CODE_BASE - 10;
	public static final int PAY_FAILED = ERROR_CODE_BASE - 11;

	/**
	 * PAY_EXCEPTION, PAY_JSON and PAY_REMOTE are appended to stat-log details to tag where a
	 * payment step failed; the list skips -1102.
	 */
	public static final int PAY_ENTER = -1100;
	public static final int PAY_EXCEPTION = -1101;
	public static final int PAY_JSON = -1103;
	public static final int PAY_REMOTE = -1104;

	/* 其他功能调用出错的错误码 */
	public static final int OTHER_FAILED = -1201;
}
