/*
 * Caches per-role profile strings, keyed by the viewing role (myRoleId) and the target role. Both
 * lookups go through loadRoleProfile, which queries by role id when it is non-zero and otherwise
 * by nickname. saveRoleProfile validates its input, then updates the stored row for the same pair
 * or inserts a new one.
 */
package im.velnetro.colorful.db.manager;

import android.text.TextUtils;
import android.util.Log;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.LocalRoleProfile;
import im.velnetro.colorful.db.dao.LocalRoleProfileDao;
import im.velnetro.colorful.util.LogUtil;

public class RoleProfileManager {


	/**
	 * No nickname is passed, so a roleId of 0 matches nothing and returns null.
	 */
	public static String getRoleProfile(long currentRoleId, long roleId) {
		return loadRoleProfile(currentRoleId, roleId, null);
	}


	private static String loadRoleProfile(long currentRoleId, long roleId, String nickName) {
		LocalRoleProfile profile = null;
		try {
			long start = System.currentTimeMillis();
			if (roleId != 0) {


				// unique() throws when more than one row matches. The catch then leaves profile
				// null, so duplicate rows read as a missing profile.
				profile = ColorfulApplication.getDaoSession().getLocalRoleProfileDao().queryBuilder()
						.where(LocalRoleProfileDao.Properties.myRoleId.eq(currentRoleId), LocalRoleProfileDao.Properties.roleId.eq(roleId)).unique();
			} else if (!TextUtils.isEmpty(nickName)) {


				// The nickname is matched with SQL LIKE, so % and _ in the name act as wildcards.
				profile = ColorfulApplication.getDaoSession().getLocalRoleProfileDao().queryBuilder()
						.where(LocalRoleProfileDao.Properties.myRoleId.eq(currentRoleId), LocalRoleProfileDao.Properties.roleNickName.like(nickName)).unique();
			}
			long end = System.currentTimeMillis();
			LogUtil.debug("DbRoleProfileManager", "getRoleProfile() cost tims " + (end - start));
		} catch (Exception e) {
			e.printStackTrace();
		}


		return profile == null ? null : profile.getProfileStr();
	}


	public static String getRoleProfileByNickName(long currentRoleId, String nickName) {
		// A roleId of 0 forces the nickname branch. An empty or null nickName returns null without
		// querying.
		return loadRoleProfile(currentRoleId, 0, nickName);
	}


	public static void saveRoleProfile(LocalRoleProfile profile) {
		if (profile == null) {
			return;
		}
		// Each check logs and returns without writing, so a rejected profile is not stored and the
		// caller is not told.
		if (profile.getMyRoleId() == 0) {
			Log.e("saveRoleProfile", "currentRoleId should not be 0L.");
			return;
		}
		if (profile.getRoleId() == 0) {
			Log.e("saveRoleProfile", "roleId should not be 0L.");
			return;
		}
		if (profile.getRoleNickName() == null || profile.getRoleNickName().equals("")) {
			Log.e("saveRoleProfile", "nickName should not be null or \"\".");
			return;
		}
		try {
			long start = System.currentTimeMillis();
			LocalRoleProfile _profile;
			_profile = ColorfulApplication.getDaoSession().getLocalRoleProfileDao().queryBuilder()
					.where(LocalRoleProfileDao.Properties.myRoleId.eq(profile.getMyRoleId()), LocalRoleProfileDao.Properties.roleId.eq(profile.getRoleId())).unique();
			// This is an upsert keyed on (myRoleId, roleId). On update, only the nickname and
			// profile text are copied onto the stored row, so other fields of the passed object
			// are not written.
			if (_profile == null) {
				ColorfulApplication.getDaoSession().getLocalRoleProfileDao().insert(profile);
			} else {
				_profile.setRoleNickName(profile.getRoleNickName());
				_profile.setProfileStr(profile.getProfileStr());
				ColorfulApplication.getDaoSession().getLocalRoleProfileDao().update(_profile);
			}
			long end = System.currentTimeMillis();
			LogUtil.debug("DbRoleProfileManager", "saveRoleProfile() cost time " + (end - start));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
