package com.elvano.android.framework.db.sqlite;

public class WhereBuilder {
    public static WhereBuilder b(String columnName, String op, Object value) { return null; }
}
