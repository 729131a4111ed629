/*
 * Stores chat messages in a 39-column table and converts between LocalMessageObj and SQLite rows.
 * createTable, Properties, bindValues and readEntity all list the same columns in the same order,
 * 0 through 38, so a new column has to go at the same position in all four. The auto-increment
 * _id, held in autoID, is the row key; the separate ID column holds another id of the entity and
 * is not the key. Nullable columns map to boxed Java types and are read through SqlBind helpers,
 * while NOT NULL columns map to primitives and are read straight from the cursor.
 */
package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import im.velnetro.colorful.db.bean.LocalMessageObj;

/**
 * DAO for table "LOCAL_MESSAGE_OBJ". Chat messages, flattened from MessageObj by MessageConverter.
 * UserId holds the owner role (myRoleId) and SenderId the sending role (roleID).
 */
public class LocalMessageObjDao extends BaseDao<LocalMessageObj, Long> {

    public static final String TABLENAME = "LOCAL_MESSAGE_OBJ";

    /** Properties of entity LocalMessageObj; the number is the column position in createTable. */
    public static class Properties {
        /**
         * The primary key flag (true) is on autoID, not on id; readKey, getKey and
         * updateKeyAfterInsert all work on this column.
         */
        public final static Property AutoID = new Property(0, Long.class, "autoID", true, "_id");
        public final static Property UserId = new Property(1, long.class, "myRoleId", false, "USER_ID");
        public final static Property Id = new Property(2, long.class, "id", false, "ID");
        public final static Property Date = new Property(3, long.class, "date", false, "DATE");
        public final static Property Scope = new Property(4, int.class, "scope", false, "SCOPE");
        public final static Property Cid = new Property(5, String.class, "cid", false, "CID");
        public final static Property TempID = new Property(6, long.class, "tempID", false, "TEMP_ID");
        public final static Property Uid = new Property(7, long.class, "uid", false, "UID");
        public final static Property SenderId = new Property(8, long.class, "roleID", false, "SENDER_ID");
        public final static Property InterestID = new Property(9, long.class, "interestID", false, "INTEREST_ID");
        public final static Property Nick_name = new Property(10, String.class, "nick_name", false, "NICK_NAME");
        public final static Property Avatar = new Property(11, String.class, "avatar", false, "AVATAR");
        public final static Property ImageUrl = new Property(12, String.class, "imageUrl", false, "IMAGE_URL");
        /**
         * The three send-state flags are boxed Boolean and nullable, unlike isUnRead at position
         * 29, which is a primitive boolean in a NOT NULL column.
         */
        public final static Property IsShowSendTime = new Property(13, Boolean.class, "isShowSendTime", false, "IS_SHOW_SEND_TIME");
        public final static Property IsShowFailureIcon = new Property(14, Boolean.class, "isShowFailureIcon", false, "IS_SHOW_FAILURE_ICON");
        public final static Property IsSendingSuccess = new Property(15, Boolean.class, "isSendingSuccess", false, "IS_SENDING_SUCCESS");
        public final static Property Text = new Property(16, String.class, "text", false, "TEXT");
        public final static Property Time = new Property(17, long.class, "time", false, "TIME");
        public final static Property Type = new Property(18, int.class, "type", false, "TYPE");
        public final static Property VideoImageUrl = new Property(19, String.class, "videoImageUrl", false, "VIDEO_IMAGE_URL");
        /**
         * These lengths are Integer, not int, so their columns may hold NULL; createTable gives
         * them no NOT NULL.
         */
        public final static Property VideoLength = new Property(20, Integer.class, "videoLength", false, "VIDEO_LENGTH");
        public final static Property VideoUrl = new Property(21, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property VoiceLength = new Property(22, Integer.class, "voiceLength", false, "VOICE_LENGTH");
        public final static Property VoiceUrl = new Property(23, String.class, "voiceUrl", false, "VOICE_URL");
        public final static Property Rid = new Property(24, Long.class, "rid", false, "RID");
        public final static Property UserAvatar = new Property(25, String.class, "userAvatar", false, "USER_AVATAR");
        public final static Property UserGender = new Property(26, Integer.class, "userGender", false, "USER_GENDER");
        public final static Property UserLevel = new Property(27, Integer.class, "userLevel", false, "USER_LEVEL");
        public final static Property UserNickname = new Property(28, String.class, "userNickname", false, "USER_NICKNAME");
        public final static Property IsUnRead = new Property(29, boolean.class, "isUnRead", false, "IS_UN_READ");
        public final static Property Feed = new Property(30, String.class, "feed", false, "FEED");
        public final static Property ArticleString = new Property(31, String.class, "articleString", false, "ARTICLE_STRING");
        public final static Property CardString = new Property(32, String.class, "cardString", false, "CARD_STRING");
        public final static Property OperateCardString = new Property(33, String.class, "operateCardString", false, "OPERATE_CARD_STRING");
        public final static Property Address = new Property(34, String.class, "address", false, "ADDRESS");
        /**
         * Latitude and longitude are primitive doubles in NOT NULL REAL columns, so every row
         * carries a value for both.
         */
        public final static Property Latitude = new Property(35, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(36, double.class, "longitude", false, "LONGITUDE");
        /**
         * The constant name AddedInVersion9 differs from its property name unknownTypeBody; code
         * must refer to this column by the constant name.
         */
        public final static Property AddedInVersion9 = new Property(37, String.class, "unknownTypeBody", false, "UNKNOWN_TYPE_BODY");
        /**
         * Likewise, AddedInVersion12 stands for the label property and the LABEL column, which is
         * the last column of the table.
         */
        public final static Property AddedInVersion12 = new Property(38, String.class, "label", false, "LABEL");
    }

    public LocalMessageObjDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The columns declared NOT NULL match exactly the primitive types in Properties, and the
        // nullable columns match the String or boxed types.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'LOCAL_MESSAGE_OBJ' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: autoID
                "'USER_ID' INTEGER NOT NULL," + // 1: myRoleId
                "'ID' INTEGER NOT NULL," + // 2: id
                "'DATE' INTEGER NOT NULL," + // 3: date
                "'SCOPE' INTEGER NOT NULL," + // 4: scope
                "'CID' TEXT," + // 5: cid
                "'TEMP_ID' INTEGER NOT NULL," + // 6: tempID
                "'UID' INTEGER NOT NULL," + // 7: uid
                "'SENDER_ID' INTEGER NOT NULL," + // 8: roleID
                "'INTEREST_ID' INTEGER NOT NULL," + // 9: interestID
                "'NICK_NAME' TEXT," + // 10: nick_name
                "'AVATAR' TEXT," + // 11: avatar
                "'IMAGE_URL' TEXT," + // 12: imageUrl
                "'IS_SHOW_SEND_TIME' INTEGER," + // 13: isShowSendTime
                "'IS_SHOW_FAILURE_ICON' INTEGER," + // 14: isShowFailureIcon
                "'IS_SENDING_SUCCESS' INTEGER," + // 15: isSendingSuccess
                "'TEXT' TEXT," + // 16: text
                "'TIME' INTEGER NOT NULL," + // 17: time
                "'TYPE' INTEGER NOT NULL," + // 18: type
                "'VIDEO_IMAGE_URL' TEXT," + // 19: videoImageUrl
                "'VIDEO_LENGTH' INTEGER," + // 20: videoLength
                "'VIDEO_URL' TEXT," + // 21: videoUrl
                "'VOICE_LENGTH' INTEGER," + // 22: voiceLength
                "'VOICE_URL' TEXT," + // 23: voiceUrl
                "'RID' INTEGER," + // 24: rid
                "'USER_AVATAR' TEXT," + // 25: userAvatar
                "'USER_GENDER' INTEGER," + // 26: userGender
                "'USER_LEVEL' INTEGER," + // 27: userLevel
                "'USER_NICKNAME' TEXT," + // 28: userNickname
                "'IS_UN_READ' INTEGER NOT NULL," + // 29: isUnRead
                "'FEED' TEXT," + // 30: feed
                "'ARTICLE_STRING' TEXT," + // 31: articleString
                "'CARD_STRING' TEXT," + // 32: cardString
                "'OPERATE_CARD_STRING' TEXT," + // 33: operateCardString
                "'ADDRESS' TEXT," + // 34: address
                "'LATITUDE' REAL NOT NULL," + // 35: latitude
                "'LONGITUDE' REAL NOT NULL," + // 36: longitude
                "'UNKNOWN_TYPE_BODY' TEXT," + // 37: unknownTypeBody
                "'LABEL' TEXT);"); // 38: label
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // The table and every stored message go together, so createTable must run again before the
        // DAO is used.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LOCAL_MESSAGE_OBJ'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LocalMessageObj e) {
        // Passes all 39 values in column order, autoID first. The getter for position n must be
        // the n-th argument; for example, getRoleID comes ninth so that it lands in SENDER_ID at
        // position 8.
        SqlBind.bind(stmt, e.getAutoID(), e.getMyRoleId(), e.getId(), e.getDate(), e.getScope(),
                e.getCid(), e.getTempID(), e.getUid(), e.getRoleID(), e.getInterestID(),
                e.getNick_name(), e.getAvatar(), e.getImageUrl(), e.getIsShowSendTime(),
                e.getIsShowFailureIcon(), e.getIsSendingSuccess(), e.getText(), e.getTime(),
                e.getType(), e.getVideoImageUrl(), e.getVideoLength(), e.getVideoUrl(),
                e.getVoiceLength(), e.getVoiceUrl(), e.getRid(), e.getUserAvatar(),
                e.getUserGender(), e.getUserLevel(), e.getUserNickname(), e.getIsUnRead(),
                e.getFeed(), e.getArticleString(), e.getCardString(), e.getOperateCardString(),
                e.getAddress(), e.getLatitude(), e.getLongitude(), e.getUnknownTypeBody(),
                e.getLabel());
    }

