/*
 * Maps LocalArticle objects to rows of LOCAL_ARTICLE, each holding a role id (myroleid), a long
 * module id and a text content. The layout matches LocalArticleBannerDao except that the module id
 * is a long and is read with getLong. The key is the local autoincrement _id, and the schema puts
 * no uniqueness on role and module. Properties, bindValues and readEntity share column positions 0
 * to 3.
 */
package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import im.velnetro.colorful.db.bean.LocalArticle;

/**
 * DAO for table "LOCAL_ARTICLE". Cached articles or activities of a role and module, one JSON text
 * per row.
 */
public class LocalArticleDao extends BaseDao<LocalArticle, Long> {

    public static final String TABLENAME = "LOCAL_ARTICLE";

    /** Properties of entity LocalArticle; the number is the column position in createTable. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Myroleid = new Property(1, long.class, "myroleid", false, "MYROLEID");
        /**
         * ModuleId is a long here, unlike the int module id of LocalArticleBannerDao.
         */
        public final static Property ModuleId = new Property(2, long.class, "moduleId", false, "MODULE_ID");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
    }

    public LocalArticleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The two ids are NOT NULL to suit their primitive types. AUTOINCREMENT keeps each new _id
        // above all ids used before in this table.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'LOCAL_ARTICLE' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "'MYROLEID' INTEGER NOT NULL," + // 1: myroleid
                "'MODULE_ID' INTEGER NOT NULL," + // 2: moduleId
                "'CONTENT' TEXT);"); // 3: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LOCAL_ARTICLE'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LocalArticle e) {
        // The key id is passed first, in line with column 0.
        SqlBind.bind(stmt, e.getId(), e.getMyroleid(), e.getModuleId(), e.getContent());
    }

    @Override
    protected LocalArticle readEntity(Cursor cursor, int offset) {
        LocalArticle e = new LocalArticle();
        // The key uses SqlBind.optLong since it is a Long. The module id is read with getLong to
        // fit its long type.
        e.setId(SqlBind.optLong(cursor, offset));
        e.setMyroleid(cursor.getLong(offset + 1));
        e.setModuleId(cursor.getLong(offset + 2));
        e.setContent(cursor.getString(offset + 3));
        return e;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The key sits at column 0, so it is read at offset itself.
        return SqlBind.optLong(cursor, offset);
    }

    @Override
    protected Long updateKeyAfterInsert(LocalArticle entity, long rowId) {
        // The rowId SQLite assigned becomes the entity's id, so getKey returns it afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(LocalArticle entity) {
        return entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
