package im.velnetro.colorful.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import b.a.a.g;
import im.velnetro.colorful.db.bean.GroupChatListItem;

/**
 * DAO for table "GROUP_CHAT_LIST_ITEM". Group chats of each role, keyed by group id.
 */
public class GroupChatListItemDao extends b.a.a.a_2<GroupChatListItem, String> {

    public static final String TABLENAME = "GROUP_CHAT_LIST_ITEM";

    /** Properties of entity GroupChatListItem; the number is the column position in createTable. */
    public static class Properties {
        public final static g Id = new g(0, String.class, "id", true, "ID");
        public final static g MyRoleId = new g(1, long.class, "myRoleId", false, "MY_ROLE_ID");
    }

    public GroupChatListItemDao(b.a.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'GROUP_CHAT_LIST_ITEM' (" +
                "'ID' TEXT PRIMARY KEY NOT NULL," + // 0: id
                "'MY_ROLE_ID' INTEGER NOT NULL);"); // 1: myRoleId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GROUP_CHAT_LIST_ITEM'");
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        GroupChatListItem e = (GroupChatListItem) entity;
        SqlBind.bind(stmt, e.getId(), e.getMyRoleId());
    }

    @Override
    protected GroupChatListItem a(Cursor cursor, int offset) {
        GroupChatListItem e = new GroupChatListItem();
        e.setId(cursor.getString(offset));
        e.setMyRoleId(cursor.getLong(offset + 1));
        return e;
    }

    @Override
    protected String b(Cursor cursor, int offset) {
        return cursor.getString(offset);
    }

    @Override
    protected String a(Object entity, long rowId) {
        return ((GroupChatListItem) entity).getId();
    }

    @Override
    protected String i(Object entity) {
        return ((GroupChatListItem) entity).getId();
    }

    @Override
    protected boolean k() {
        return true;
    }
}
