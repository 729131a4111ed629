/*
 * Loads every contact from the contact database in the background and sets each one's check state
 * for the chooser's mode. Each contact is then filed into the activity's per-letter section lists.
 * Back on the UI thread, the non-empty sections are appended in sectionLetters order to
 * sortedContacts and their letters are recorded in sectionTitles. A new adapter and item click
 * listener are then set on the list view.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import im.velnetro.colorful.adapter.ContactsAdapter;
import im.velnetro.colorful.bean.GroupChatMember;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.db.manager.ContactDbManager;

import java.util.ArrayList;
import java.util.List;

class ContactsLoadTask extends AsyncTask {

    final ContactsChooseActivity activity;

    ContactsLoadTask(ContactsChooseActivity activity) {
        this.activity = activity;
    }

    /**
     * 加载和整理全部联系人
     */
    protected List<Contact> loadContacts(Object... params) {
        // Runs on the worker thread; a null result skips both the filing loop here and the list
        // setup later.
        List<Contact> contacts = ContactDbManager.getInstance().getContacts();
        if (contacts != null) {
            for (int i = 0; i < contacts.size(); i++) {
                Contact contact = contacts.get(i);
                //0：不可更改，1：已选中，2：未选中
                contact.setIsChecked(2);
                // Mode 1 locks the single extraContact. Mode 2 locks current group members,
                // matched by rid, and mode 5 locks ids found in clubIds. Modes 3 and 6 check ids
                // found in selectedContacts or cloudFileIds and add those contacts to
                // selectedList. Any other mode leaves every contact unchecked.
                switch (activity.fromType) {
                    case 1:
                        if (contact.getId() == activity.extraContact.getId()) {
                            contact.setIsChecked(0);
                        }
                        break;
                    case 2:
                        for (GroupChatMember member : activity.groupMembers) {
                            if (contact.getId() == member.rid) {
                                contact.setIsChecked(0);
                                break;
                            }
                        }
                        break;
                    case 3:
                        for (Contact contact2 : activity.selectedContacts) {
                            if (contact.getId() == contact2.getId()) {
                                contact.setIsChecked(1);
                                activity.selectedList.add(contact);
                                break;
                            }
                        }
                        break;
                    case 5:
                        for (Long clubId : activity.clubIds) {
                            if (contact.getId() == clubId) {
                                contact.setIsChecked(0);
                                break;
                            }
                        }
                        break;
                    case 6:
                        for (String cloudId : activity.cloudFileIds) {
                            // Cloud ids are strings, so the id is compared as its decimal text; id
                            // 42 matches "42" but not "042".
                            if (String.valueOf(contact.getId()).equals(cloudId)) {
                                contact.setIsChecked(1);
                                activity.selectedList.add(contact);
                                break;
                            }
                        }
                        break;
                }
                // A contact whose title has no section list is filed under "#".
                ArrayList<Contact> list = activity.sectionMap.get(contact.getTitle());
                if (list == null) {
                    list = activity.sectionMap.get("#");
                }
                // This appends to the activity's shared sectionMap from the worker thread.
                list.add(contact);
            }
        }
        return contacts;
    }

    /**
     * 字母排序、创建adapter并显示列表
     */
    protected void populateContacts(List<Contact> contacts) {
        if (contacts != null) {
            // Walking sectionLetters fixes the display order, and a letter gets a title only when
            // its list is non-empty, so sectionTitles matches the groups in sortedContacts.
            for (int i = 0; i < activity.sectionLetters.length; i++) {
                ArrayList<Contact> list = activity.sectionMap.get(activity.sectionLetters[i]);
                if (list.size() > 0) {
                    activity.sectionTitles.add(activity.sectionLetters[i]);
                    activity.sortedContacts.addAll(list);
                }
            }
            activity.adapter = new ContactsAdapter(activity, activity.mLayoutInflater, activity.sortedContacts, true);
            activity.contactListView.setAdapter(activity.adapter);
            activity.contactListView.setOnItemClickListener(activity.itemClickListener);
            // In this loader only modes 3 and 6 add to selectedList, so only they redraw the
            // selected strip.
            if (activity.fromType == 3 || activity.fromType == 6) {
                activity.refreshSelected(activity.selectedList);
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadContacts(params);
    }

    @Override
    protected void onPostExecute(Object o) {
        // Casts the raw result back to the list returned by loadContacts.
        populateContacts((List<Contact>) o);
    }
}
