/*
 * Caches the profiles of other roles in a five-column table keyed by an auto-increment _id.
 * MY_ROLE_ID and ROLE_ID are both NOT NULL, so each row names both the viewing role and the viewed
 * role. The profile itself is kept as text in PROFILE_STR, next to a nickname in ROLE_NICK_NAME.
 * Writing and reading follow the createTable column order, and the generated row id is copied back
 * into the entity after insert.
 */
package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import im.velnetro.colorful.db.bean.LocalRoleProfile;

/**
 * DAO for table "LOCAL_ROLE_PROFILE". Profiles of other roles as seen by each of my roles.
 */
public class LocalRoleProfileDao extends BaseDao<LocalRoleProfile, Long> {

    public static final String TABLENAME = "LOCAL_ROLE_PROFILE";

    /** Properties of entity LocalRoleProfile; the number is the column position in createTable. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Unlike the other constants, these start with a lower-case letter, so queries refer to
         * Properties.myRoleId, Properties.roleId and Properties.roleNickName.
         */
        public final static Property myRoleId = new Property(1, long.class, "myRoleId", false, "MY_ROLE_ID");
        public final static Property roleId = new Property(2, long.class, "roleId", false, "ROLE_ID");
        public final static Property roleNickName = new Property(3, String.class, "roleNickName", false, "ROLE_NICK_NAME");
        public final static Property ProfileStr = new Property(4, String.class, "profileStr", false, "PROFILE_STR");
    }

    public LocalRoleProfileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // No unique constraint or index is declared on MY_ROLE_ID and ROLE_ID, so the table itself
        // allows two rows for the same pair.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'LOCAL_ROLE_PROFILE' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "'MY_ROLE_ID' INTEGER NOT NULL," + // 1: myRoleId
                "'ROLE_ID' INTEGER NOT NULL," + // 2: roleId
                "'ROLE_NICK_NAME' TEXT," + // 3: roleNickName
                "'PROFILE_STR' TEXT);"); // 4: profileStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LOCAL_ROLE_PROFILE'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LocalRoleProfile e) {
        // Values go in column order, id first, matching positions 0 to 4 as readEntity reads them.
        SqlBind.bind(stmt, e.getId(), e.getMyRoleId(), e.getRoleId(), e.getRoleNickName(),
                e.getProfileStr());
    }

    @Override
    protected LocalRoleProfile readEntity(Cursor cursor, int offset) {
        LocalRoleProfile e = new LocalRoleProfile();
        // Each value comes from offset plus its column position; with offset 2, profileStr is read
        // from cursor column 6.
        e.setId(SqlBind.optLong(cursor, offset));
        e.setMyRoleId(cursor.getLong(offset + 1));
        e.setRoleId(cursor.getLong(offset + 2));
        e.setRoleNickName(cursor.getString(offset + 3));
        e.setProfileStr(cursor.getString(offset + 4));
        return e;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return SqlBind.optLong(cursor, offset);
    }

    @Override
    protected Long updateKeyAfterInsert(LocalRoleProfile entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(LocalRoleProfile entity) {
        return entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
