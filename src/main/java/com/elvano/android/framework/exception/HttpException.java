/*
 * Checked exception handed to request callbacks, wrapping a failed request's cause.
 */
package com.elvano.android.framework.exception;

public class HttpException extends java.lang.Exception {

	public HttpException(Throwable cause) {
		super(cause);
	}
}
