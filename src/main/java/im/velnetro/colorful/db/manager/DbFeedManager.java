/*
 * Tracks feeds a role posts from this device through their sending lifecycle. insertLocalFeed
 * stores a feed as SEND_SENDING and returns its local id; updateFeedSendingStatus later records
 * the server result on that row, and getUnsentFeeds lists the rows still sending or failed. Feeds
 * are filtered by both rid and roleType, and database errors are printed and swallowed everywhere
 * except in insertLocalFeed.
 */
package im.velnetro.colorful.db.manager;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.LocalFeed;
import im.velnetro.colorful.db.dao.LocalFeedDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers over the feeds kept on the device (LocalFeed). Failures are printed only.
 */
public class DbFeedManager {
    /** sendStatus values. */
    public static final int SEND_OK = 0;
    public static final int SEND_SENDING = 1;
    public static final int SEND_FAILED = 2;

    /**
     * Records the outcome of sending the local feed localId of role rid: on success it takes the
     * server's feed id and SEND_OK, otherwise SEND_FAILED. Does nothing when there is no such feed.
     */
    public static void updateFeedSendingStatus(boolean success, long localId, long feedId, long rid, int roleType) {
        try {
            // Matching on rid and roleType as well as the local id leaves feeds of other roles
            // untouched; unique throws, and is caught, if more than one row matches.
            LocalFeed feed = ColorfulApplication.getDaoSession().getLocalFeedDao().queryBuilder()
                    .where(LocalFeedDao.Properties.Id.eq(localId), LocalFeedDao.Properties.Rid.eq(rid),
                            LocalFeedDao.Properties.RoleType.eq(roleType))
                    .unique();
            if (feed != null) {
                if (success) {
                    // On failure the stored feedId is left as it was.
                    feed.setFeedId(feedId);
                }
                feed.setSendStatus(success ? SEND_OK : SEND_FAILED);
                ColorfulApplication.getDaoSession().getLocalFeedDao().update(feed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Deletes the stored copy of the server feed feedId of role rid. */
    public static void deleteFeedByFeedId(long feedId, long rid, int roleType) {
        try {
            ColorfulApplication.getDaoSession().getLocalFeedDao().queryBuilder()
                    .where(LocalFeedDao.Properties.FeedId.eq(feedId), LocalFeedDao.Properties.Rid.eq(rid),
                            LocalFeedDao.Properties.RoleType.eq(roleType))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Stores a feed of role rid that is being sent (content: the feed as JSON); returns its local id. */
    public static long insertLocalFeed(long rid, int roleType, String content) {
        LocalFeed feed = new LocalFeed();
        feed.setRid(rid);
        feed.setRoleType(roleType);
        feed.setSendStatus(SEND_SENDING);
        feed.setContent(content);
        // Not wrapped in try, so a failed insert reaches the caller; the returned value is the new
        // row's key.
        return ColorfulApplication.getDaoSession().getLocalFeedDao().insert(feed);
    }

    /** The feeds of role rid still sending or failed, newest first; empty on failure. */
    public static List<LocalFeed> getUnsentFeeds(long rid, int roleType) {
        try {
            return ColorfulApplication.getDaoSession().getLocalFeedDao().queryBuilder()
                    .where(LocalFeedDao.Properties.Rid.eq(rid), LocalFeedDao.Properties.RoleType.eq(roleType),
                            LocalFeedDao.Properties.SendStatus.notEq(SEND_OK))
                    .orderDesc(LocalFeedDao.Properties.Id).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<LocalFeed>();
    }

    /** Deletes the local feed with this local id. */
    public static void deleteFeedById(long id) {
        try {
            // Deletes by primary key; an unknown id deletes nothing.
            ColorfulApplication.getDaoSession().getLocalFeedDao().deleteByKey(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
