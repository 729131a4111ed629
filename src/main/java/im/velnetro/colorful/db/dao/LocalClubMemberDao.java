package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import b.a.a.g;
import im.velnetro.colorful.db.bean.LocalClubMember;

/**
 * DAO for table "LOCAL_CLUB_MEMBER". Members of each club; a member (Id, the role id) is stored
 * once per club, so saving again replaces.
 */
public class LocalClubMemberDao extends b.a.a.a_2<LocalClubMember, Long> {

    public static final String TABLENAME = "LOCAL_CLUB_MEMBER";

    /** Properties of entity LocalClubMember; the number is the column position in createTable. */
    public static class Properties {
        public final static g AutoId = new g(0, Long.class, "autoId", true, "_id");
        public final static g Cid = new g(1, long.class, "cid", false, "CID");
        public final static g Id = new g(2, long.class, "id", false, "ID");
        public final static g Content = new g(3, String.class, "content", false, "CONTENT");
    }

    public LocalClubMemberDao(b.a.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'LOCAL_CLUB_MEMBER' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: autoId
                "'CID' INTEGER NOT NULL," + // 1: cid
                "'ID' INTEGER NOT NULL," + // 2: id
                "'CONTENT' TEXT, UNIQUE ('CID', 'ID'));"); // 3: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LOCAL_CLUB_MEMBER'");
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        LocalClubMember e = (LocalClubMember) entity;
        SqlBind.bind(stmt, e.getAutoId(), e.getCid(), e.getId(), e.getContent());
    }

    @Override
    protected LocalClubMember a(Cursor cursor, int offset) {
        LocalClubMember e = new LocalClubMember();
        e.setAutoId(SqlBind.optLong(cursor, offset));
        e.setCid(cursor.getLong(offset + 1));
        e.setId(cursor.getLong(offset + 2));
        e.setContent(cursor.getString(offset + 3));
        return e;
    }

    @Override
    protected Long b(Cursor cursor, int offset) {
        return SqlBind.optLong(cursor, offset);
    }

    @Override
    protected Long a(Object entity, long rowId) {
        ((LocalClubMember) entity).setAutoId(rowId);
        return rowId;
    }

    @Override
    protected Long i(Object entity) {
        return ((LocalClubMember) entity).getAutoId();
    }

    @Override
    protected boolean k() {
        return true;
    }
}
