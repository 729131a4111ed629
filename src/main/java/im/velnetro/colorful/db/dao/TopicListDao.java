/*
 * Maps TopicList entities to rows of TOPIC_LIST and back. createTable defines four columns,
 * bindValues writes an entity into a prepared statement, and readEntity and readKey rebuild values
 * from a cursor. Column positions are shared by Properties, the CREATE statement, the bindings
 * (ordinal plus one) and the cursor reads (offset plus ordinal), so a new field must take the same
 * place in all four.
 */
package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import im.velnetro.colorful.db.bean.TopicList;

/**
 * DAO for table "TOPIC_LIST".
*/
public class TopicListDao extends BaseDao<TopicList, Long> {

    public static final String TABLENAME = "TOPIC_LIST";

    /**
     * Properties of entity TopicList.
    */
    public static class Properties {
        /**
         * Ordinal 0 is column 0, and the flag true marks _id as the primary key, which maps to the
         * nullable Long id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property rid = new Property(1, long.class, "rid", false, "RID");
        public final static Property moduleId = new Property(2, int.class, "moduleId", false, "MODULE_ID");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
    }

    public TopicListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // An empty prefix gives a plain CREATE TABLE, which fails if TOPIC_LIST already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'TOPIC_LIST' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'RID' INTEGER NOT NULL ," + // 1: rid
                "'MODULE_ID' INTEGER NOT NULL ," + // 2: moduleId
                "'CONTENT' TEXT);"); // 3: content
    }

    protected void bindValues(SQLiteStatement stmt, TopicList entity) {
        // Resets every parameter to NULL first, because null fields are skipped below and would
        // otherwise keep a value bound for a previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite assigns the next AUTOINCREMENT row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound every time, which matches their NOT NULL columns.
        stmt.bindLong(2, entity.getRid());
        stmt.bindLong(3, entity.getModuleId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Column k of the entity sits at cursor index offset + k. For example, with offset 2, content
     * is read from index 5.
     */
    public TopicList readEntity(Cursor cursor, int offset) {
        TopicList entity = new TopicList(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // rid
            cursor.getInt(offset + 2), // moduleId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // content
        );
        return entity;
    }

    /**
     * Copies the row id SQLite assigned into the entity, so it holds its primary key after insert.
     */
    protected Long updateKeyAfterInsert(TopicList entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    public Long getKey(TopicList entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
