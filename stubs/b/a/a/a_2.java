/* Stand-in for greenDAO's AbstractDao (de.greenrobot.dao.AbstractDao) under its obfuscated name b.a.a.a_2: runs the SQL on android.database.sqlite. */
package b.a.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every DAO. Subclasses supply the hooks, which take and return Object so that DAOs
 * extending the raw type can override them too.
 */
public abstract class a_2<T, K> {
    private final b.a.a.b.a_2 config;
    private final SQLiteDatabase db;

    public a_2(b.a.a.b.a_2 config, Object daoSession) {
        this.config = config;
        this.db = config.a;
    }

    /** bindValues: binds every column, in Properties order, starting at index 1. */
    protected abstract void a(SQLiteStatement stmt, Object entity);

    /** readEntity: reads one row starting at column offset. */
    protected abstract Object a(Cursor cursor, int offset);

    /** readKey. */
    protected abstract Object b(Cursor cursor, int offset);

    /** updateKeyAfterInsert: stores the new row id on the entity and returns its key. */
    protected abstract Object a(Object entity, long rowId);

    /** getKey. */
    protected abstract Object i(Object entity);

    /** isEntityUpdateable. */
    protected abstract boolean k();

    /** getTablename. */
    public String b() {
        return config.b;
    }

    /** getDatabase. */
    public SQLiteDatabase j() {
        return db;
    }

    /** queryBuilder. */
    public b.a.a.c.l<T> g() {
        return new b.a.a.c.l<T>(this);
    }

    /** load: the row with this key, or null. */
    public T a(K key) {
        List<T> rows = listWhere(" WHERE " + quote(config.e.e) + "=?", new String[]{String.valueOf(key)});
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** loadAll. */
    public List<T> e() {
        return listWhere("", null);
    }

    /** insert: returns the new row id. */
    public long b(T entity) {
        return insert(entity, "INSERT");
    }

    /** insertOrReplace: returns the row id. */
    public long c(T entity) {
        return insert(entity, "INSERT OR REPLACE");
    }

    /** insertInTx. */
    public void a(Iterable<T> entities) {
        inTx(entities, 0);
    }

    /** insertOrReplaceInTx. */
    public void b(Iterable<T> entities) {
        inTx(entities, 1);
    }

    /** updateInTx. */
    public void c(Iterable<T> entities) {
        inTx(entities, 2);
    }

    /** update: writes every column of the row with the entity's key. */
    public void f(T entity) {
        Object key = i(entity);
        if (key == null) {
            throw new IllegalStateException("Cannot update entity without key");
        }
        StringBuilder sql = new StringBuilder("UPDATE ").append(quote(config.b)).append(" SET ");
        for (int n = 0; n < config.c.length; n++) {
            sql.append(n > 0 ? "," : "").append(quote(config.c[n].e)).append("=?");
        }
        sql.append(" WHERE ").append(quote(config.e.e)).append("=?");
        SQLiteStatement stmt = db.compileStatement(sql.toString());
        try {
            a(stmt, entity);
            if (key instanceof Number) {
                stmt.bindLong(config.c.length + 1, ((Number) key).longValue());
            } else {
                stmt.bindString(config.c.length + 1, key.toString());
            }
            stmt.executeUpdateDelete();
        } finally {
            stmt.close();
        }
    }

    /** delete: by the entity's key. */
    public void d(T entity) {
        db.execSQL("DELETE FROM " + quote(config.b) + " WHERE " + quote(config.e.e) + "=?", new Object[]{i(entity)});
    }

    /** deleteByKey. */
    public void e(K key) {
        db.execSQL("DELETE FROM " + quote(config.b) + " WHERE " + quote(config.e.e) + "=?", new Object[]{key});
    }

    /** deleteAll. */
    public void f() {
        db.execSQL("DELETE FROM " + quote(config.b));
    }

    /** Runs "SELECT all columns FROM table" plus tail (where, order, limit) and reads each row. */
    public List<T> listWhere(String tail, String[] args) {
        StringBuilder sql = new StringBuilder("SELECT ");
        for (int n = 0; n < config.c.length; n++) {
            sql.append(n > 0 ? "," : "").append(quote(config.c[n].e));
        }
        sql.append(" FROM ").append(quote(config.b)).append(tail);
        List<T> list = new ArrayList<T>();
        Cursor cursor = db.rawQuery(sql.toString(), args);
        try {
            while (cursor.moveToNext()) {
                list.add((T) a(cursor, 0));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private long insert(T entity, String verb) {
        StringBuilder sql = new StringBuilder(verb).append(" INTO ").append(quote(config.b)).append(" (");
        StringBuilder marks = new StringBuilder();
        for (int n = 0; n < config.c.length; n++) {
            sql.append(n > 0 ? "," : "").append(quote(config.c[n].e));
            marks.append(n > 0 ? ",?" : "?");
        }
        sql.append(") VALUES (").append(marks).append(")");
        SQLiteStatement stmt = db.compileStatement(sql.toString());
        try {
            a(stmt, entity);
            long rowId = stmt.executeInsert();
            a(entity, rowId);
            return rowId;
        } finally {
            stmt.close();
        }
    }

    private void inTx(Iterable<T> entities, int op) {
        db.beginTransaction();
        try {
            for (T entity : entities) {
                if (op == 2) {
                    f(entity);
                } else {
                    insert(entity, op == 0 ? "INSERT" : "INSERT OR REPLACE");
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Quotes a table or column name for SQL. */
    public static String quote(String name) {
        return "\"" + name + "\"";
    }
}
