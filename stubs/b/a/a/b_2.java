/* Stand-in for greenDAO's AbstractDaoMaster (de.greenrobot.dao.AbstractDaoMaster) under its obfuscated name b.a.a.b_2. */
package b.a.a;

import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

public abstract class b_2 {
    /** The database. */
    protected final SQLiteDatabase a;
    /** DAO class to its config, filled by a(Class). */
    protected final Map<Class<? extends a_2<?, ?>>, b.a.a.b.a_2> c = new HashMap<Class<? extends a_2<?, ?>>, b.a.a.b.a_2>();

    public b_2(SQLiteDatabase db, int schemaVersion) {
        this.a = db;
    }

    /** registerDaoClass. */
    protected void a(Class<? extends a_2<?, ?>> daoClass) {
        c.put(daoClass, new b.a.a.b.a_2(a, daoClass));
    }
}
