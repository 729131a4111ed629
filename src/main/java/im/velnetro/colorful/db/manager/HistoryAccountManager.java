/*
 * Reads and writes saved account rows through the common DAO session. Each static call stands
 * alone: reads return null on error, and writes print the stack trace and carry on.
 */
package im.velnetro.colorful.db.manager;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.HistoryAccount;
import im.velnetro.colorful.db.dao.HistoryAccountDao;

import java.util.List;

public class HistoryAccountManager {

    public static List<HistoryAccount> getHistoryAccounts(String myUid) {
        List<HistoryAccount> accounts = null;
        try {
            // There is no filter, so this returns every stored row, highest rid first. A failed
            // query leaves the null initial value as the result.
            accounts = ColorfulApplication.getCommonDaoSession().getHistoryAccountDao().queryBuilder().orderDesc(HistoryAccountDao.Properties.rid).list();
        } catch (Exception ignored) {

        }
        return accounts;
    }

    public static boolean deleteHistoryAccount(HistoryAccount ha) {
        try {
            ColorfulApplication.getCommonDaoSession().getHistoryAccountDao().delete(ha);
            // true only means the delete did not throw, and false only signals an exception.
            return true;
        } catch (Exception ignored) {

        }
        return false;
    }

    public static void saveHistoryAccount(HistoryAccount ha) {
        try {
            // insertOrReplace overwrites any row that has the same primary key, so saving the same
            // key twice keeps only the later values.
            ColorfulApplication.getCommonDaoSession().getHistoryAccountDao().insertOrReplace(ha);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void updateHistoryAccountAvatar(String uid, String userImg) {
        try {
            // SQL LIKE treats % and _ in uid as wildcards. Only the first matching row gets the
            // new image, and when nothing matches no write happens.
            List<HistoryAccount> accounts = ColorfulApplication.getCommonDaoSession().getHistoryAccountDao().queryBuilder().where(HistoryAccountDao.Properties.uid.like(uid)).list();
            if (accounts != null && accounts.size() > 0) {
                HistoryAccount ha = accounts.get(0);
                ha.setUserImg(userImg);
                ColorfulApplication.getCommonDaoSession().getHistoryAccountDao().update(ha);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
