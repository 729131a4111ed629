/* Stand-in for greenDAO's QueryBuilder (de.greenrobot.dao.query.QueryBuilder) and DeleteQuery under the obfuscated name b.a.a.c.l: builds the SQL and runs it through the DAO. */
package b.a.a.c;

import android.database.DatabaseUtils;

import b.a.a.a_2;
import b.a.a.g;

import java.util.ArrayList;
import java.util.List;

public class l<T> {
    private final a_2<T, ?> dao;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<String>();
    private final StringBuilder order = new StringBuilder();
    private int limit = -1;

    public l(a_2<T, ?> dao) {
        this.dao = dao;
    }

    /** where: all conditions must hold. */
    public l<T> a(g.Cond cond, g.Cond... more) {
        add(cond);
        for (g.Cond c : more) {
            add(c);
        }
        return this;
    }

    private void add(g.Cond cond) {
        where.append(where.length() == 0 ? " WHERE " : " AND ").append(cond.sql);
        for (String arg : cond.args) {
            args.add(arg);
        }
    }

    /** orderAsc. */
    public l<T> a(g... properties) {
        return order(properties, " ASC");
    }

    /** orderDesc. */
    public l<T> b(g... properties) {
        return order(properties, " DESC");
    }

    private l<T> order(g[] properties, String dir) {
        for (g p : properties) {
            order.append(order.length() == 0 ? " ORDER BY " : ",").append(a_2.quote(p.e)).append(dir);
        }
        return this;
    }

    /** limit. */
    public l<T> a(int limit) {
        this.limit = limit;
        return this;
    }

    /** list. */
    public List<T> d() {
        return dao.listWhere(where.toString() + order + (limit >= 0 ? " LIMIT " + limit : ""), argArray());
    }

    /** unique: null for no row; more than one row is an error. */
    public T e() {
        List<T> rows = d();
        if (rows.size() > 1) {
            throw new IllegalStateException("Expected unique result, but count was " + rows.size());
        }
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** count (ignores order and limit). */
    public long f() {
        return DatabaseUtils.longForQuery(dao.j(), "SELECT COUNT(*) FROM " + a_2.quote(dao.b()) + where, argArray());
    }

    /** buildDelete (ignores order and limit). */
    public Delete b() {
        return new Delete("DELETE FROM " + a_2.quote(dao.b()) + where, argArray());
    }

    private String[] argArray() {
        return args.toArray(new String[args.size()]);
    }

    /** DeleteQuery. */
    public class Delete {
        private final String sql;
        private final String[] bindArgs;

        Delete(String sql, String[] bindArgs) {
            this.sql = sql;
            this.bindArgs = bindArgs;
        }

        /** executeDeleteWithoutDetachingEntities. */
        public void b() {
            dao.j().execSQL(sql, bindArgs);
        }
    }
}
