/*
 * Add-friend screen that links to phone contact import, invites and a nearby-finder screen, and
 * runs a keyword search for roles. A text watcher and a click listener on the input drive the
 * search. friendsAdapter lists the results, and lastQuery stops repeat requests for the same word.
 * Importing phone contacts needs the current role to be public, so a dialog can first make it
 * public through togglePublicRole. The new_friend flag arrives in the intent and goes back in the
 * result.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velnetro.api.domain.UserRole;
import com.velnetro.api.request.RolePublicParams;
import com.velnetro.api.request.RolePublicRequest;
import com.velnetro.api.request.RoleSearchParams;
import com.velnetro.api.request.RoleSearchRequest;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

public class InsertFriendActivity extends BaseActivity2 {

	private final String logTag = InsertFriendActivity.class.getSimpleName();

	List<UserRole> userRoles = new ArrayList<UserRole>();
	private ListView friendsList;
	private View leidaAddFriendView;
	View insertSearchView;
	View clearView;
	View listView;
	AutoCompleteTextView searchInput;
	TextView searchResultText;
	View nextView;
	private String lastQuery = "";
	boolean searchEnabled = true;
	boolean loading = false;
	Handler handler = new Handler();
	String pendingSearch;
	private boolean newFriend = false;

	BaseAdapter friendsAdapter = new FriendsAdapterImpl(this);

	final void openPhoneContacts() {
		// Clears the flag and sets RESULT_OK with new_friend false before contacts open.
		newFriend = false;
		setNewFriendResult();
		startActivity(new Intent(this, AddPhoneContactsActivity.class));
	}

	void togglePublicRole(UserRole role) {
		RolePublicParams req = new RolePublicParams(ColorfulApplication.getToken());
		req.setRoleId(role.getId());
		// Sends the opposite of the role's current public flag; getRolePublic must not be null, or
		// unboxing throws.
		req.setRolePublic(!role.getRolePublic().booleanValue());
		executeRequest(new RolePublicRequest(req,
				new AddFriendSuccessCallback(this, this, role),
				new AddFriendErrorCallback(this, this)));
	}

	private void setNewFriendResult() {
		Intent result = new Intent();
		result.putExtra("new_friend", newFriend);
		setResult(RESULT_OK, result);
	}

	public void searchFriends(String keyword) {
		// A request goes out when the keyword differs from the last one, or when the results list
		// is hidden, so the same word searches again after going back.
		if (!keyword.equals(lastQuery) || listView.getVisibility() != View.VISIBLE) {
			lastQuery = keyword;
			RoleSearchParams req = new RoleSearchParams(ColorfulApplication.getToken());
			// Asks for page 0 with up to 60 roles, limited to the current role's interest.
			req.setPageSize(60);
			req.setPage(0);
			req.setKeyword(keyword);
			req.setInterestId(ColorfulApplication.getCurrentRole().getInterestId());
			executeRequest(new RoleSearchRequest(req,
					new SearchSuccessCallback(this, this),
					new SearchErrorCallback(this, this))); 
		}
	}

	@Override
	public void onBackPressed() {
		// When nextView is gone, back restores it, hides the results and clears the input; only a
		// back press with nextView showing closes the screen.
		if (nextView.getVisibility() == View.GONE) {
			nextView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			searchInput.setText("");
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.clear_iv:
			searchInput.setText("");
			break;
		case R.id.contacts_invite_v:
			intent = new Intent(this, PhoneManagerActivity.class);
			startActivity(intent);
			break;
		case R.id.phone_invite_v:
			intent = new Intent(this, PhoneInviteActivity.class);
			startActivity(intent);
			break;
		case R.id.add_phone_contacts:
			UserRole role = ColorfulApplication.getCurrentRole();
			if(role != null) {
				// Public roles go straight to contacts; otherwise a dialog offers cancel or making
				// the role public. A null role does nothing.
				if(role.getRolePublic()) {
					openPhoneContacts();
				} else {
					TextButtonsDialog dialog = new TextButtonsDialog().show(this);
					dialog.setTitle(getString(R.string.add_friends_alert));
					dialog.addButton(getString(R.string.cancel), new CancelDialogListener(this, dialog));
					dialog.addButton(getString(R.string.open_role), new OpenRoleDialogListener(this, dialog, role));
				}
			}
			break;
		case R.id.leida_add_friend:
			startActivity(new Intent(this, LeidaActivity.class));
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insert_friend);
		setNavigationTitle(getString(R.string.add_friend));
		leidaAddFriendView = findViewById(R.id.leida_add_friend);
		// The caller's new_friend flag defaults to false.
		newFriend = getIntent().getBooleanExtra("new_friend", false);
		leidaAddFriendView.setOnClickListener(this);
		clearView = findViewById(R.id.clear_iv);
		clearView.setOnClickListener(this);
		insertSearchView = findViewById(R.id.insert_search_tv);
		searchResultText = (TextView) findViewById(R.id.search_result_tv);
		searchResultText.setOnClickListener(this);
		listView = findViewById(R.id.list_v);
		nextView = findViewById(R.id.next_view);
		friendsList = (ListView) findViewById(R.id.friends_list);
		friendsList
				.setOnItemClickListener(new FriendItemClickListener(this));

		searchInput = (AutoCompleteTextView) findViewById(R.id.insert_search_at);
		searchInput.setOnClickListener(new SearchClickListener(this));
		findViewById(R.id.add_phone_contacts).setOnClickListener(this);
		findViewById(R.id.contacts_invite_v).setOnClickListener(this);
		findViewById(R.id.phone_invite_v).setOnClickListener(this);
		searchInput.addTextChangedListener(new InsertFriendSearchTextWatcher(this));

		friendsList.setAdapter(friendsAdapter);
	}

}