    @Override
    protected LocalMessageObj readEntity(Cursor cursor, int offset) {
        LocalMessageObj e = new LocalMessageObj();
        // Each value is read from offset plus its column position. With offset 0 the label at
        // position 38 comes from cursor column 38, and with offset 10 it comes from column 48. The
        // Long key goes through SqlBind.optLong instead of cursor.getLong.
        e.setAutoID(SqlBind.optLong(cursor, offset));
        e.setMyRoleId(cursor.getLong(offset + 1));
        e.setId(cursor.getLong(offset + 2));
        e.setDate(cursor.getLong(offset + 3));
        e.setScope(cursor.getInt(offset + 4));
        e.setCid(cursor.getString(offset + 5));
        e.setTempID(cursor.getLong(offset + 6));
        e.setUid(cursor.getLong(offset + 7));
        e.setRoleID(cursor.getLong(offset + 8));
        e.setInterestID(cursor.getLong(offset + 9));
        e.setNick_name(cursor.getString(offset + 10));
        e.setAvatar(cursor.getString(offset + 11));
        e.setImageUrl(cursor.getString(offset + 12));
        // The nullable Boolean flags go through SqlBind.optBool rather than a getShort comparison,
        // which keeps the boxed type of the entity field.
        e.setIsShowSendTime(SqlBind.optBool(cursor, offset + 13));
        e.setIsShowFailureIcon(SqlBind.optBool(cursor, offset + 14));
        e.setIsSendingSuccess(SqlBind.optBool(cursor, offset + 15));
        e.setText(cursor.getString(offset + 16));
        e.setTime(cursor.getLong(offset + 17));
        e.setType(cursor.getInt(offset + 18));
        e.setVideoImageUrl(cursor.getString(offset + 19));
        // The boxed Integer and Long columns at positions 20, 22, 24, 26 and 27 use the SqlBind
        // opt readers. Primitive columns such as TIME and TYPE are read straight from the cursor.
        e.setVideoLength(SqlBind.optInt(cursor, offset + 20));
        e.setVideoUrl(cursor.getString(offset + 21));
        e.setVoiceLength(SqlBind.optInt(cursor, offset + 22));
        e.setVoiceUrl(cursor.getString(offset + 23));
        e.setRid(SqlBind.optLong(cursor, offset + 24));
        e.setUserAvatar(cursor.getString(offset + 25));
        e.setUserGender(SqlBind.optInt(cursor, offset + 26));
        e.setUserLevel(SqlBind.optInt(cursor, offset + 27));
        e.setUserNickname(cursor.getString(offset + 28));
        // isUnRead is a NOT NULL INTEGER column, so any non-zero short means true: a stored 1
        // reads as true and 0 as false.
        e.setIsUnRead(cursor.getShort(offset + 29) != 0);
        e.setFeed(cursor.getString(offset + 30));
        e.setArticleString(cursor.getString(offset + 31));
        e.setCardString(cursor.getString(offset + 32));
        e.setOperateCardString(cursor.getString(offset + 33));
        e.setAddress(cursor.getString(offset + 34));
        // Read with getDouble because both columns are REAL.
        e.setLatitude(cursor.getDouble(offset + 35));
        e.setLongitude(cursor.getDouble(offset + 36));
        // The last two columns, 37 and 38, belong to the AddedInVersion9 and AddedInVersion12
        // properties.
        e.setUnknownTypeBody(cursor.getString(offset + 37));
        e.setLabel(cursor.getString(offset + 38));
        return e;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset, which gives the key without building a whole
        // entity.
        return SqlBind.optLong(cursor, offset);
    }

    @Override
    protected Long updateKeyAfterInsert(LocalMessageObj entity, long rowId) {
        // Stores the SQLite row id into autoID and leaves the id field, which maps to column ID,
        // untouched.
        entity.setAutoID(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(LocalMessageObj entity) {
        // Returns autoID, the same value that updateKeyAfterInsert writes.
        return entity.getAutoID();
    }

    @Override
    protected boolean isEntityUpdateable() {
        // LocalMessageObj has a setter for every column, including autoID, which
        // updateKeyAfterInsert writes after an insert.
        return true;
    }
}
