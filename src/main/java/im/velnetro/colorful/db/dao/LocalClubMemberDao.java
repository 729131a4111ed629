/*
 * Maps LocalClubMember objects to rows of LOCAL_CLUB_MEMBER, each holding a club id (cid), a
 * member id and a text content. As in LocalClubDao, the key is the local autoId, not the member
 * Id. A table-level UNIQUE constraint on ('CID', 'ID') allows at most one row for each club and
 * member pair. Columns 0 to 3 line up across Properties, bindValues and readEntity.
 */
package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import im.velnetro.colorful.db.bean.LocalClubMember;

/**
 * DAO for table "LOCAL_CLUB_MEMBER". Members of each club; a member (Id, the role id) is stored
 * once per club, so saving again replaces.
 */
public class LocalClubMemberDao extends BaseDao<LocalClubMember, Long> {

    public static final String TABLENAME = "LOCAL_CLUB_MEMBER";

    /** Properties of entity LocalClubMember; the number is the column position in createTable. */
    public static class Properties {
        /**
         * AutoId is the primary key. Cid and Id together form the unique pair declared in
         * createTable.
         */
        public final static Property AutoId = new Property(0, Long.class, "autoId", true, "_id");
        public final static Property Cid = new Property(1, long.class, "cid", false, "CID");
        public final static Property Id = new Property(2, long.class, "id", false, "ID");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
    }

    public LocalClubMemberDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Because the UNIQUE covers the pair, a plain insert of an existing (CID, ID) fails, while
        // the same ID under another CID is allowed. For example, (5, 9) and (6, 9) can coexist,
        // but a second (5, 9) cannot.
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
    protected void bindValues(SQLiteStatement stmt, LocalClubMember e) {
        // autoId goes first as column 0, followed by cid and the member id.
        SqlBind.bind(stmt, e.getAutoId(), e.getCid(), e.getId(), e.getContent());
    }

    @Override
    protected LocalClubMember readEntity(Cursor cursor, int offset) {
        LocalClubMember e = new LocalClubMember();
        // The key is read through SqlBind.optLong because it is a Long. cid and id are primitives
        // read with getLong.
        e.setAutoId(SqlBind.optLong(cursor, offset));
        e.setCid(cursor.getLong(offset + 1));
        e.setId(cursor.getLong(offset + 2));
        e.setContent(cursor.getString(offset + 3));
        return e;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return SqlBind.optLong(cursor, offset);
    }

    @Override
    protected Long updateKeyAfterInsert(LocalClubMember entity, long rowId) {
        // When a row with the same (CID, ID) is replaced, SQLite deletes the old row and inserts a
        // new one. The rowId, and so the autoId set here, can then differ from the old row's.
        entity.setAutoId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(LocalClubMember entity) {
        return entity.getAutoId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
