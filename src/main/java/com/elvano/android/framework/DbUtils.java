package com.elvano.android.framework;

import android.content.Context;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.db.sqlite.WhereBuilder;
import com.elvano.android.framework.exception.DbException;

public class DbUtils {
    public static DbUtils create(Context context, String dbName) { return null; }
    public <T> T findFirst(Selector selector) throws DbException { return null; }
    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {  }
    public void saveOrUpdate(Object entity) throws DbException {  }
}
