/* Stand-in for greenDAO's Property (de.greenrobot.dao.Property) under its obfuscated name b.a.a.g; conditions are SQL text with bound values. */
package b.a.a;

import java.util.Collection;

public class g {
    /** ordinal: the column position. */
    public final int a;
    /** type. */
    public final Class<?> b;
    /** name: the bean field. */
    public final String c;
    /** primaryKey. */
    public final boolean d;
    /** columnName. */
    public final String e;

    public g(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        this.a = ordinal;
        this.b = type;
        this.c = name;
        this.d = primaryKey;
        this.e = columnName;
    }

    /** eq (a null value matches NULL). */
    public Cond a(Object value) {
        return value == null ? new Cond(a_2.quote(e) + " IS NULL") : new Cond(a_2.quote(e) + "=?", value);
    }

    /** like. */
    public Cond a(String value) {
        return new Cond(a_2.quote(e) + " LIKE ?", value);
    }

    /** in. */
    public Cond a(Collection<?> values) {
        StringBuilder sql = new StringBuilder(a_2.quote(e)).append(" IN (");
        for (int n = 0; n < values.size(); n++) {
            sql.append(n > 0 ? ",?" : "?");
        }
        return new Cond(sql.append(")").toString(), values.toArray());
    }

    /** notEq. */
    public Cond b(Object value) {
        return new Cond(a_2.quote(e) + "<>?", value);
    }

    /** lt. */
    public Cond d(Object value) {
        return new Cond(a_2.quote(e) + "<?", value);
    }

    /** ge. */
    public Cond e(Object value) {
        return new Cond(a_2.quote(e) + ">=?", value);
    }

    /** le. */
    public Cond f(Object value) {
        return new Cond(a_2.quote(e) + "<=?", value);
    }

    /** A WHERE condition: SQL with ? marks and their values (booleans as 1/0). */
    public static class Cond {
        public final String sql;
        public final String[] args;

        Cond(String sql, Object... values) {
            this.sql = sql;
            this.args = new String[values.length];
            for (int n = 0; n < values.length; n++) {
                Object v = values[n];
                args[n] = v instanceof Boolean ? (((Boolean) v) ? "1" : "0") : String.valueOf(v);
            }
        }
    }
}
