/*
 * Persists TopicNotify records as fourteen-column rows of TOPIC_NOTIFY. createTable builds the
 * table, bindValues fills a prepared statement from an entity, and readEntity turns a cursor row
 * back into an entity through its fourteen-argument constructor. Property ordinals, CREATE column
 * order, bind positions (ordinal plus one) and cursor indexes all follow one order, so inserting a
 * field means shifting every later index in all four places. Primitive fields map to NOT NULL
 * columns and are always bound, while String fields map to nullable TEXT columns that are bound
 * only when non-null.
 */
package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import im.velnetro.colorful.db.bean.TopicNotify;

/**
 * DAO for table "TOPIC_NOTIFY".
*/
public class TopicNotifyDao extends BaseDao<TopicNotify, Long> {

    public static final String TABLENAME = "TOPIC_NOTIFY";

    /**
     * Properties of entity TopicNotify.
    */
    public static class Properties {
        /**
         * Only id is the primary key and only id is a boxed type, so it alone can be null before
         * insert.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property sid = new Property(2, long.class, "sid", false, "SID");
        public final static Property cid = new Property(3, long.class, "cid", false, "CID");
        public final static Property SubjectType = new Property(4, int.class, "subjectType", false, "SUBJECT_TYPE");
        public final static Property SubjectTitle = new Property(5, String.class, "subjectTitle", false, "SUBJECT_TITLE");
        public final static Property CommentContent = new Property(6, String.class, "commentContent", false, "COMMENT_CONTENT");
        public final static Property ContentDesc = new Property(7, String.class, "contentDesc", false, "CONTENT_DESC");
        public final static Property rid = new Property(8, long.class, "rid", false, "RID");
        public final static Property NickName = new Property(9, String.class, "nickName", false, "NICK_NAME");
        public final static Property ImgPath = new Property(10, String.class, "imgPath", false, "IMG_PATH");
        public final static Property toRid = new Property(11, long.class, "toRid", false, "TO_RID");
        /**
         * Declared boolean, but stored in an INTEGER column as 1 or 0.
         */
        public final static Property isRead = new Property(12, boolean.class, "isRead", false, "IS_READ");
        public final static Property CommentTime = new Property(13, long.class, "commentTime", false, "COMMENT_TIME");
    }

    public TopicNotifyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true the prefix becomes IF NOT EXISTS and an existing table is left as
        // it is. DevOpenHelper passes false when it adds this table at version 10.
        db.execSQL("CREATE TABLE " + constraint + "'TOPIC_NOTIFY' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'TYPE' INTEGER NOT NULL ," + // 1: type
                "'SID' INTEGER NOT NULL ," + // 2: sid
                "'CID' INTEGER NOT NULL ," + // 3: cid
                "'SUBJECT_TYPE' INTEGER NOT NULL ," + // 4: subjectType
                "'SUBJECT_TITLE' TEXT," + // 5: subjectTitle
                "'COMMENT_CONTENT' TEXT," + // 6: commentContent
                "'CONTENT_DESC' TEXT," + // 7: contentDesc
                "'RID' INTEGER NOT NULL ," + // 8: rid
                "'NICK_NAME' TEXT," + // 9: nickName
                "'IMG_PATH' TEXT," + // 10: imgPath
                "'TO_RID' INTEGER NOT NULL ," + // 11: toRid
                "'IS_READ' INTEGER NOT NULL ," + // 12: isRead
                "'COMMENT_TIME' INTEGER NOT NULL );"); // 13: commentTime
    }

    protected void bindValues(SQLiteStatement stmt, TopicNotify entity) {
        // Without this reset, a null subjectTitle, commentContent, contentDesc, nickName or
        // imgPath would reuse whatever the statement last held at that position.
        stmt.clearBindings();
 
        // A null id binds nothing, so SQLite picks the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Example: type has ordinal 1 and binds at position 2, because SQLite parameters are
        // numbered from 1.
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getSid());
        stmt.bindLong(4, entity.getCid());
        stmt.bindLong(5, entity.getSubjectType());
 
        String subjectTitle = entity.getSubjectTitle();
        if (subjectTitle != null) {
            stmt.bindString(6, subjectTitle);
        }
 
        String commentContent = entity.getCommentContent();
        if (commentContent != null) {
            stmt.bindString(7, commentContent);
        }
 
        String contentDesc = entity.getContentDesc();
        if (contentDesc != null) {
            stmt.bindString(8, contentDesc);
        }
        stmt.bindLong(9, entity.getRid());
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(10, nickName);
        }
 
        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(11, imgPath);
        }
        stmt.bindLong(12, entity.getToRid());
        // Example: isRead true binds 1L and false binds 0L, and readEntity turns any nonzero value
        // back into true.
        stmt.bindLong(13, entity.getIsRead() ? 1L: 0L);
        stmt.bindLong(14, entity.getCommentTime());
    }

    /**
     * Returns null when the row's _id is NULL, and otherwise the stored key.
     */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public TopicNotify readEntity(Cursor cursor, int offset) {
        // The arguments follow constructor order, which must equal ordinal order. Only id and the
        // String columns are checked with isNull, matching the columns the schema leaves nullable.
        TopicNotify entity = new TopicNotify(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // type
            cursor.getLong(offset + 2), // sid
            cursor.getLong(offset + 3), // cid
            cursor.getInt(offset + 4), // subjectType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // subjectTitle
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // commentContent
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // contentDesc
            cursor.getLong(offset + 8), // rid
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // nickName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // imgPath
            cursor.getLong(offset + 11), // toRid
            cursor.getShort(offset + 12) != 0, // isRead
            cursor.getLong(offset + 13) // commentTime
        );
        return entity;
    }

    /**
     * Writes back the row id SQLite assigned, so the caller's entity carries its key, and returns
     * the same value as the key.
     */
    protected Long updateKeyAfterInsert(TopicNotify entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity gives a null key instead of an exception.
     */
    public Long getKey(TopicNotify entity) {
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
