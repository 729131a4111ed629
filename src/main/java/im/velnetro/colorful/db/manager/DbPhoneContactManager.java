/*
 * Thin static wrappers over the greenDAO PhoneContact DAO from ColorfulApplication's session:
 * insert one contact, insert a list, or load every row. Each catches and prints any exception and
 * logs its elapsed time, and getPhoneContactList returns null when loading fails.
 */
package im.velnetro.colorful.db.manager;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.PhoneContact;
import im.velnetro.colorful.util.LogUtil;

import java.util.List;

public class DbPhoneContactManager {

    private static final String TAG = DbPhoneContactManager.class.getSimpleName();

    public static void savePhoneContact(PhoneContact phoneContact) {
        long start = System.currentTimeMillis();
        try {
            ColorfulApplication.getDaoSession().getPhoneContactDao().insert(phoneContact);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug(TAG, "savePhoneContact() cost time " + (System.currentTimeMillis() - start));
    }

    public static void saveAllPhoneContactList(List<PhoneContact> phoneContactList) {
        long start = System.currentTimeMillis();
        try {
            // insertInTx inserts the whole list in one transaction, so a failure part-way leaves
            // none stored; the exception is only printed.
            ColorfulApplication.getDaoSession().getPhoneContactDao().insertInTx(phoneContactList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug(TAG, "saveAllPhoneContactList() cost time " + (System.currentTimeMillis() - start));
    }
    
    public static List<PhoneContact> getPhoneContactList() {
        long start = System.currentTimeMillis();
        List<PhoneContact> phoneContactList = null;
        try {
            // loadAll returns every stored contact with no filter or order.
            phoneContactList = ColorfulApplication.getDaoSession().getPhoneContactDao().loadAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug(TAG, "getPhoneContactList() cost time " + (System.currentTimeMillis() - start));
        return phoneContactList;
    }
}
