/*
 * Binds the SQLite open helper to DaoMaster.SCHEMA_VERSION and builds every table when a new
 * database file is created, leaving onUpgrade to subclasses.
 */
package im.velnetro.colorful.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/** Creates all tables when the database is first created. */
public abstract class AbstractOpenHelper extends SQLiteOpenHelper {
    
    public AbstractOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, DaoMaster.SCHEMA_VERSION);
    }
    
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("greenDAO", "Creating tables for schema version " + DaoMaster.SCHEMA_VERSION);
        // Plain CREATE TABLE is enough here because onCreate runs only for a newly created
        // database.
        DaoMaster.createAllTables(db, false);
    }
}
