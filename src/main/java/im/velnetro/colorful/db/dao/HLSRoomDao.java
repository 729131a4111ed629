/*
 * Maps HLSRoom objects to rows of the HLSROOM table and back through BaseDao. Properties,
 * createTable, bindValues and readEntity all use the same column positions 0 to 5, so a column
 * moved or added in one of them must be changed in all four. The key is the room number text
 * itself, not an SQLite row id, so readKey, getKey and updateKeyAfterInsert all return roomNo.
 */
package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import im.velnetro.colorful.db.bean.HLSRoom;

/**
 * DAO for table "HLSROOM". Live (HLS) rooms, keyed by room number.
 */
public class HLSRoomDao extends BaseDao<HLSRoom, String> {

    /**
     * The same table name appears as a literal in createTable and dropTable, so a rename must
     * touch all three.
     */
    public static final String TABLENAME = "HLSROOM";

    /** Properties of entity HLSRoom; the number is the column position in createTable. */
    public static class Properties {
        public final static Property RoomNo = new Property(0, String.class, "roomNo", true, "ROOM_NO");
        public final static Property CoverPath = new Property(1, String.class, "coverPath", false, "COVER_PATH");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        /**
         * This property and the next two have Java names that differ from their property names
         * uid, rid and iid. Queries refer to them by the Java names, while the entity's getters
         * use uid, rid and iid.
         */
        public final static Property FirstAddedInVersion11 = new Property(3, long.class, "uid", false, "UID");
        public final static Property SecondAddedInVersion11 = new Property(4, long.class, "rid", false, "RID");
        public final static Property ThirdAddedInVersion11 = new Property(5, long.class, "iid", false, "IID");
    }

    public HLSRoomDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ROOM_NO is a TEXT primary key, so SQLite keeps its own hidden rowid apart from it. UID,
        // RID and IID are NOT NULL, which matches their primitive long types.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'HLSROOM' (" +
                "'ROOM_NO' TEXT PRIMARY KEY NOT NULL," + // 0: roomNo
                "'COVER_PATH' TEXT," + // 1: coverPath
                "'TITLE' TEXT," + // 2: title
                "'UID' INTEGER NOT NULL," + // 3: uid
                "'RID' INTEGER NOT NULL," + // 4: rid
                "'IID' INTEGER NOT NULL);"); // 5: iid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HLSROOM'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HLSRoom e) {
        // The values follow column order 0 to 5, with the key roomNo first.
        SqlBind.bind(stmt, e.getRoomNo(), e.getCoverPath(), e.getTitle(), e.getUid(), e.getRid(),
                e.getIid());
    }

    @Override
    protected HLSRoom readEntity(Cursor cursor, int offset) {
        HLSRoom e = new HLSRoom();
        // Each column is read at offset plus its position, so the six columns must sit side by
        // side in the cursor starting at offset.
        e.setRoomNo(cursor.getString(offset));
        e.setCoverPath(cursor.getString(offset + 1));
        e.setTitle(cursor.getString(offset + 2));
        e.setUid(cursor.getLong(offset + 3));
        e.setRid(cursor.getLong(offset + 4));
        e.setIid(cursor.getLong(offset + 5));
        return e;
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // The key is column 0, ROOM_NO, so it is read at offset itself.
        return cursor.getString(offset);
    }

    @Override
    protected String updateKeyAfterInsert(HLSRoom entity, long rowId) {
        // rowId is not used here. For a TEXT primary key, SQLite's rowid is a separate number, so
        // the key stays the room number the caller set before the insert.
        return entity.getRoomNo();
    }

    @Override
    protected String getKey(HLSRoom entity) {
        return entity.getRoomNo();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
