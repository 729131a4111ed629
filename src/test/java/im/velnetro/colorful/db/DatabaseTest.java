/*
 * Exercises the app's local SQLite storage under Robolectric through the static manager classes
 * and the DAO sessions of ColorfulApplication. The tests cover history accounts, chat messages of
 * unknown type and comment notices. The upgrade test builds a version-8 file at the main database
 * path by creating the current tables and then dropping later tables and columns. It checks that
 * opening the sessions brings that file to the same tables and columns as a freshly created
 * database.
 */
package im.velnetro.colorful.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.MessageBody;
import im.velnetro.colorful.bean.MessageContent;
import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.bean.MessageSender;
import im.velnetro.colorful.db.bean.HistoryAccount;
import im.velnetro.colorful.db.bean.TopicNotify;
import im.velnetro.colorful.db.dao.DaoMaster;
import im.velnetro.colorful.db.dao.HLSRoomDao;
import im.velnetro.colorful.db.dao.LocalMessageObjDao;
import im.velnetro.colorful.db.manager.DbMessageManager;
import im.velnetro.colorful.db.manager.HistoryAccountManager;
import im.velnetro.colorful.db.manager.TopicNotifyManager;

/** The local databases through the app's managers and its open helpers. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /** As LoginActivity saves an account after a login. */
    private static void signedIn(String phone, String pwd) {
        // The user image is set to an empty string, as a login saves it.
        HistoryAccount account = new HistoryAccount();
        account.setPhone(phone);
        account.setPwd(pwd);
        account.setUserImg("");
        HistoryAccountManager.saveHistoryAccount(account);
    }

    /**
     * Renders each account as "phone:pwd" in the order the manager returns.
     */
    private static List<String> phones() {
        List<String> phones = new ArrayList<>();
        for (HistoryAccount account : HistoryAccountManager.getHistoryAccounts("")) {
            phones.add(account.getPhone() + ":" + account.getPwd());
        }
        return phones;
    }

    @Test
    public void historyAccountsAreListedNewestSignInFirstAndDeleted() {
        signedIn("13800000001", "cipherA");
        signedIn("13800000002", "cipherB");
        signedIn("13800000003", "cipherC");
        // Signing in again with a stored phone replaces its password and moves it to the front.
        // The list keeps 3 entries, not 4.
        signedIn("13800000001", "cipherA2");
        assertEquals(List.of("13800000001:cipherA2", "13800000003:cipherC", "13800000002:cipherB"), phones());

        // After that reordering, index 1 is 13800000003, so the delete leaves the other two in
        // order.
        HistoryAccount second = HistoryAccountManager.getHistoryAccounts("").get(1);
        assertTrue(HistoryAccountManager.deleteHistoryAccount(second));
        assertEquals(List.of("13800000001:cipherA2", "13800000002:cipherB"), phones());
    }

    /** A chat message of a type the app doesn't show is stored and read back with its body. */
    @Test
    public void messageOfUnknownTypeKeepsItsBody() {
        MessageObj message = new MessageObj();
        // The message is stored under role 7 and conversation "chat_7_8"; type 99 is kept only as
        // its raw body.
        message.myRoleId = 7;
        message.date = 1000;
        message.content = new MessageContent();
        message.content.cid = "chat_7_8";
        message.content.sender = new MessageSender();
        message.content.body = new MessageBody();
        message.content.body.type = 99;
        message.content.body.unknownTypeBody = "{\"vote\":1}";
        DbMessageManager.saveMessageObj(message);
        assertEquals("{\"vote\":1}", DbMessageManager.getLatestMessageObj(7, "chat_7_8").content.body.unknownTypeBody);
    }

    private static TopicNotify notify(long toRid, long sid) {
        TopicNotify n = new TopicNotify();
        n.setToRid(toRid);
        n.setSid(sid);
        n.setCommentTime(sid);
        return n;
    }

    @Test
    public void commentNoticesPageByIdNewestFirstAndCountUnread() {
        // Role 7 gets 45 notices with sid and comment time equal to i. For i = 15, 30 and 45, role
        // 8 also gets one (sids 1015, 1030, 1045), placed between role 7's rows.
        for (int i = 1; i <= 45; i++) {
            TopicNotifyManager.saveCommentNotify(notify(7, i));
            if (i % 15 == 0) {
                TopicNotifyManager.saveCommentNotify(notify(8, 1000 + i));
            }
        }
        List<Long> sids = new ArrayList<>();
        // Pages move by row id starting above every id. Each page holds only ids below the last
        // one seen: 45 notices give pages of 20, 20 and 5, then an empty one.
        long lastId = Long.MAX_VALUE;
        int[] sizes = {20, 20, 5, 0};
        for (int size : sizes) {
            List<TopicNotify> page = TopicNotifyManager.getCommentNotifys(7, lastId);
            assertEquals(size, page.size());
            for (TopicNotify n : page) {
                assertTrue(n.getId() < lastId);
                lastId = n.getId();
                sids.add(n.getSid());
            }
        }
        // Sids arrive newest first, 45 down to 1, and none of role 8's rows appear.
        for (int i = 0; i < 45; i++) {
            assertEquals(45L - i, (long) sids.get(i));
        }

        // The unread query returns 20 although all 45 are unread.
        assertEquals(20, TopicNotifyManager.getUnReadCommentNotifys(7).size());
        // Marking role 7 read leaves role 8's three unread. The read list starts with sid 45.
        TopicNotifyManager.markCommentNotifysRead(7);
        assertEquals(0, TopicNotifyManager.getUnReadCommentNotifys(7).size());
        assertEquals(45L, TopicNotifyManager.getReadCommentNotifys(7).get(0).getSid());
        assertEquals(3, TopicNotifyManager.getUnReadCommentNotifys(8).size());
    }

    /** Table name to its column names. */
    private static Map<String, TreeSet<String>> schema(SQLiteDatabase db) {
        // TreeMap and TreeSet make equality ignore the order in which tables and columns come
        // back.
        Map<String, TreeSet<String>> tables = new TreeMap<>();
        // Skips SQLite's own tables and android_metadata, which the platform adds, so only the
        // app's tables are compared.
        try (Cursor t = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite%' AND name<>'android_metadata'", null)) {
            while (t.moveToNext()) {
                TreeSet<String> columns = new TreeSet<>();
                try (Cursor c = db.rawQuery("PRAGMA table_info('" + t.getString(0) + "')", null)) {
                    while (c.moveToNext()) {
                        columns.add(c.getString(c.getColumnIndex("name")));
                    }
                }
                tables.put(t.getString(0), columns);
            }
        }
        return tables;
    }

    @Test
    public void databaseOfVersion8IsUpgradedToTheSchemaANewOneGets() {
        // a database as version 8 of the app left it: without the tables and columns added later
        File file = RuntimeEnvironment.getApplication().getDatabasePath("colorful.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The false argument creates the tables without IF NOT EXISTS. The four tables and eight
        // columns added after version 8 are then removed.
        DaoMaster.createAllTables(old, false);
        for (String table : new String[] {"HISTORY_ACCOUNT", "TOPIC_LIST", "TOPIC_NOTIFY", "CLUB_FORBIDDEN"}) {
            old.execSQL("DROP TABLE " + table);
        }
        String[][] later = {{"LOCAL_MESSAGE_OBJ", LocalMessageObjDao.Properties.AddedInVersion9.columnName},
                {"LOCAL_MESSAGE_OBJ", LocalMessageObjDao.Properties.AddedInVersion12.columnName},
                {"HLSROOM", HLSRoomDao.Properties.FirstAddedInVersion11.columnName},
                {"HLSROOM", HLSRoomDao.Properties.SecondAddedInVersion11.columnName},
                {"HLSROOM", HLSRoomDao.Properties.ThirdAddedInVersion11.columnName},
                {"CONTACT", "LABEL"}, {"MESSAGE_CONVERSATION", "LABEL"}, {"APPLY_FRIEND", "LABEL"}};
        for (String[] column : later) {
            old.execSQL("ALTER TABLE " + column[0] + " DROP COLUMN " + column[1]);
        }
        // Version 8 makes the next open run the upgrade from 8.
        old.setVersion(8);
        old.close();

        // Opening the main session upgrades the old file; the common session's database serves as
        // the fresh reference, with 33 tables.
        SQLiteDatabase upgraded = ColorfulApplication.getDaoSession().getDatabase();
        SQLiteDatabase created = ColorfulApplication.getCommonDaoSession().getDatabase();
        assertEquals(DaoMaster.SCHEMA_VERSION, upgraded.getVersion());
        assertEquals(DaoMaster.SCHEMA_VERSION, created.getVersion());
        assertEquals(33, schema(created).size());
        assertEquals(schema(created), schema(upgraded));

        // TOPIC_NOTIFY, dropped above, works again after the upgrade.
        TopicNotifyManager.saveCommentNotify(notify(7, 1));
        assertEquals(1, TopicNotifyManager.getUnReadCommentNotifys(7).size());
    }
}
