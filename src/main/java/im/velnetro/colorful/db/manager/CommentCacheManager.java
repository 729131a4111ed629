/*
 * Keeps unsent comment drafts in the greenDAO session, one per role, target and type.
 * saveOrUpdateCache is the single write path and treats empty text as a request to drop the draft.
 * getCommentCache is the lookup that both the readers and the writer rely on.
 */
package im.velnetro.colorful.db.manager;

import android.text.TextUtils;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.CommentCache;
import im.velnetro.colorful.db.dao.CommentCacheDao;
import im.velnetro.colorful.util.LogUtil;

public class CommentCacheManager {


	public static void saveOrUpdateCache(CommentCache c) {
		try {
			long start = System.currentTimeMillis();
			// An empty or null draft deletes the stored row instead of saving blank text, so
			// getCommentContent then returns null.
			if (TextUtils.isEmpty(c.getContent())) {
				deleteCommentCache(c.getRoleId(), c.getTargetId(), c.getType());
			} else {
				CommentCache db = getCommentCache(c.getRoleId(), c.getTargetId(), c.getType());
				if (db == null) {
					ColorfulApplication.getDaoSession().getCommentCacheDao().insert(c);
				} else {
					// Only the content is copied onto the stored row; its key and other fields
					// stay as they were.
					db.setContent(c.getContent());
					ColorfulApplication.getDaoSession().getCommentCacheDao().update(db);
				}
			}

			LogUtil.debug("DbCommentCacheManager", "saveOrUpdate() cost time " + (System.currentTimeMillis() - start));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null both when no draft exists and when the lookup fails.
	 */
	public static String getCommentContent(long rid, long targetId, int type) {
		String content = null;
		try {
			CommentCache c = getCommentCache(rid, targetId, type);
			if (c != null) {
				content = c.getContent();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return content;
	}

	public static CommentCache getCommentCache(long rid, long targetId, int type) {
		try {
			long start = System.currentTimeMillis();
			CommentCache c = null;
			// limit(1) means unique() sees at most one row, so duplicate drafts for the same
			// triple still yield the first one instead of an exception.
			c = ColorfulApplication.getDaoSession()
					.getCommentCacheDao()
					.queryBuilder()
					.where(CommentCacheDao.Properties.RoleId.eq(rid), CommentCacheDao.Properties.TargetId.eq(targetId), CommentCacheDao.Properties.Type.eq(type))
					.limit(1).unique();

			LogUtil.debug("DbCommentCacheManager", "getCommentCache() cost time " + (System.currentTimeMillis() - start));

			if (c != null) {
				return c;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Matches on the same three fields used by getCommentCache.
	 */
	public static void deleteCommentCache(long rid, long targetId, int type) {
		try {
			long start = System.currentTimeMillis();
			ColorfulApplication.getDaoSession().getCommentCacheDao().queryBuilder()
					.where(CommentCacheDao.Properties.RoleId.eq(rid), CommentCacheDao.Properties.TargetId.eq(targetId), CommentCacheDao.Properties.Type.eq(type))
					.buildDelete().executeDeleteWithoutDetachingEntities();
			LogUtil.debug("DbCommentCacheManager", "deleteCommentCache() cost time " + (System.currentTimeMillis() - start));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
