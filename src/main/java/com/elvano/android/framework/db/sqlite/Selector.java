/*
 * Describes one query for DbUtils.findFirst: the entity class, at most one condition and one sort
 * column. where and orderBy return the same selector for chaining; calling where again replaces
 * the earlier condition rather than adding to it.
 */
package com.elvano.android.framework.db.sqlite;

public class Selector {

	private final Class<?> mEntityType;
	private WhereBuilder mWhereBuilder;
	private String mOrderBy;

	private Selector(Class<?> entityType) {
		mEntityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	public Selector where(String columnName, String op, Object value) {
		mWhereBuilder = WhereBuilder.b(columnName, op, value);
		return this;
	}

	public Selector orderBy(String columnName, boolean desc) {
		// For example, orderBy("login_time", true) gives "login_time DESC".
		mOrderBy = columnName + (desc ? " DESC" : " ASC");
		return this;
	}

	public Class<?> getEntityType() {
		return mEntityType;
	}

	public WhereBuilder getWhereBuilder() {
		return mWhereBuilder;
	}

	public String getOrderBy() {
		return mOrderBy;
	}
}
