/*
 * Loads phone contacts off the main thread and passes them to the add-contacts screen.
 * doInBackground reads from the local database, and onPostExecute hands the list to showContacts
 * on the main thread.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import im.velnetro.colorful.db.bean.PhoneContact;
import im.velnetro.colorful.db.manager.DbPhoneContactManager;
import im.velnetro.colorful.util.ContactLoader;
import im.velnetro.colorful.util.PrefsUtil;

import java.util.List;

class PhoneContactLoadTask extends AsyncTask<Object, Object, List<PhoneContact>> {
    final AddPhoneContactsActivity activity;

    PhoneContactLoadTask(AddPhoneContactsActivity activity) {
        this.activity = activity;
    }

    protected List<PhoneContact> loadContacts(Object... params) {
        List<PhoneContact> list = DbPhoneContactManager.getPhoneContactList();
        // When the database holds no contacts, the device address book is read through
        // ContactLoader and saved, so later runs read the stored copy.
        if (list == null || list.size() == 0) {
            list = ContactLoader.readPhoneContacts(activity);
            DbPhoneContactManager.saveAllPhoneContactList(list);
        }
        // The read_contact_first preference is set to false on every run, whether the contacts
        // came from the database or the device.
        PrefsUtil.putBoolean("read_contact_first", false);
        return list;
    }

    protected void deliverContacts(List<PhoneContact> result) {
        activity.showContacts(result);
        super.onPostExecute(result);
    }

    @Override
    protected List<PhoneContact> doInBackground(Object... params) {
        return loadContacts(params);
    }

    @Override
    protected void onPostExecute(List<PhoneContact> result) {
        deliverContacts(result);
    }
}
