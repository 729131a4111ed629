/*
 * Maps ClubForbidden entities to the CLUB_FORBIDDEN table for greenDAO, keeping the same
 * seven-column order in Properties, createTable, bindValues and readEntity. Each row holds a ban's
 * period and start time with two ban flags, stored as INTEGER and read back as booleans. The key
 * is an autoincrement _id, which updateKeyAfterInsert copies into the entity after insert.
 */
package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import im.velnetro.colorful.db.bean.ClubForbidden;

/**
 * DAO for table "CLUB_FORBIDDEN". Club bans (single-member and all-members) per club and role.
 */
public class ClubForbiddenDao extends BaseDao<ClubForbidden, Long> {

    public static final String TABLENAME = "CLUB_FORBIDDEN";

    /** Properties of entity ClubForbidden; the number is the column position in createTable. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * No constraint makes MY_ROLE_ID and CLUB_ID unique together, so several rows may exist
         * for one club and role.
         */
        public final static Property MyRoleId = new Property(1, long.class, "myRoleId", false, "MY_ROLE_ID");
        public final static Property ClubId = new Property(2, long.class, "clubId", false, "CLUB_ID");
        /**
         * No end time is stored; only the period and the start time are kept.
         */
        public final static Property ForbiddenPeriod = new Property(3, long.class, "forbiddenPeriod", false, "FORBIDDEN_PERIOD");
        public final static Property ForbiddenStartTime = new Property(4, long.class, "forbiddenStartTime", false, "FORBIDDEN_START_TIME");
        /**
         * The two flags are independent columns, so a row may have both true or both false;
         * nothing here enforces one.
         */
        public final static Property IsSingleForbidden = new Property(5, boolean.class, "isSingleForbidden", false, "IS_SINGLE_FORBIDDEN");
        public final static Property IsAllForbidden = new Property(6, boolean.class, "isAllForbidden", false, "IS_ALL_FORBIDDEN");
    }

    public ClubForbiddenDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Every column except _id is NOT NULL, which matches the primitive types used for all the
        // other fields.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'CLUB_FORBIDDEN' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "'MY_ROLE_ID' INTEGER NOT NULL," + // 1: myRoleId
                "'CLUB_ID' INTEGER NOT NULL," + // 2: clubId
                "'FORBIDDEN_PERIOD' INTEGER NOT NULL," + // 3: forbiddenPeriod
                "'FORBIDDEN_START_TIME' INTEGER NOT NULL," + // 4: forbiddenStartTime
                "'IS_SINGLE_FORBIDDEN' INTEGER NOT NULL," + // 5: isSingleForbidden
                "'IS_ALL_FORBIDDEN' INTEGER NOT NULL);"); // 6: isAllForbidden
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CLUB_FORBIDDEN'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ClubForbidden e) {
        // Arguments follow the column numbers 0 to 6, with the two booleans last.
        SqlBind.bind(stmt, e.getId(), e.getMyRoleId(), e.getClubId(), e.getForbiddenPeriod(),
                e.getForbiddenStartTime(), e.getIsSingleForbidden(), e.getIsAllForbidden());
    }

    @Override
    protected ClubForbidden readEntity(Cursor cursor, int offset) {
        ClubForbidden e = new ClubForbidden();
        e.setId(SqlBind.optLong(cursor, offset));
        e.setMyRoleId(cursor.getLong(offset + 1));
        e.setClubId(cursor.getLong(offset + 2));
        e.setForbiddenPeriod(cursor.getLong(offset + 3));
        e.setForbiddenStartTime(cursor.getLong(offset + 4));
        // Both flags are read through getShort != 0, so a stored 1 gives true and 0 gives false.
        e.setIsSingleForbidden(cursor.getShort(offset + 5) != 0);
        e.setIsAllForbidden(cursor.getShort(offset + 6) != 0);
        return e;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Uses the same helper as readEntity does for column 0, so the key and the entity's id
        // agree.
        return SqlBind.optLong(cursor, offset);
    }

    @Override
    protected Long updateKeyAfterInsert(ClubForbidden entity, long rowId) {
        // Copying the new row id into the entity means a later update or delete of the same object
        // finds its row; an insert that creates row 7 leaves getId() returning 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(ClubForbidden entity) {
        return entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO write the key back after insert and update the entity
        // later.
        return true;
    }
}
