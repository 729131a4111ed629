/*
 * Finds registered friends in the phone's address book. onCreate wires the search bar and the
 * list, then runs PhoneContactLoadTask; its result reaches showContacts, which uploads the numbers
 * and names, and loadContacts asks for the matching roles under the same device id. addFriend
 * sends a friend request at once, makeRolePublic makes the current role public before a click is
 * retried, and onActivityResult marks the tapped contact as applied after a request is sent from
 * another screen.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.velnetro.api.request.FriendApplyExecutor;
import com.velnetro.api.request.FriendApplyRequest;
import com.velnetro.api.request.RolePublicParams;
import com.velnetro.api.request.RolePublicRequest;
import com.velnetro.api.request.UsersContactsListCall;
import com.velnetro.api.request.UsersContactsListRequest;
import com.velnetro.api.request.UsersContactsUploadCall;
import com.velnetro.api.request.UsersContactsUploadRequest;

import java.util.ArrayList;
import java.util.List;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.LocalUserContacts;
import im.velnetro.colorful.db.bean.PhoneContact;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.EmptyViewFactory;
import im.velnetro.company.juncai.R;

/**
 * Friends from the phone's address book: the book (stored, or read once) is uploaded
 * (users/contacts/upload), then the registered roles among its numbers are listed
 * (users/contacts/list) with an add button each. Followers are added at once, others through
 * VerifyActivity (request 100). A search bar filters by address-book name.
 */
public class AddPhoneContactsActivity extends BaseActivity {

    View titleBar;
    View searchBar;
    EditText searchEdit;
    View clearView;
    View defaultView;
    ListView listView;
    /**
     * contacts holds every match; filteredContacts is what the adapter shows, so a row position
     * indexes filteredContacts.
     */
    final List<LocalUserContacts> contacts = new ArrayList<LocalUserContacts>();
    final List<LocalUserContacts> filteredContacts = new ArrayList<LocalUserContacts>();
    PhoneContactsAdapter adapter;
    /**
     * Index into filteredContacts of the tapped row; onActivityResult checks it against the list
     * size before using it.
     */
    int clickedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_phone_contacts);
        setNavigationTitle("添加手机联系人");
        titleBar = findViewById(R.id.phone_contacts_title_bar);
        searchBar = findViewById(R.id.phone_contacts_search_bar);
        searchEdit = (EditText) findViewById(R.id.phone_contacts_search_et);
        clearView = findViewById(R.id.phone_contacts_clear_iv);
        defaultView = findViewById(R.id.phone_contacts_hint_tv);
        findViewById(R.id.phone_contacts_search_iv).setOnClickListener(new AddPhoneContactsSearchClickListener(this));
        clearView.setOnClickListener(this);
        searchEdit.addTextChangedListener(new ContactSearchWatcher(this));
        listView = (ListView) findViewById(R.id.phone_contacts_lv);
        // The empty view is added to the list's parent because a ListView can only show an empty
        // view that is in the layout.
        View empty = EmptyViewFactory.createEmptyView(mLayoutInflater, R.drawable.page_null_icon_find,
                "通讯录里还没有人注册");
        ((ViewGroup) listView.getParent()).addView(empty);
        listView.setEmptyView(empty);
        adapter = new PhoneContactsAdapter(this, filteredContacts);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ContactItemClickListener(this));
        // Progress shows while PhoneContactLoadTask runs.
        showProgress();
        CommonUtils.executeTask(new PhoneContactLoadTask(this), new Object[0]);
    }

    /** Uploads the address book; the matches are listed once the server has it. */
    final void showContacts(List<PhoneContact> phoneContacts) {
        // Numbers and names are joined by commas in the same order, so entry i of each belongs
        // together: contacts "a" with 123 and "b,c" with 456 give mobiles "123,456" and names "a,b
        // c".
        StringBuilder mobiles = new StringBuilder();
        StringBuilder names = new StringBuilder();
        // With a null list, empty strings are still uploaded.
        if (phoneContacts != null) {
            for (PhoneContact contact : phoneContacts) {
                if (mobiles.length() > 0) {
                    mobiles.append(',');
                    names.append(',');
                }
                mobiles.append(contact.getPhoneNum());
                // A comma inside a name becomes a space, and a null name becomes an empty entry,
                // so the names keep exactly one entry per number.
                names.append(contact.getName() == null ? "" : contact.getName().replace(",", " "));
            }
        }
        UsersContactsUploadRequest req = new UsersContactsUploadRequest(ColorfulApplication.getToken());
        req.setImei(CommonUtils.getDeviceId());
        req.setMobiles(mobiles.toString());
        req.setContactsNames(names.toString());
        executeRequest(new UsersContactsUploadCall(req, new ContactsUploadCallback(this, this),
                new AddPhoneContactsErrorCallback(this, this)));
    }

    /**
     * Uses the same device id as the upload.
     */
    final void loadContacts() {
        UsersContactsListRequest req = new UsersContactsListRequest(ColorfulApplication.getToken());
        req.setImei(CommonUtils.getDeviceId());
        executeRequest(new UsersContactsListCall(req, new LoadContactsCallback(this, this),
                new LoadContactsErrorCallback(this, this)));
    }

    /** Sends a friend request without a note (the contact follows me already). */
    final void addFriend(LocalUserContacts contact) {
        FriendApplyRequest req = new FriendApplyRequest(ColorfulApplication.getToken());
        req.setRoleId(contact.getRid());
        // The message introduces the sender by the current role's nickname.
        req.setMessage("我是" + ColorfulApplication.getCurrentRole().getNickname());
        executeRequest(new FriendApplyExecutor(req, new AddContactCallback(this, this, contact),
                new AddContactsErrorCallback(this, this)));
    }

    /** Makes the current role public; then click is run again. */
    final void makeRolePublic(View.OnClickListener click) {
        RolePublicParams req = new RolePublicParams(ColorfulApplication.getToken());
        req.setRoleId(ColorfulApplication.getCurrentRole().getId());
        req.setRolePublic(Boolean.TRUE);
        // PhoneContactsPublicCallback receives the click listener to run after the change.
        executeRequest(new RolePublicRequest(req, new PhoneContactsPublicCallback(this, click),
                new AddPhoneContactsFailureCallback(this, this)));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.phone_contacts_clear_iv) {
            searchEdit.setText("");
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100: a request went out from VerifyActivity; 101: from the contact's page.
        if (resultCode == RESULT_OK && (requestCode == 100 || requestCode == 101)
                && clickedPosition < filteredContacts.size()) {
            filteredContacts.get(clickedPosition).setApplied(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search bar and its keyboard, then clears any leftover search
        // text, and only then leaves the screen.
        if (searchBar.getVisibility() == View.VISIBLE) {
            searchEdit.setText("");
            searchBar.setVisibility(View.GONE);
            titleBar.setVisibility(View.VISIBLE);
            CommonUtils.hideKeyboard(this);
        } else if (!TextUtils.isEmpty(searchEdit.getText())) {
            searchEdit.setText("");
        } else {
            super.onBackPressed();
        }
    }
}
