/*
 * Checked exception that DbUtils throws, wrapping an SQLite or reflection failure.
 */
package com.elvano.android.framework.exception;

public class DbException extends java.lang.Exception {

	public DbException(Throwable cause) {
		super(cause);
	}
}
