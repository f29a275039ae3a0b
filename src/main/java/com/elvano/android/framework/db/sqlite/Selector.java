package com.elvano.android.framework.db.sqlite;

public class Selector {
    public static Selector from(Class<?> entityType) { return null; }
    public Selector where(String columnName, String op, Object value) { return null; }
    public Selector orderBy(String columnName, boolean desc) { return null; }
}
