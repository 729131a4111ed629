/*
 * Caches the clubs each role belongs to, and each club's member list, in local greenDAO tables.
 * saveClub and deleteClub identify a club row by club Id together with role Id, so one club can
 * appear once per role. Member rows keep the full ClubMember as JSON text; they are looked up by
 * club and searched by substring. Every method catches and prints storage errors, and the list
 * getters return null rather than an empty list when a query throws.
 */
package im.velnetro.colorful.db.manager;

import com.velnetro.api.domain.ClubMember;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.LocalClub;
import im.velnetro.colorful.db.bean.LocalClubMember;
import im.velnetro.colorful.db.dao.LocalClubDao;
import im.velnetro.colorful.db.dao.LocalClubMemberDao;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.colorful.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织
 * 
 * 包括保存、查询、删除、更新本地组织、组织成员等操作
 * 
 */
public class ClubManager {

	/**
	 * Reads the current role from ColorfulApplication on every call, so the result follows
	 * whichever role is active at that moment.
	 */
	public static List<LocalClub> getClubs() {
		long start = System.currentTimeMillis();
		List<LocalClub> clubs = null;
		try {
			clubs = ColorfulApplication.getDaoSession().getLocalClubDao().queryBuilder()
					.where(LocalClubDao.Properties.Roleid
									.eq(ColorfulApplication.getCurrentRole().getId())).list();

		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtil.debug("DbClubManager", "getClubs() cost time " + (System.currentTimeMillis() - start));
		return clubs;
	}

	public static void saveClub(LocalClub club) {
		long start = System.currentTimeMillis();
		try {
			// Insert only. When a row for this club and role already exists, it is left as stored,
			// and none of club's other fields are copied onto it.
			LocalClub db = ColorfulApplication.getDaoSession().getLocalClubDao().queryBuilder().where(LocalClubDao.Properties.Id.eq(club.getId()), LocalClubDao.Properties.Roleid.eq(club.getRoleid())).unique();
			if (db == null) {
				ColorfulApplication.getDaoSession().getLocalClubDao().insert(club);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtil.debug("DbClubManager", "saveClub() cost time " + (System.currentTimeMillis() - start));
	}

	public static void deleteClub(long cid, long rid) {
		long start = System.currentTimeMillis();
		try {
			ColorfulApplication.getDaoSession().getLocalClubDao().queryBuilder()
					.where(LocalClubDao.Properties.Roleid
									.eq(rid),
							LocalClubDao.Properties.Id.eq(cid)).buildDelete().executeDeleteWithoutDetachingEntities();
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtil.debug("DbClubManager", "deleteClub() cost time " + (System.currentTimeMillis() - start));
	}

	/**
	 * Matches on Id alone, so it returns the rows of every role that holds this club.
	 */
	public static List<LocalClub> getClubById(long id) {
		long start = System.currentTimeMillis();
		List<LocalClub> clubs = null;
		try {
			clubs = ColorfulApplication.getDaoSession().getLocalClubDao().queryBuilder()
					.where(LocalClubDao.Properties.Id.eq(id)).list();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		LogUtil.debug("DbClubManager", "getClubById() cost time " + (System.currentTimeMillis() - start));
		return clubs;
	}

	public static void deleteClubsByRid(long rid) {
		long start = System.currentTimeMillis();
		try {
			ColorfulApplication.getDaoSession().getLocalClubDao().queryBuilder()
					.where(LocalClubDao.Properties.Roleid
									.eq(rid)).buildDelete().executeDeleteWithoutDetachingEntities();
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtil.debug("DbClubManager", "deleteClubsByRid() cost time " + (System.currentTimeMillis() - start));
	}

	public static void updateClubImg(LocalClub club) {
		try {
			long start = System.currentTimeMillis();
			// Finds the row by Id only and copies just imgPath. unique() throws when several roles
			// hold the club, and the catch then skips the update.
			LocalClub l = ColorfulApplication.getDaoSession().getLocalClubDao().queryBuilder()
					.where(LocalClubDao.Properties.Id.eq(club.getId())).unique();
			l.setImgPath(club.getImgPath());
			ColorfulApplication.getDaoSession().getLocalClubDao().update(l);
			LogUtil.debug("DbClubManager", "updateClubImg() cost time " + (System.currentTimeMillis() - start));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void saveMembers(List<ClubMember> members, long cid) {
		long start = System.currentTimeMillis();
		List<LocalClubMember> clubMembers = new ArrayList<LocalClubMember>();

		// Conversion runs outside the try, so an exception here reaches the caller, while a
		// storage failure below is only printed.
		for (ClubMember member : members) {
			LocalClubMember m = new LocalClubMember();
			m.setCid(cid);
			// The member's role id becomes the row key, so a member saved again replaces its
			// earlier row through insertOrReplaceInTx.
			m.setId(member.getRole().getId());
			m.setContent(JsonUtil.ArticleSerializer.serialize(member));
			clubMembers.add(m);
		}

		try {
			ColorfulApplication.getDaoSession().getLocalClubMemberDao().insertOrReplaceInTx(clubMembers);
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtil.debug("DbClubManager", "saveMembers() cost time " + (System.currentTimeMillis() - start));
	}

	public static ArrayList<ClubMember> getMembers(long cid, String key) {
		long start = System.currentTimeMillis();
		ArrayList<ClubMember> members = null;
		List<LocalClubMember> dbMembers = null;
		try {
			// The search runs LIKE against the serialized JSON, so key can match field names as
			// well as values. Key "ab" becomes "%ab%", and a null key becomes "%null%" through
			// string concatenation.
			dbMembers = ColorfulApplication.getDaoSession().getLocalClubMemberDao().queryBuilder()
					.where(LocalClubMemberDao.Properties.Cid.eq(cid),
							LocalClubMemberDao.Properties.Content.like("%" + key + "%")).list();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// dbMembers stays null only when the query threw, so a null return means failure, while no
		// match gives an empty list.
		if (dbMembers != null) {
			members = new ArrayList<ClubMember>();
			for (LocalClubMember member : dbMembers) {
				ClubMember cm = JsonUtil.ArticleSerializer.deserialize(member.getContent(), ClubMember.class);
				members.add(cm);
			}
			LogUtil.debug("DbClubManager", "getMembers() cost time " + (System.currentTimeMillis() - start));
		}
		return members;
	}

	/**
	 * rid is compared with Id, which saveMembers fills with the member's role id.
	 */
	public static void deleteMembers(long cid, long rid) {
		try {
			long start = System.currentTimeMillis();
			ColorfulApplication.getDaoSession().getLocalClubMemberDao().queryBuilder()
					.where(LocalClubMemberDao.Properties.Cid
									.eq(cid),
							LocalClubMemberDao.Properties.Id
									.eq(rid)).buildDelete()
					.executeDeleteWithoutDetachingEntities();
			LogUtil.debug("DbClubManager", "deleteMembers() cost time " + (System.currentTimeMillis() - start));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
