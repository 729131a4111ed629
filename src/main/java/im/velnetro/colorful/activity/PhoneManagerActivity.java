/*
 * Builds the invite screen from the current role's interest scopes and the locally stored address
 * book. It then reacts to two inputs: the scope chooser dialog, and list taps, which open SMS and
 * post an InviteRequest carrying the current scopeLevel. Contacts come from the database; they are
 * read from the phone and saved only when the database holds none.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velnetro.api.domain.InterestScope;
import com.velnetro.api.request.InviteCall;
import com.velnetro.api.request.InviteRequest;

import java.util.ArrayList;
import java.util.List;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.PhoneContact;
import im.velnetro.colorful.db.manager.DbPhoneContactManager;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.ContactLoader;
import im.velnetro.colorful.util.EmptyViewFactory;
import im.velnetro.colorful.widget.dialog.SingleChoiceDialog;
import im.velnetro.company.juncai.R;

/**
 * Invites people from the address book: a tap on a contact opens the SMS app with the invitation
 * and records the invite (roles/mobile/invite) with the chosen scope. Roles above type 2 with two
 * or more scopes below their type choose the scope; otherwise the last one applies.
 */
public class PhoneManagerActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    TextView limitText;
    /**
     * scopes and scopeNames are filled together, so the same index refers to the same scope in
     * both lists.
     */
    final List<InterestScope> scopes = new ArrayList<InterestScope>();
    final List<String> scopeNames = new ArrayList<String>();
    /**
     * When no scope qualifies, scopeLevel stays 1 and selectedScope stays empty, so invites go out
     * with level 1.
     */
    int scopeLevel = 1;
    String selectedScope = "";
    SingleChoiceDialog limitDialog;
    private final List<PhoneContact> phoneContacts = new ArrayList<PhoneContact>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_manager);
        setNavigationTitle("邀请通讯录好友");
        // The role may have no interest, or the interest may have no scope list; either way the
        // scopes list stays empty.
        List<InterestScope> list = ColorfulApplication.getCurrentRole().getInterest() == null ? null
                : ColorfulApplication.getCurrentRole().getInterest().getScopes();
        Integer type = ColorfulApplication.getCurrentRole().getType();
        if (list != null) {
            for (InterestScope scope : list) {
                // Only scopes strictly below the role's type are kept, and a null type keeps none.
                // For example, type 4 with scope levels 1, 2 and 4 keeps 1 and 2.
                if (type != null && scope.getScopeLevel() < type) {
                    scopes.add(scope);
                    scopeNames.add(scope.getScope());
                }
            }
        }
        limitText = (TextView) findViewById(R.id.limit_tv);
        if (!scopes.isEmpty()) {
            // The last kept scope, in the interest's own order, becomes the default.
            selectedScope = scopes.get(scopes.size() - 1).getScope();
            scopeLevel = scopes.get(scopes.size() - 1).getScopeLevel();
            limitText.setText(selectedScope);
        }
        View chooseLimit = findViewById(R.id.choose_limit);
        chooseLimit.setOnClickListener(this);
        // The chooser is shown only for a type above 2 with at least two kept scopes. For example,
        // type 3 with levels 1 and 2 shows it; type 2 with level 1 hides it.
        chooseLimit.setVisibility(type != null && type > 2 && scopes.size() >= 2 ? View.VISIBLE : View.GONE);

        List<PhoneContact> stored = DbPhoneContactManager.getPhoneContactList();
        // A null or empty stored list triggers one read from the phone, which is then saved so
        // later visits skip that read.
        if (stored == null || stored.isEmpty()) {
            stored = ContactLoader.readPhoneContacts(this);
            DbPhoneContactManager.saveAllPhoneContactList(stored);
        }
        phoneContacts.addAll(stored);
        ListView listView = (ListView) findViewById(R.id.phone_manager_lv);
        // The empty view has to be added to the list's parent to be drawn at all; setEmptyView
        // only switches visibility between the list and that view.
        View empty = EmptyViewFactory.createEmptyView(mLayoutInflater, R.drawable.page_null_icon_find, "通讯录是空的");
        ((ViewGroup) listView.getParent()).addView(empty);
        listView.setEmptyView(empty);
        List<String> rows = new ArrayList<String>();
        for (PhoneContact contact : phoneContacts) {
            // Each row shows the name and number on two lines. Rows share indexes with
            // phoneContacts, and onItemClick relies on that.
            rows.add(contact.getName() + "\n" + contact.getPhoneNum());
        }
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.choose_limit) {
            // A new dialog is built on each tap, with the current scope name preselected.
            limitDialog = new SingleChoiceDialog().show(this);
            limitDialog.setTitle("选择权限").setItems(scopeNames).setSelected(selectedScope)
                    .setOnItemClickListener(new PhoneManagerScopeClickListener(this));
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String phone = phoneContacts.get(position).getPhoneNum();
        // The smsto URI opens a messaging app addressed to the number, and sms_body fills in the
        // invitation text.
        Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        sms.putExtra("sms_body", "我在" + getString(R.string.app_name) + "的"
                + ColorfulApplication.getCurrentRole().getInterestName() + "世界，下载" + getString(R.string.app_name)
                + "用手机号码注册，就可以找到我。APP下载地址http://www.app-download.example/down.html?from=app");
        startActivity(sms);
        // The invite is recorded as soon as the messaging app starts; this screen does not learn
        // whether the message was sent.
        InviteRequest request = new InviteRequest(ColorfulApplication.getToken());
        request.setPhone(phone);
        request.setScopeLevel(scopeLevel);
        executeRequest(new InviteCall(request, new PhoneManagerInviteCallback(this),
                new PhoneManagerErrorCallback(this, this)));
    }
}
