package com.elvano.android.framework.db.sqlite;

/**
 * One condition "column op ?" whose value goes to SQLite as a bound argument.
 */
public class WhereBuilder {

	private final String mWhere;
	private final String[] mArgs;

	private WhereBuilder(String columnName, String op, Object value) {
		mWhere = columnName + " " + op + " ?";
		mArgs = new String[] { String.valueOf(value) };
	}

	public static WhereBuilder b(String columnName, String op, Object value) {
		return new WhereBuilder(columnName, op, value);
	}

	public String[] getArgs() {
		return mArgs;
	}

	@Override
	public String toString() {
		return mWhere;
	}
}
