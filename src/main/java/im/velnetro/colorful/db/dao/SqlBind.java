/*
 * Static helpers the DAOs call from their hooks: bind fills an insert or update statement from
 * values given in column order, and the opt readers turn NULL cursor columns into null rather than
 * 0 or false.
 */
package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * Binding and reading helpers shared by the DAOs' hooks.
 */
final class SqlBind {

    private SqlBind() {
    }

    /**
     * Clears the statement and binds the values to indices 1, 2, ...; a null value stays NULL,
     * booleans are stored as 1 or 0.
     */
    static void bind(SQLiteStatement stmt, Object... values) {
        // Clearing first keeps a value bound for the previous entity from staying in a slot that a
        // null now skips.
        stmt.clearBindings();
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (v instanceof Boolean) {
                stmt.bindLong(i + 1, ((Boolean) v) ? 1L : 0L);
            } else if (v instanceof Double || v instanceof Float) {
                stmt.bindDouble(i + 1, ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                stmt.bindLong(i + 1, ((Number) v).longValue());
            } else if (v != null) {
                stmt.bindString(i + 1, v.toString());
            }
        }
    }

    static Long optLong(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    static Integer optInt(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    static Boolean optBool(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getShort(index) != 0;
    }
}
