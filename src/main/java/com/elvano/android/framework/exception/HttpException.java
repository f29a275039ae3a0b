package com.elvano.android.framework.exception;

public class HttpException {
}
