/*
 * Callback contract through which contact database changes reach registered UI listeners.
 */
package im.velnetro.colorful.db.manager;

import im.velnetro.colorful.db.bean.Contact;

public interface ContactChangeListener {

    /**
     * 通知联系人ui改变了
     *
     * @param contact    当前更改的联系人
     */
    void onContactChanged(int changeType, Contact contact);
}
