/*
 * Converts FeedNotifyBean objects to rows of FEED_NOTIFY_BEAN and back, across thirteen columns.
 * bindValues writes the fields in column order, and readEntity reads them back at offset + 0
 * through offset + 12. The autoincrement id is the key: it is copied onto the object after an
 * insert and returned by getKey. Read state is kept as an int column, so marking a notice as read
 * means changing UnRead and updating the row through the same key.
 */
package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import im.velnetro.colorful.db.bean.FeedNotifyBean;

/**
 * DAO for table "FEED_NOTIFY_BEAN". Feed notices (likes, replies, mentions, forwards) for each of
 * my roles; UnRead is 0 until read, then 1.
 */
public class FeedNotifyBeanDao extends BaseDao<FeedNotifyBean, Long> {

    public static final String TABLENAME = "FEED_NOTIFY_BEAN";

    /** Properties of entity FeedNotifyBean; the number is the column position in createTable. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Three role columns: MyRid, Rid and SenderId. All are NOT NULL longs, and callers filter
         * on them through these constants.
         */
        public final static Property MyRid = new Property(1, long.class, "myRid", false, "MY_RID");
        public final static Property Rid = new Property(2, long.class, "rid", false, "RID");
        public final static Property SenderId = new Property(3, long.class, "senderId", false, "SENDER_ID");
        public final static Property SenderName = new Property(4, String.class, "senderName", false, "SENDER_NAME");
        public final static Property SenderImg = new Property(5, String.class, "senderImg", false, "SENDER_IMG");
        public final static Property Type = new Property(6, int.class, "type", false, "TYPE");
        public final static Property FeedId = new Property(7, long.class, "feedId", false, "FEED_ID");
        public final static Property FeedType = new Property(8, int.class, "feedType", false, "FEED_TYPE");
        public final static Property Content = new Property(9, String.class, "content", false, "CONTENT");
        public final static Property NotifyDesc = new Property(10, String.class, "notifyDesc", false, "NOTIFY_DESC");
        public final static Property Time = new Property(11, long.class, "time", false, "TIME");
        /**
         * UnRead is an int, not a boolean, and is stored NOT NULL. A row always carries an
         * explicit value, and a bean that never had it set is stored with Java's default of 0.
         */
        public final static Property UnRead = new Property(12, int.class, "unRead", false, "UN_READ");
    }

    public FeedNotifyBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Text columns (SENDER_NAME, SENDER_IMG, CONTENT, NOTIFY_DESC) accept NULL. All numeric
        // columns, including TIME and UN_READ, are NOT NULL.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'FEED_NOTIFY_BEAN' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "'MY_RID' INTEGER NOT NULL," + // 1: myRid
                "'RID' INTEGER NOT NULL," + // 2: rid
                "'SENDER_ID' INTEGER NOT NULL," + // 3: senderId
                "'SENDER_NAME' TEXT," + // 4: senderName
                "'SENDER_IMG' TEXT," + // 5: senderImg
                "'TYPE' INTEGER NOT NULL," + // 6: type
                "'FEED_ID' INTEGER NOT NULL," + // 7: feedId
                "'FEED_TYPE' INTEGER NOT NULL," + // 8: feedType
                "'CONTENT' TEXT," + // 9: content
                "'NOTIFY_DESC' TEXT," + // 10: notifyDesc
                "'TIME' INTEGER NOT NULL," + // 11: time
                "'UN_READ' INTEGER NOT NULL);"); // 12: unRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FEED_NOTIFY_BEAN'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, FeedNotifyBean e) {
        // Thirteen arguments in column order. Type and feedType are adjacent ints of the same
        // kind, and so are feedId and time, so a misplaced argument would compile and store the
        // value in the wrong column.
        SqlBind.bind(stmt, e.getId(), e.getMyRid(), e.getRid(), e.getSenderId(), e.getSenderName(),
                e.getSenderImg(), e.getType(), e.getFeedId(), e.getFeedType(), e.getContent(),
                e.getNotifyDesc(), e.getTime(), e.getUnRead());
    }

    @Override
    protected FeedNotifyBean readEntity(Cursor cursor, int offset) {
        FeedNotifyBean e = new FeedNotifyBean();
        e.setId(SqlBind.optLong(cursor, offset));
        e.setMyRid(cursor.getLong(offset + 1));
        e.setRid(cursor.getLong(offset + 2));
        e.setSenderId(cursor.getLong(offset + 3));
        e.setSenderName(cursor.getString(offset + 4));
        e.setSenderImg(cursor.getString(offset + 5));
        e.setType(cursor.getInt(offset + 6));
        e.setFeedId(cursor.getLong(offset + 7));
        e.setFeedType(cursor.getInt(offset + 8));
        e.setContent(cursor.getString(offset + 9));
        e.setNotifyDesc(cursor.getString(offset + 10));
        e.setTime(cursor.getLong(offset + 11));
        // UnRead is the last column, at offset + 12. Adding a column after it means extending
        // createTable, bindValues and this method at the same position.
        e.setUnRead(cursor.getInt(offset + 12));
        return e;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return SqlBind.optLong(cursor, offset);
    }

    @Override
    protected Long updateKeyAfterInsert(FeedNotifyBean entity, long rowId) {
        // Stores the row id on the bean, so a later update of UnRead addresses the inserted row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(FeedNotifyBean entity) {
        return entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
