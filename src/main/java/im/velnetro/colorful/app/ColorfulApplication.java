package im.velnetro.colorful.app;

import android.app.Application;
import android.content.Context;

/**
 * The application: holds the session of the logged-in user (token, user, roles), the address of
 * the chat server and the local databases.
 */
public class ColorfulApplication extends Application {
    private static ColorfulApplication instance;

    /** Address of the chat server, from the client-info answer or the login screen's debug box. */
    public static String chatIp;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static ColorfulApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static ColorfulApplication from(Context context) {
        return (ColorfulApplication) context.getApplicationContext();
    }

    // ---- session (lead) ----
    /** Session token from the last login or registration; "" before. */
    private static String token = "";

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        ColorfulApplication.token = token;
    }

    // ---- databases (db) ----
    private static im.velnetro.colorful.db.dao.DaoSession daoSession;
    private static im.velnetro.colorful.db.dao.DaoSession commonDaoSession;
    /** The application the cached sessions were opened for; a new one (as in tests) reopens them. */
    private static ColorfulApplication dbOwner;

    /** The session of the app's database ("colorful.db"), opened on first use. */
    public static synchronized im.velnetro.colorful.db.dao.DaoSession getDaoSession() {
        if (daoSession == null || dbOwner != instance) {
            daoSession = openDaoSession("colorful.db");
        }
        return daoSession;
    }

    /** The session of the database shared by all accounts ("colorful_common.db"): history accounts. */
    public static synchronized im.velnetro.colorful.db.dao.DaoSession getCommonDaoSession() {
        if (commonDaoSession == null || dbOwner != instance) {
            commonDaoSession = openDaoSession("colorful_common.db");
        }
        return commonDaoSession;
    }

    private static im.velnetro.colorful.db.dao.DaoSession openDaoSession(String name) {
        if (dbOwner != instance) {
            daoSession = null;
            commonDaoSession = null;
            dbOwner = instance;
        }
        android.database.sqlite.SQLiteDatabase db =
                new im.velnetro.colorful.db.dao.DevOpenHelper(instance, name, null).getWritableDatabase();
        return new im.velnetro.colorful.db.dao.DaoMaster(db).newSession();
    }
}
