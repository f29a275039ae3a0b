/*
 * Maps plain Java objects to SQLite rows by reflection. Each of the three data methods first
 * creates the entity's table if needed, then reads or writes columns from the entity's fields.
 * findFirst builds a new instance through the no-argument constructor and fills it from one row.
 * saveOrUpdate writes one instance with REPLACE and stores the resulting row id back into it.
 * delete removes the rows matching one condition. SQLite and reflection errors come out as
 * DbException.
 */
package com.elvano.android.framework;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.db.sqlite.WhereBuilder;
import com.elvano.android.framework.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores plain entities in SQLite, one table per class named after it. Every non-static field is a
 * column named in snake case (loginTime is login_time); the int field "id" is the row id.
 */
public class DbUtils {

	/**
	 * One handle opened by create and used by every call on this instance.
	 */
	private final SQLiteDatabase mDatabase;

	private DbUtils(SQLiteDatabase database) {
		mDatabase = database;
	}

	/**
	 * Opens the database file private to the app, creating it on first use; each call builds a new
	 * DbUtils with its own handle.
	 */
	public static DbUtils create(Context context, String dbName) {
		return new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
	}

	/**
	 * Returns the first row matching the selector's condition and order (limit "1"), or null when
	 * none matches; T is not checked against the entity type, so a mismatch fails only at the
	 * caller's assignment.
	 */
	@SuppressWarnings("unchecked")
	public <T> T findFirst(Selector selector) throws DbException {
		Class<?> type = selector.getEntityType();
		WhereBuilder where = selector.getWhereBuilder();
		try {
			createTableIfNotExist(type);
			// A null column list selects every column, and a null condition matches every row.
			Cursor cursor = mDatabase.query(type.getSimpleName(), null,
					where == null ? null : where.toString(), where == null ? null : where.getArgs(),
					null, null, selector.getOrderBy(), "1");
			try {
				if (!cursor.moveToFirst()) {
					return null;
				}
				Object entity = type.getDeclaredConstructor().newInstance();
				// Fields are read by column name, so field order does not matter; int and long
				// fields are read as numbers and any other field with getString, so fields must be
				// int, long or String.
				for (Field field : getColumns(type)) {
					int index = cursor.getColumnIndexOrThrow(getColumnName(field));
					if (field.getType() == int.class) {
						field.setInt(entity, cursor.getInt(index));
					} else if (field.getType() == long.class) {
						field.setLong(entity, cursor.getLong(index));
					} else {
						field.set(entity, cursor.getString(index));
					}
				}
				return (T) entity;
			} finally {
				// Closed in finally, so the cursor is released on the empty-result return and on
				// reflection failures as well.
				cursor.close();
			}
		} catch (SQLException e) {
			throw new DbException(e);
		} catch (ReflectiveOperationException e) {
			throw new DbException(e);
		}
	}

	public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
		try {
			createTableIfNotExist(entityType);
			mDatabase.delete(entityType.getSimpleName(), whereBuilder.toString(), whereBuilder.getArgs());
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	/**
	 * Inserts an entity whose id is 0 and gives it its new id; replaces the row of any other id.
	 */
	public void saveOrUpdate(Object entity) throws DbException {
		Class<?> type = entity.getClass();
		try {
			createTableIfNotExist(type);
			ContentValues values = new ContentValues();
			Field idField = null;
			for (Field field : getColumns(type)) {
				Object value = field.get(entity);
				// An id of 0 leaves the id column out, so AUTOINCREMENT assigns a new one; any
				// other id is written, so REPLACE overwrites the row with that id.
				if ("id".equals(field.getName())) {
					idField = field;
					if (field.getInt(entity) == 0) {
						continue;
					}
				}
				// field.get boxes int and long; everything else is cast to String, so a field of
				// another type throws ClassCastException here.
				if (value instanceof Integer) {
					values.put(getColumnName(field), (Integer) value);
				} else if (value instanceof Long) {
					values.put(getColumnName(field), (Long) value);
				} else {
					values.put(getColumnName(field), (String) value);
				}
			}
			// Returns the row id; for example, a new entity saved into an empty table gets 1,
			// which the next line writes back.
			long rowId = mDatabase.replaceOrThrow(type.getSimpleName(), null, values);
			// The entity must declare an int field named id, or idField is still null here.
			idField.setInt(entity, (int) rowId);
		} catch (SQLException e) {
			throw new DbException(e);
		} catch (IllegalAccessException e) {
			throw new DbException(e);
		}
	}

	/**
	 * Builds, for example, "CREATE TABLE IF NOT EXISTS Account (id INTEGER PRIMARY KEY
	 * AUTOINCREMENT, login_time INTEGER)"; an existing table is left as it is, so a field added
	 * later has no column and findFirst then throws on it.
	 */
	private void createTableIfNotExist(Class<?> type) {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
		sql.append(type.getSimpleName()).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Field field : getColumns(type)) {
			if (!"id".equals(field.getName())) {
				sql.append(", ").append(getColumnName(field));
				sql.append(field.getType() == String.class ? " TEXT" : " INTEGER");
			}
		}
		mDatabase.execSQL(sql.append(")").toString());
	}

	/**
	 * Takes only fields declared by the class itself, not its superclasses, skipping static,
	 * transient and synthetic ones such as an inner class's outer reference; setAccessible lets
	 * private fields be read and written.
	 */
	private static List<Field> getColumns(Class<?> type) {
		List<Field> columns = new ArrayList<Field>();
		for (Field field : type.getDeclaredFields()) {
			int modifiers = field.getModifiers();
			if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
				field.setAccessible(true);
				columns.add(field);
			}
		}
		return columns;
	}

	/**
	 * Puts an underscore before each capital and lower-cases the result: "loginTime" becomes
	 * "login_time" and "userID" becomes "user_i_d".
	 */
	private static String getColumnName(Field field) {
		return field.getName().replaceAll("([A-Z])", "_$1").toLowerCase();
	}
}
