/* Stand-in for greenDAO's DaoConfig (de.greenrobot.dao.internal.DaoConfig) under its obfuscated name b.a.a.b.a_2: reads TABLENAME and the nested Properties of a DAO class. */
package b.a.a.b;

import android.database.sqlite.SQLiteDatabase;

import b.a.a.g;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    /** The database. */
    public final SQLiteDatabase a;
    /** Table name. */
    public final String b;
    /** Properties by ordinal. */
    public final g[] c;
    /** The primary key property, or null. */
    public final g e;

    public a_2(SQLiteDatabase db, Class<?> daoClass) {
        this.a = db;
        try {
            this.b = (String) daoClass.getField("TABLENAME").get(null);
            List<g> props = new ArrayList<g>();
            g pk = null;
            for (Field f : Class.forName(daoClass.getName() + "$Properties").getFields()) {
                Object v = f.get(null);
                if (v instanceof g && !props.contains(v)) {
                    props.add((g) v);
                    pk = ((g) v).d ? (g) v : pk;
                }
            }
            this.c = new g[props.size()];
            for (g p : props) {
                c[p.a] = p;
            }
            this.e = pk;
        } catch (Exception ex) {
            throw new IllegalStateException("Could not init DAOConfig for " + daoClass, ex);
        }
    }
}
