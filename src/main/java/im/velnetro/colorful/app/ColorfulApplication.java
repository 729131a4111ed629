/*
 * Holds process-wide state behind static accessors: the signed-in session (token, user id, role
 * list and current role), a list of live activities, and cached database sessions. Every session
 * accessor first calls loadSession, which copies the saved values from PrefsUtil once per
 * Application instance; setters then write both memory and preferences. Lifecycle callbacks
 * registered in an instance initializer fill the live-activity list, and getTopActivity reads it.
 * Database sessions open lazily and are reopened whenever a new Application instance replaces the
 * one they were opened for.
 */
package im.velnetro.colorful.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.util.PrefsUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The application: holds the session of the logged-in user (token, user, roles), the address of
 * the chat server and the local databases.
 */
public class ColorfulApplication extends Application {
    /**
     * Set in onCreate. loadSession and the database getters compare against it to tell whether
     * their cached values belong to the current application.
     */
    private static ColorfulApplication instance;

    /** Address of the chat server, from the client-info answer or the login screen's debug box. */
    public static String chatIp;

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before the static accessors are used; until then instance is null and
        // getTopActivity returns null.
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

    // ---- session ----
    // The session lives in memory and in PrefsUtil ("token", "user_id", "current_role_id",
    // "user_roles"), so that a new process (TransitionImageActivity -> LaunchMainRunnable) finds it.
    /** Session token from the last login or registration; "" before. */
    private static String token = "";
    /** Id of the signed-in user (account), 0 before. */
    private static long userId;
    /**
     * Restored at load by looking up the saved current_role_id among the saved roles, so it stays
     * null when that id is not in the list.
     */
    private static UserRole currentRole;
    /** The roles of the user, one per joined world. */
    private static List<UserRole> userRoles = new ArrayList<UserRole>();
    /** The application the values above were read for; a new one (as in tests) reads them again. */
    private static ColorfulApplication sessionOwner;

    /** Activities of this process that are created and not yet destroyed, oldest first. */
    private final List<Activity> liveActivities = new ArrayList<Activity>();

