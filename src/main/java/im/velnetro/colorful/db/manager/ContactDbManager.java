/*
 * Stores and reads contacts per role in the application's greenDAO session, and tells registered
 * listeners about inserts (change type 0) and updates (change type 2). It is a lazily created
 * singleton, and its listener list is the only state it holds between calls. Queries are scoped by
 * the MyRoleId column. getContacts and updateContactInfo use the current role from
 * ColorfulApplication, while saveContact and deleteContact use the role stored on the contact.
 * Every database method catches exceptions and only prints them, so a failed write leaves no trace
 * for the caller.
 */
package im.velnetro.colorful.db.manager;

import com.umeng.analytics.MobclickAgent;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.db.dao.ContactDao;
import im.velnetro.colorful.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ContactDbManager {

    /**
     * Stays null until the first addListener call, which is why notify and remove check for null.
     */
    private ArrayList<ContactChangeListener> listeners;
    private static ContactDbManager instance = null;

    private ContactDbManager() {

    }

    /**
     * Synchronized so that racing first calls still create only one instance.
     */
    public static synchronized ContactDbManager getInstance() {
        if (instance == null) {
            instance = new ContactDbManager();
        }
        return instance;
    }

    /**
     * 通知联系人ui改变了
     */
    public void notifyContactChanged(int changeType, Contact contact) {
        // Listeners run synchronously on the caller's thread, in registration order.
        if (listeners != null) {
            for (ContactChangeListener listener : listeners) {
                listener.onContactChanged(changeType, contact);
            }
        }
    }

    public void deleteContactsByRole(long roleId) {
        try {
            long temp = System.currentTimeMillis();
            // Runs as a single SQL delete over every contact of the role; entities already loaded
            // in memory are not detached.
            ColorfulApplication.getDaoSession().getContactDao().queryBuilder().where(ContactDao.Properties.MyRoleId.eq(roleId)).buildDelete().executeDeleteWithoutDetachingEntities();
            LogUtil.debug("DbContactManager", "deleteAll() cost time " + (System.currentTimeMillis() - temp));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addListener(ContactChangeListener l) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // The contains check stops a listener registered twice from being notified twice.
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void updateContactInfo(Contact contact) {
        try {
            long t = System.currentTimeMillis();
            // Matches the id within the current role only; a null current role, or more than one
            // matching row in unique(), throws and is caught below.
            Contact exist = ColorfulApplication.getDaoSession().getContactDao().queryBuilder().where(ContactDao.Properties.Id.eq(contact.getId()), ContactDao.Properties.MyRoleId.eq(ColorfulApplication.getCurrentRole().getId())).unique();
            if (exist != null) {
                // Only these five fields are copied from the argument; every other column keeps
                // its stored value.
                exist.setSex(contact.getSex());
                exist.setLevel(contact.getLevel());
                exist.setNickename(contact.getNickename());
                exist.setImgPath(contact.getImgPath());
                exist.setTitle(contact.getTitle());
                ColorfulApplication.getDaoSession().getContactDao().update(exist);
                // Listeners receive the passed-in contact, not the updated stored row.
                notifyContactChanged(2, contact);
            }
            LogUtil.debug("DbContactManager", "updateContactinfos() cost time " + (System.currentTimeMillis() - t));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveContactList(List<Contact> contacts, long roleId) {
        try {
            long temp = System.currentTimeMillis();
            // Inserts only when the role has no contacts yet, so a second call for a role that
            // already has 5 rows writes nothing; this is an initial fill, not a merge.
            if (0 == ColorfulApplication.getDaoSession().getContactDao().queryBuilder().where(ContactDao.Properties.MyRoleId.eq(roleId)).count()) {
                // insertInTx writes the whole list in one transaction.
                ColorfulApplication.getDaoSession().getContactDao().insertInTx(contacts);
                LogUtil.debug("DbContactManager", "saveContactList() cost time " + (System.currentTimeMillis() - temp));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取联系人列表
     */
    public List<Contact> getContacts() {
        // Stays null when there is no current role or the query throws; a role with no rows gives
        // an empty list.
        List<Contact> contacts = null;
        long temp = System.currentTimeMillis();
        try {
            if (ColorfulApplication.getCurrentRole() != null)
                contacts = ColorfulApplication.getDaoSession().getContactDao().queryBuilder().where(ContactDao.Properties.MyRoleId.eq(ColorfulApplication.getCurrentRole().getId())).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug("DbContactManager", "getContacts() cost time " + (System.currentTimeMillis() - temp));
        return contacts;
    }

    /**
     * 移除联系人ui改变监听器
     */
    public void removeListener(ContactChangeListener l) {
        if (listeners != null && listeners.contains(l)) {
            listeners.remove(l);
        }
    }

    /**
     * 保存联系人数据
     */
    public void saveContact(Contact contact) {
        try {
            long temp = System.currentTimeMillis();
            // The duplicate check uses the pair of role id and contact id, so the same contact id
            // may exist under another role.
            Contact e = ColorfulApplication.getDaoSession().getContactDao().queryBuilder().where(ContactDao.Properties.MyRoleId.eq(contact.getMyRoleId()), ContactDao.Properties.Id.eq(contact.getId())).unique();
            if (e == null) {
                // The analytics event is counted only for contacts that are new, and it is sent
                // before the insert.
                MobclickAgent.onEventValue(ColorfulApplication.getAppContext(), "AddFriend", null, 1);
                ColorfulApplication.getDaoSession().getContactDao().insert(contact);
                notifyContactChanged(0, contact);
            }
            LogUtil.debug("DbContactManager", "saveContact() cost time " + (System.currentTimeMillis() - temp));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从数据库中删除联系人数据
     */
    public void deleteContact(Contact contact) {
        try {
            long temp = System.currentTimeMillis();
            // Removes the matching row without notifying listeners.
            ColorfulApplication.getDaoSession().getContactDao().queryBuilder().where(ContactDao.Properties.MyRoleId.eq(contact.getMyRoleId()), ContactDao.Properties.Id.eq(contact.getId())).buildDelete().executeDeleteWithoutDetachingEntities();
            LogUtil.debug("DbContactManager", "deleteContact() cost time " + (System.currentTimeMillis() - temp));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
