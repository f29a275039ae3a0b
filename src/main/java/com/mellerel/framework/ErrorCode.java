package com.mellerel.framework;

public class ErrorCode {
    public static final int SUCCESS = 0;
    public static final int READ_MELLEREL_PLATFORM_CONFIG_FAILED = 0;
}
