/*
 * Lets the user pick contacts from an alphabetically sectioned list and then, depending on the
 * integer "from" extra, creates a group chat, adds members to an existing channel, returns the
 * picks to the caller, opens a one-to-one chat, invites roles into a club, or returns cloud-file
 * visibility ids. onCreate reads the mode and its extras, then runs initViews, bindListeners and
 * initSections in that order, and the last of these starts the background contact load. The
 * current picks live in selectedList. refreshSelected redraws the chip strip and the confirm
 * button from a given list, and the confirm click dispatches on fromType to one of the submit
 * paths.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnetro.api.request.InviteMembersApi;
import com.velnetro.api.request.InviteMembersRequest;
import com.velnetro.emojilibrary.EmojiconTextView;

import im.velnetro.colorful.adapter.ContactsAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.GroupChatMember;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.service.ColorfulMessageService;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.DensityUtils;
import im.velnetro.colorful.util.EmptyViewFactory;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactsChooseActivity extends BaseActivity2 {

	private final int MAX_SELECTED_SHOW = 10;
	ContactsAdapter adapter;
	ImageView clearButton;
	Button confirmButton;
	ListView contactListView;
	Contact extraContact;
	HorizontalScrollView selectedScrollView;
	AutoCompleteTextView searchInput;
	TextView searchHintView;
	TextView letterToast;
	// 1 创建群聊, 2 群聊添加成员, 3 返回所选联系人, 4 单选时进入聊天, 5 邀请加入俱乐部, 6 云文件可见范围
	public int fromType = 1;
	public List<Contact> selectedContacts = new ArrayList<Contact>();
	public List<GroupChatMember> groupMembers;
	/** 最多可以选择多少个成员 */
	int maxCount = 0;

	/**
	 * Contacts currently picked. Every confirm path reads from this list, and finishWithSelection
	 * sends it back as the "list" extra.
	 */
	List<Contact> selectedList = new ArrayList<Contact>();
	private AsyncTask loadContactsTask;
	List<Contact> sortedContacts = new ArrayList<Contact>();
	List<Contact> pendingList = new ArrayList<Contact>();
	/**
	 * Letter-to-contacts buckets. initSections puts an empty list here for every entry of
	 * sectionLetters before the load starts.
	 */
	HashMap<String, ArrayList<Contact>> sectionMap = new HashMap<String, ArrayList<Contact>>();
	/**
	 * Index bar letters. "*" sits at index 0 and is never produced by onLetterTouch, which maps
	 * the touched slot to index tag + 1.
	 */
	String[] sectionLetters = { "*", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	List<String> sectionTitles = new ArrayList<String>();
	private View letterBar;
	ArrayList<Long> clubIds = new ArrayList<Long>();
	/**
	 * Club id sent with invitations in mode 5, read from the "apiCid" extra. It stays 0 when the
	 * extra is absent.
	 */
	private long clubCid = 0;
	private LinearLayout selectedContainer;
	/**
	 * Ids split from the "CLOUD_FILE_VISIBLE" extra in mode 6.
	 */
	String[] cloudFileIds;
	private String channelId;
	Handler handler = new ContactsChooseHandler(this);
	AdapterView.OnItemClickListener itemClickListener = new ContactChooseItemClickListener(this);

	/**
	 * Returns the list position of the first contact whose title equals the given letter, or -1
	 * when no contact carries it. The index bar uses the -1 to skip letters that have no entries.
	 */
	private int indexOfTitle(String title) {
		int index = -1;
		for (Contact contact : sortedContacts) {
			if (title.equals(contact.getTitle())) {
				index = sortedContacts.indexOf(contact);
				break;
			}
		}
		return index;
	}

	/**
	 * Sends the selected role ids as one comma-joined string with a trailing comma, e.g. ids 3 and
	 * 7 give "3,7,". The club id and the current role id go with it, and the outcome goes to the
	 * ClubInviteCallback and ClubInviteErrorCallback pair.
	 */
	private void inviteMembers() {
		InviteMembersRequest request = new InviteMembersRequest(ColorfulApplication.getToken());
		request.setCid(clubCid);
		request.setRid(ColorfulApplication.getCurrentRole().getId());

		String members = "";
		for (Contact contact : selectedList) {
			members += contact.getId() + ",";
		}
		request.setRids(members);

		InviteMembersApi api = new InviteMembersApi(request,
				new ClubInviteCallback(ContactsChooseActivity.this, this),
				new ClubInviteErrorCallback(ContactsChooseActivity.this, this));
		executeRequest(api);
	}

	/**
	 * Re-enables the confirm button that onClick disabled, then finishes with result code 101 and
	 * the selection under "list".
	 */
	private void finishWithSelection() {
		confirmButton.setEnabled(true);
		Intent resultIntent = new Intent();
		resultIntent.putExtra("list", (ArrayList<Contact>) selectedList);
		setResult(101, resultIntent);
		finish();
	}

	/**
	 * Mode 2: builds {cid, members:[{uid, rid, nick_name, avatar}]} from the selection and hands
	 * it to the message service while progress is shown. An empty selection or a JSON error sends
	 * nothing.
	 */
	private void sendChannelMembers() {
		List<Contact> members = selectedList;
		if (members.size() > 0) {
			JSONObject data = new JSONObject();
			JSONArray list = new JSONArray();
			try {
				data.put("cid", channelId);
				for (int i = 0; i < members.size(); i++) {
					Contact contact = members.get(i);
					JSONObject obj = new JSONObject();
					obj.put("uid", contact.getUserId());
					obj.put("rid", contact.getId());
					obj.put("nick_name", contact.getNickename());
					obj.put("avatar", contact.getImgPath());
					list.put(obj);
				}
				data.put("members", list);

				showProgress();
				ColorfulMessageService.addChannelMembers(data, new AddMembersDataHandler(ContactsChooseActivity.this));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void createGroupChat() {
		// Works on a copy so the prepended entries never leak into selectedList.
		List<Contact> members = new ArrayList<>(selectedList);
		if (members.size() > 0) {
			JSONObject data = new JSONObject();
			try {
				// The current role is built as a Contact so it is serialized like any other
				// member.
				Contact current = new Contact();
				current.setUserId(ColorfulApplication.getUid());
				current.setId(ColorfulApplication.getCurrentRole().getId());
				current.setImgPath(ColorfulApplication.getCurrentRole().getImgPath());
				current.setNickename(ColorfulApplication.getCurrentRole().getNickname());
				members.add(0, current);
				// Inserted at index 0 after the current role. For selection [A, B] with
				// extraContact E, the order becomes [E, self, A, B].
				if (null != extraContact) {
					members.add(0, extraContact);
				}

				JSONArray list = new JSONArray();
				for (int i = 0; i < members.size(); i++) {
					Contact contact = members.get(i);
					JSONObject obj = new JSONObject();
					obj.put("uid", contact.getUserId());
					obj.put("rid", contact.getId());
					obj.put("nick_name", contact.getNickename());
					obj.put("avatar", contact.getImgPath());
					list.put(obj);
				}
				data.put("members", list);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			showProgress();
			// The full member list, including the prepended entries, goes to
			// CreateGroupDataHandler along with the request.
			ColorfulMessageService.createGroupChat(data, new CreateGroupDataHandler(ContactsChooseActivity.this, members));
		}
	}

	protected void initViews() {
		letterBar = findViewById(R.id.llLetter);
		letterToast = (TextView) findViewById(R.id.toast_tv);
		contactListView = (ListView) findViewById(R.id.section_list_view);
		searchHintView = (TextView) findViewById(R.id.club_search_tv);
		clearButton = (ImageView) findViewById(R.id.clear_iv);
		// The empty view is added to the list's RelativeLayout parent and centered horizontally,
		// so the ListView shows it whenever the adapter has no rows.
		int resId = R.drawable.page_null_icon_find;
		String emptyText = "你还没有添加任何好友";
		View emptyResult = EmptyViewFactory.createEmptyView(mLayoutInflater, resId, emptyText);
		RelativeLayout root = (RelativeLayout) contactListView.getParent();
		root.addView(emptyResult);
		contactListView.setEmptyView(emptyResult);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) emptyResult.getLayoutParams();
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		emptyResult.setLayoutParams(lp);

		selectedContainer = (LinearLayout) findViewById(R.id.llSelectedContacts);
		selectedScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
		confirmButton = (Button) findViewById(R.id.btnConfirm);
		// Confirm starts disabled until refreshSelected sees a non-empty selection. Mode 6 is the
		// exception, where confirming with nothing picked is allowed.
		confirmButton.setEnabled(false);
		if (fromType == 6) {
			confirmButton.setEnabled(true);
		}
		clearButton.setOnClickListener(this);
		searchInput = (AutoCompleteTextView) findViewById(R.id.club_search_at);
		searchInput.setOnTouchListener(new SearchTouchListener(this));
		searchInput.addTextChangedListener(new ContactSearchTextWatcher(this, emptyResult));
	}

	/**
	 * Divides the bar height into 27 equal slots, one per letter after "*". Example: a 540 px bar
	 * gives 20 px slots, so y = 45 gives tag 2 and sectionLetters[3], "C", and tag 26 reaches "#".
	 * Touches above or below the bar give a negative or too-large tag and are ignored.
	 */
	public void onLetterTouch(MotionEvent event) {
		int height = letterBar.getHeight();
		float length = height / 27F;
		int tag = (int) (event.getY() / length);
		if (tag >= 0 && tag + 1 < sectionLetters.length) {
			letterToast.setText(sectionLetters[tag + 1] + "");
			int index = indexOfTitle(sectionLetters[tag + 1] + "");
			if (index != -1) {
				contactListView.setSelection(index);
			}
		}
	}

	/**
	 * Confirm is enabled only for a non-empty list, except in modes 3 and 6, where it stays
	 * enabled so an empty result can be returned. The label shows the count, e.g. "确定 ( 2 )".
	 */
	public void refreshSelected(List<Contact> list) {
		if (list.size() <= 0) {
			confirmButton.setEnabled(false);
		} else {
			confirmButton.setEnabled(true);
		}

		confirmButton.setText("确定 ( " + list.size() + " )");

		if (fromType == 3) {
			confirmButton.setEnabled(true);
		}

		if (fromType == 6) {
			confirmButton.setEnabled(true);
		}

		// Rebuilds the chip strip from scratch. Each chip gets a RemoveContactClickListener bound
		// to its own contact.
		selectedContainer.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			Contact c = list.get(i);
			EmojiconTextView tv = new EmojiconTextView(getApplicationContext());
			tv.setTextColor(getResources().getColor(R.color.white));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.new_text_size_small));
			tv.setGravity(Gravity.CENTER);
			tv.setSingleLine(true);
			tv.setOnClickListener(new RemoveContactClickListener(ContactsChooseActivity.this, c));
			int pad = DensityUtils.dip2px(3);
			tv.setPadding(pad, pad, pad, pad);
			tv.setText(c.getNickename());
			LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			ll.gravity = Gravity.CENTER_VERTICAL;
			ll.leftMargin = DensityUtils.dip2px(5);
			selectedContainer.addView(tv, ll);
		}
		// Scrolls right so the newest chip shows. Views added above are not yet measured when
		// scrollTo runs, so ScrollToEndRunnable is also posted 5 ms later.
		selectedScrollView.scrollTo(DensityUtils.getScreenSize(this)[0], 0);
		new Handler().postDelayed(new ScrollToEndRunnable(this), 5);
	}

	protected void bindListeners() {
		confirmButton.setOnClickListener(this);
		letterBar.setOnTouchListener(new ContactsChooseTouchListener(this));
	}

	public void loadContacts() {
		ContactsLoadTask contactsTask = new ContactsLoadTask(this);
		// Keeps a reference to the running task so onDestroy can cancel it.
		loadContactsTask = contactsTask;
		CommonUtils.executeTask(contactsTask, new Object[0]);
	}

	/**
	 * Gives each letter an empty bucket first and only then starts the load, so the buckets are in
	 * place before the task is launched.
	 */
	protected void initSections() {
		for (int i = 0; i < sectionLetters.length; i++) {
			sectionMap.put(sectionLetters[i], new ArrayList<Contact>());
		}

		loadContacts();
	}

	@Override
    public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.clear_iv:
			searchInput.setText("");
			break;
		case R.id.btnConfirm:
			// Modes 1 to 4 disable confirm before submitting to block a second tap. Mode 4 opens a
			// one-to-one chat only for exactly one pick and otherwise falls back to a group chat.
			switch (fromType) {
			case 1:
				confirmButton.setEnabled(false);
				createGroupChat();
				break;
			case 2:
				confirmButton.setEnabled(false);
				sendChannelMembers();
				break;
			case 3:
				confirmButton.setEnabled(false);
				finishWithSelection();
				break;
			case 4:
				confirmButton.setEnabled(false);
				if (selectedList.size() == 1) {
					Intent chat = new Intent(this, ChatActivity.class);
					chat.putExtra("from", 1);
					chat.putExtra("contact", selectedList.get(0));
					chat.putExtra("type", 1);
					startActivity(chat);
					finish();
				} else {
					createGroupChat();
				}
				break;
			case 5:
				inviteMembers();
				break;
			case 6:
                // Returns the ids in the same comma-joined form that onCreate splits, e.g. "3,7,".
                // String.split drops the trailing empty piece when the string is read back.
                Intent resultIntent = new Intent();
                String content = "";
                for (Contact contact : selectedList) {
                    content += contact.getId() + ",";
                }
                resultIntent.putExtra("CLOUD_FILE_VISIBLE", content);
                setResult(RESULT_OK, resultIntent);
				finish();
				break;
			}
			break;
		default:
			break;
		}
	}

	@Override
    protected void onCreate(Bundle saved) {
		super.onCreate(saved);
		setContentView(R.layout.activity_contacts_choose);
		setNavigationTitle(getString(R.string.choose_contacts));
		Intent intent = getIntent();
		fromType = intent.getIntExtra("from", 0);

		// Each mode reads its own extras and sets maxCount. Mode 1's 148, plus the current role
		// and extraContact that createGroupChat prepends, makes 150, the limit mode 4 uses. Mode 2
		// subtracts the channel's existing members from 150.
		switch (fromType) {
		case 2:
			channelId = intent.getStringExtra("channel_id");
			groupMembers = (List<GroupChatMember>) intent.getSerializableExtra("list");
			maxCount = 150 - groupMembers.size();

			break;
		case 1:
			extraContact = (Contact) intent.getSerializableExtra("obj");
			maxCount = 148;

			break;
		case 3:
			selectedContacts = (List<Contact>) intent.getSerializableExtra("list");
			maxCount = 10;
			break;
		case 4:
			maxCount = 150;
			break;
		case 5:
			clubIds = (ArrayList<Long>) intent.getSerializableExtra("club_id");
			clubCid = intent.getLongExtra("apiCid", 0);
			maxCount = Integer.MAX_VALUE;
			break;

		case 6:
			maxCount = 1000000000;
			String temp = intent.getStringExtra("CLOUD_FILE_VISIBLE");
			cloudFileIds = temp.split(",");
			break;
		}

		// Views must exist before listeners are bound, and both must exist before the load whose
		// results fill the list.
		initViews();
		bindListeners();
		initSections();
	}

	@Override
    protected void onDestroy() {
		if (loadContactsTask != null) {
			// cancel(true) also interrupts the background thread, so the load does not keep
			// running after the screen is destroyed.
			loadContactsTask.cancel(true);
		}
		super.onDestroy();
	}
}
