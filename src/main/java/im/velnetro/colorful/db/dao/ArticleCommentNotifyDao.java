/*
 * Maps ArticleCommentNotify entities to the ARTICLE_COMMENT_NOTIFY table for greenDAO. Properties,
 * createTable, bindValues and readEntity all use the same 11 columns in the same order, and they
 * must stay in step. The key is an autoincrement _id: after an insert, updateKeyAfterInsert writes
 * the new row id into the entity, so that object can then be updated or deleted by key.
 */
package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import im.velnetro.colorful.db.bean.ArticleCommentNotify;

/**
 * DAO for table "ARTICLE_COMMENT_NOTIFY". Notices of comments on articles, for each of my roles.
 */
public class ArticleCommentNotifyDao extends BaseDao<ArticleCommentNotify, Long> {

    public static final String TABLENAME = "ARTICLE_COMMENT_NOTIFY";

    /** Properties of entity ArticleCommentNotify; the number is the column position in createTable. */
    public static class Properties {
        /**
         * Id is a boxed Long, so a new notice can be built without one and receive its row id on
         * insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RoleId = new Property(1, long.class, "roleId", false, "ROLE_ID");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property KeyPoint = new Property(4, String.class, "keyPoint", false, "KEY_POINT");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property NotifyDesc = new Property(6, String.class, "notifyDesc", false, "NOTIFY_DESC");
        public final static Property SenderName = new Property(7, String.class, "senderName", false, "SENDER_NAME");
        public final static Property SenderImg = new Property(8, String.class, "senderImg", false, "SENDER_IMG");
        public final static Property CommentTime = new Property(9, long.class, "commentTime", false, "COMMENT_TIME");
        /**
         * Boolean in Java but stored as INTEGER; readEntity turns any non-zero value into true.
         */
        public final static Property IsRead = new Property(10, boolean.class, "isRead", false, "IS_READ");
    }

    public ArticleCommentNotifyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // _id INTEGER PRIMARY KEY AUTOINCREMENT makes the id the SQLite row id, and AUTOINCREMENT
        // stops SQLite from reusing the id of a deleted row.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'ARTICLE_COMMENT_NOTIFY' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "'ROLE_ID' INTEGER NOT NULL," + // 1: roleId
                "'TYPE' INTEGER NOT NULL," + // 2: type
                "'TITLE' TEXT," + // 3: title
                "'KEY_POINT' TEXT," + // 4: keyPoint
                "'CONTENT' TEXT," + // 5: content
                "'NOTIFY_DESC' TEXT," + // 6: notifyDesc
                "'SENDER_NAME' TEXT," + // 7: senderName
                "'SENDER_IMG' TEXT," + // 8: senderImg
                "'COMMENT_TIME' INTEGER NOT NULL," + // 9: commentTime
                "'IS_READ' INTEGER NOT NULL);"); // 10: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ARTICLE_COMMENT_NOTIFY'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ArticleCommentNotify e) {
        // The id is passed first, in column 0's place, and every other value follows in column
        // order up to isRead at 10.
        SqlBind.bind(stmt, e.getId(), e.getRoleId(), e.getType(), e.getTitle(), e.getKeyPoint(),
                e.getContent(), e.getNotifyDesc(), e.getSenderName(), e.getSenderImg(),
                e.getCommentTime(), e.getIsRead());
    }

    @Override
    protected ArticleCommentNotify readEntity(Cursor cursor, int offset) {
        ArticleCommentNotify e = new ArticleCommentNotify();
        e.setId(SqlBind.optLong(cursor, offset));
        e.setRoleId(cursor.getLong(offset + 1));
        e.setType(cursor.getInt(offset + 2));
        e.setTitle(cursor.getString(offset + 3));
        e.setKeyPoint(cursor.getString(offset + 4));
        e.setContent(cursor.getString(offset + 5));
        e.setNotifyDesc(cursor.getString(offset + 6));
        e.setSenderName(cursor.getString(offset + 7));
        e.setSenderImg(cursor.getString(offset + 8));
        e.setCommentTime(cursor.getLong(offset + 9));
        // Booleans come back through getShort != 0, so a stored 1 gives true and 0 gives false.
        e.setIsRead(cursor.getShort(offset + 10) != 0);
        return e;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Uses the same helper as readEntity does for column 0, so the key and the entity's id
        // agree.
        return SqlBind.optLong(cursor, offset);
    }

    @Override
    protected Long updateKeyAfterInsert(ArticleCommentNotify entity, long rowId) {
        // Writing rowId back gives the caller's object its new key; for example, an insert that
        // creates row 42 leaves getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(ArticleCommentNotify entity) {
        return entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO set the key on the entity after insert and update it later.
        return true;
    }
}
