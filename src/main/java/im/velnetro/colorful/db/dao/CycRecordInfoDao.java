/*
 * Converts CycRecordInfo objects to rows of CYC_RECORD_INFO and back. Each row holds a key, a role
 * id, a start time, a distance, a text track and a duration. bindValues writes the six values in
 * column order, and readEntity reads them back at offset + 0 through offset + 5. The key follows
 * the same path as in the other DAOs: it is read in readEntity and readKey, assigned in
 * updateKeyAfterInsert and returned by getKey.
 */
package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import im.velnetro.colorful.db.bean.CycRecordInfo;

/**
 * DAO for table "CYC_RECORD_INFO". Cycling records of each role.
 */
public class CycRecordInfoDao extends BaseDao<CycRecordInfo, Long> {

    public static final String TABLENAME = "CYC_RECORD_INFO";

    /** Properties of entity CycRecordInfo; the number is the column position in createTable. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RoleId = new Property(1, long.class, "roleId", false, "ROLE_ID");
        public final static Property StartTime = new Property(2, long.class, "startTime", false, "START_TIME");
        /**
         * Distance is the only floating-point property. It is stored in a REAL column and read
         * with getDouble, so fractional values survive the round trip.
         */
        public final static Property Distance = new Property(3, double.class, "distance", false, "DISTANCE");
        public final static Property Track = new Property(4, String.class, "track", false, "TRACK");
        /**
         * AddedInVersion8 is the constant for the duration property and the DURATION column, the
         * last column at position 5.
         */
        public final static Property AddedInVersion8 = new Property(5, long.class, "duration", false, "DURATION");
    }

    public CycRecordInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Every column except TRACK is NOT NULL. A record therefore always stores numbers for
        // start time, distance and duration, even when these are 0.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'CYC_RECORD_INFO' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "'ROLE_ID' INTEGER NOT NULL," + // 1: roleId
                "'START_TIME' INTEGER NOT NULL," + // 2: startTime
                "'DISTANCE' REAL NOT NULL," + // 3: distance
                "'TRACK' TEXT," + // 4: track
                "'DURATION' INTEGER NOT NULL);"); // 5: duration
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CYC_RECORD_INFO'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CycRecordInfo e) {
        // Arguments follow the column order: id, roleId, startTime, distance, track, duration. The
        // readEntity offsets 1 to 5 depend on the same order.
        SqlBind.bind(stmt, e.getId(), e.getRoleId(), e.getStartTime(), e.getDistance(), e.getTrack(),
                e.getDuration());
    }

    @Override
    protected CycRecordInfo readEntity(Cursor cursor, int offset) {
        CycRecordInfo e = new CycRecordInfo();
        e.setId(SqlBind.optLong(cursor, offset));
        e.setRoleId(cursor.getLong(offset + 1));
        e.setStartTime(cursor.getLong(offset + 2));
        // Column 3 is read as a double to match the REAL type in createTable; reading it with
        // getLong would drop the fractional part.
        e.setDistance(cursor.getDouble(offset + 3));
        e.setTrack(cursor.getString(offset + 4));
        e.setDuration(cursor.getLong(offset + 5));
        return e;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return SqlBind.optLong(cursor, offset);
    }

    @Override
    protected Long updateKeyAfterInsert(CycRecordInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(CycRecordInfo entity) {
        return entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