    {
        // The callbacks are registered from the instance initializer, so they are in place before
        // onCreate and see every activity created in this process.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // The list is locked here, in release and in getTopActivity, so a reader never
                // sees it part-way through a change.
                synchronized (liveActivities) {
                    liveActivities.add(activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removal goes through release, the same path screens and fragments use to drop
                // themselves.
                release(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** Reads the saved session once per application. */
    private static synchronized void loadSession() {
        // Loading happens only when the recorded owner differs from the current instance. Once
        // onCreate has set instance, the first accessor call reads the preferences and later calls
        // return at once.
        if (sessionOwner == instance) {
            return;
        }
        sessionOwner = instance;
        token = PrefsUtil.getString("token", "");
        userId = PrefsUtil.getLong("user_id", 0);
        // The list is replaced, not cleared, so a list handed out earlier by getUserRoles keeps
        // its contents.
        userRoles = new ArrayList<UserRole>();
        String roles = PrefsUtil.getString("user_roles", null);
        if (roles != null) {
            // Reads back the JSON array that switchRole or setUserRoles wrote, as UserRole[].
            userRoles.addAll(Arrays.asList(new Gson().fromJson(roles, UserRole[].class)));
        }
        // Roles must be loaded before this line because the current role is found by id among
        // them; a saved id of 0 or one missing from the list leaves it null. The nested
        // loadSession call returns at once because sessionOwner is already set.
        currentRole = getInterestByRoleId(PrefsUtil.getLong("current_role_id", 0));
    }

    public static synchronized String getToken() {
        loadSession();
        return token;
    }

    public static synchronized void setToken(String token) {
        loadSession();
        ColorfulApplication.token = token;
        PrefsUtil.putString("token", token);
    }

    /** Id of the signed-in user, 0 when nobody is signed in. */
    public static synchronized Long getUid() {
        loadSession();
        // The long field is boxed on return, so the result is never null.
        return userId;
    }

    /** Sets the signed-in user; null signs out, dropping token, user, roles and current role. */
    public static synchronized void setUserId(String id) {
        loadSession();
        // Signing out clears memory and all four session keys. The login_username and logout
        // preferences are left as they are.
        if (id == null) {
            token = "";
            userId = 0;
            currentRole = null;
            userRoles = new ArrayList<UserRole>();
            PrefsUtil.remove("token");
            PrefsUtil.remove("user_id");
            PrefsUtil.remove("current_role_id");
            PrefsUtil.remove("user_roles");
        } else {
            // Long.parseLong throws NumberFormatException for a non-numeric id. The token and
            // roles are not touched on this path.
            userId = Long.parseLong(id);
            PrefsUtil.putLong("user_id", userId);
        }
    }

    /** The account name the user signed in with (the saved login username). */
    public static String getAccountName() {
        // Read straight from the preferences without loadSession, since it is not part of the
        // cached session.
        return PrefsUtil.getString("login_username", null);
    }

    /** The role the user is acting as, null before one is chosen. */
    public static synchronized UserRole getCurrentRole() {
        loadSession();
        return currentRole;
    }

    /** Id of the current role, 0 when there is none. */
    public static synchronized long getCurrentRoleId() {
        loadSession();
        // A role without an id counts as 0, the same value as having no role.
        return currentRole == null || currentRole.getId() == null ? 0 : currentRole.getId();
    }

    /**
     * Makes the role the current one and adds it to the role list (replacing the entry with its
     * id). With save the choice is also written to the preferences and the session counts as
     * logged in, so it survives a restart; without, it lasts for this process only.
     */
    public static synchronized void switchRole(UserRole role, boolean save) {
        loadSession();
        currentRole = role;
        // Example: with roles 5 and 7 stored, switching to role 7 replaces the stored 7 in place
        // and keeps the order, while role 9 would be appended. A role with a null id is looked up
        // as 0.
        UserRole old = getInterestByRoleId(role.getId() == null ? 0 : role.getId());
        if (old != null) {
            userRoles.set(userRoles.indexOf(old), role);
        } else {
            userRoles.add(role);
        }
        // When present, the role's uid becomes the signed-in user id, even without save.
        if (role.getUid() != null) {
            userId = role.getUid();
        }
        // Without save none of these keys change, so a restart restores the previously saved role
        // and role list.
        if (save) {
            PrefsUtil.putLong("current_role_id", getCurrentRoleId());
            PrefsUtil.putLong("user_id", userId);
            PrefsUtil.putString("user_roles", new Gson().toJson(userRoles));
            PrefsUtil.putBoolean("logout", false);
        }
    }

    /** The roles of the user; empty before they are known. */
    public static synchronized List<UserRole> getUserRoles() {
        loadSession();
        // Returns the live list, not a copy. Changes made through it alter the session in memory
        // but not the preferences.
        return userRoles;
    }

    /** Replaces the role list (kept in the preferences too). */
    public static synchronized void setUserRoles(List<UserRole> roles) {
        loadSession();
        // A copy is stored, so later changes to the caller's list do not reach the session; null
        // becomes an empty list.
        userRoles = roles == null ? new ArrayList<UserRole>() : new ArrayList<UserRole>(roles);
        PrefsUtil.putString("user_roles", new Gson().toJson(userRoles));
    }

    /** The user's role with this id (its world is read from it), or null. */
    public static synchronized UserRole getInterestByRoleId(long roleId) {
        loadSession();
        for (UserRole role : userRoles) {
            // Roles with a null id are skipped; the first match wins.
            if (role.getId() != null && role.getId() == roleId) {
                return role;
            }
        }
        return null;
    }

    /** The user's role in the world with this name, or null when the user has not joined it. */
    public static synchronized UserRole getInterestByName(String interestName) {
        loadSession();
        for (UserRole role : userRoles) {
            // A null name never matches.
            if (interestName != null && interestName.equals(role.getInterestName())) {
                return role;
            }
        }
        return null;
    }

    /** Id of the user's role in the world, 0 when the user has not joined it. */
    public static synchronized long getRoleIdForInterest(long interestId) {
        loadSession();
        for (UserRole role : userRoles) {
            // Only a role with both interestId and id set can match; the first such role wins.
            if (role.getInterestId() != null && role.getInterestId() == interestId && role.getId() != null) {
                return role.getId();
            }
        }
        return 0;
    }

    /** The "via interest" value of a friend request: the id of the user's role in that world. */
    public static String getInterestParam(long interestId) {
        // Gives "0" when the user has not joined the world.
        return String.valueOf(getRoleIdForInterest(interestId));
    }

    /** The newest activity that is created and not yet destroyed, or null. */
    public static Activity getTopActivity() {
        if (instance == null) {
            return null;
        }
        synchronized (instance.liveActivities) {
            int size = instance.liveActivities.size();
            // Activities are appended on creation, so the last element is the most recently
            // created one that is still alive.
            return size == 0 ? null : instance.liveActivities.get(size - 1);
        }
    }

    /**
     * Drops what the application holds for the owner (a screen or fragment being destroyed): the
     * only such reference is an activity's place in the live list.
     */
    public void release(Object owner) {
        synchronized (liveActivities) {
            // Removing an object that is not in the list has no effect, so releasing a fragment or
            // an already released activity changes nothing.
            liveActivities.remove(owner);
        }
    }

    // ---- databases (db) ----
    private static im.velnetro.colorful.db.dao.DaoSession daoSession;
    /**
     * Both cached sessions are tied to dbOwner, and openDaoSession clears both when the owner
     * changes.
     */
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
        // Clearing both caches here keeps them consistent. After the application instance changes,
        // opening either database also drops the other's session, so its getter reopens it on next
        // use.
        if (dbOwner != instance) {
            daoSession = null;
            commonDaoSession = null;
            dbOwner = instance;
        }
        // Each call builds a new helper and writable database, and the null checks in the getters
        // limit this to once per database per application.
        android.database.sqlite.SQLiteDatabase db =
                new im.velnetro.colorful.db.dao.DevOpenHelper(instance, name, null).getWritableDatabase();
        return new im.velnetro.colorful.db.dao.DaoMaster(db).newSession();
    }
}
