package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import b.a.a.g;
import im.velnetro.colorful.db.bean.HLSRoom;

/**
 * DAO for table "HLSROOM". Live (HLS) rooms, keyed by room number.
 */
public class HLSRoomDao extends b.a.a.a_2<HLSRoom, String> {

    public static final String TABLENAME = "HLSROOM";

    /** Properties of entity HLSRoom; the number is the column position in createTable. */
    public static class Properties {
        public final static g RoomNo = new g(0, String.class, "roomNo", true, "ROOM_NO");
        public final static g CoverPath = new g(1, String.class, "coverPath", false, "COVER_PATH");
        public final static g Title = new g(2, String.class, "title", false, "TITLE");
        public final static g FirstAddedInVersion11 = new g(3, long.class, "uid", false, "UID");
        public final static g SecondAddedInVersion11 = new g(4, long.class, "rid", false, "RID");
        public final static g ThirdAddedInVersion11 = new g(5, long.class, "iid", false, "IID");
    }

    public HLSRoomDao(b.a.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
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
    protected void a(SQLiteStatement stmt, Object entity) {
        HLSRoom e = (HLSRoom) entity;
        SqlBind.bind(stmt, e.getRoomNo(), e.getCoverPath(), e.getTitle(), e.getUid(), e.getRid(),
                e.getIid());
    }

    @Override
    protected HLSRoom a(Cursor cursor, int offset) {
        HLSRoom e = new HLSRoom();
        e.setRoomNo(cursor.getString(offset));
        e.setCoverPath(cursor.getString(offset + 1));
        e.setTitle(cursor.getString(offset + 2));
        e.setUid(cursor.getLong(offset + 3));
        e.setRid(cursor.getLong(offset + 4));
        e.setIid(cursor.getLong(offset + 5));
        return e;
    }

    @Override
    protected String b(Cursor cursor, int offset) {
        return cursor.getString(offset);
    }

    @Override
    protected String a(Object entity, long rowId) {
        return ((HLSRoom) entity).getRoomNo();
    }

    @Override
    protected String i(Object entity) {
        return ((HLSRoom) entity).getRoomNo();
    }

    @Override
    protected boolean k() {
        return true;
    }
}
