/*
 * Builds the contact screen: onCreateView wires the sectioned list with its header, the letter
 * index bar, the search overlay and a local broadcast receiver, then starts a background load.
 * onContactsLoaded takes sectionMap and moves '#' contacts whose pinyin initial is a letter into
 * that letter's section. It then flattens all sections into contacts in sectionTitles order and
 * redraws. Taps on the main list and on search results both end in onContactClick, which opens a
 * page, toggles a check or asks to send, depending on mode and checkable. setUserVisibleHint acts
 * on a pending needsRefresh once the fragment becomes visible.
 */
package im.velnetro.colorful.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import im.velnetro.colorful.activity.ChatActivity;
import im.velnetro.colorful.activity.ContactsChooseActivity;
import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.activity.NewFriendsActivity;
import im.velnetro.colorful.bean.MessageBody;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.PinyinUtil;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;
import im.velnetro.company.juncai.R;

/**
 * The contact list of the current role (ContactDbManager), in A–Z sections with an index bar and
 * a search overlay. Mode 0 (contacts tab): the header leads to new friends, a tap opens the
 * contact's page and a long press its menu. Mode 1 (ContactSendActivity, after setShareType): a
 * tap asks to send the activity's content to the contact. Other modes show check boxes.
 */
public class ContactsListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * The order matters: it sets the order of the sections in contacts and of the 27 letter rows
     * built into the index bar, and handleTouchEvent indexes it by touch height.
     */
    final String[] sectionTitles = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * Maps a section title to its contacts. onContactsLoaded reads a list for every title, '#'
     * included, without null checks, so each list must exist before it runs.
     */
    final Map<String, List<Contact>> sectionMap = new HashMap<String, List<Contact>>();
    /** By nickname, for the search. */
    final Map<String, Contact> contactMap = new TreeMap<String, Contact>();
    /** All contacts in section order, as the list shows them. */
    final List<Contact> contacts = new ArrayList<Contact>();
    final List<Contact> searchResults = new ArrayList<Contact>();

    /**
     * 0 is the contacts tab and the default; setShareType switches it to 1. refreshViews and
     * onContactClick branch on it.
     */
    int mode;
    /**
     * Selects which send listener showSendDialog builds.
     */
    int shareType;
    /**
     * When set, a tap toggles isChecked instead of opening a dialog and the rows show check marks;
     * the value is also passed on to the send listeners.
     */
    boolean checkable;
    /**
     * Last visibility hint; reloadContacts also refreshes it after each load.
     */
    boolean visibleToUser;
    /**
     * A reload owed while the fragment was hidden; setUserVisibleHint clears it and reloads once
     * the fragment becomes visible and its views exist.
     */
    boolean needsRefresh;

    View listContainer;
    View indexBar;
    /** The big letter shown while the index bar is touched. */
    TextView clearButton;
    EditText searchInput;
    View searchHint;
    View searchBackView;
    EditText searchEditView;
    ListView searchListView;
    View searchResultHeader;
    ContactSearchAdapter searchAdapter;
    private ListView listView;
    private View newFriendsView;
    private ContactListAdapter adapter;
    private ContactsUpdateReceiver receiver;
    private TextButtonsDialog sendDialog;
    /**
     * The latest load; reloadContacts checks its status so two loads never run at once.
     */
    private LoadContactsTask loadTask;
    private final RefreshHandler refreshHandler = new RefreshHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_contacts_list, container, false);
        if (getActivity() instanceof MainActivity) {
            // The main screen draws under the status bar.
            contentView.setPadding(0, CommonUtils.getStatusBarHeight(getActivity()), 0, 0);
        }
        listContainer = contentView.findViewById(R.id.contacts_list_container);
        listView = (ListView) contentView.findViewById(R.id.contacts_lv);
        // Inflated with the list as parent but not attached, so the header gets list layout
        // params.
        View header = inflater.inflate(R.layout.header_contacts_list, listView, false);
        searchInput = (EditText) header.findViewById(R.id.contacts_search_input);
        searchHint = header.findViewById(R.id.contacts_search_hint);
        newFriendsView = header.findViewById(R.id.contacts_new_friends);
        newFriendsView.setOnClickListener(new NewFriendsClickListener());
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        // The header is added before setAdapter, which older platform versions require for header
        // views.
        listView.addHeaderView(header);
        adapter = new ContactListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(new ContactLongClickListener(this));

        clearButton = (TextView) contentView.findViewById(R.id.contacts_letter_tv);
        indexBar = contentView.findViewById(R.id.contacts_index_bar);
        // Each letter gets height 0 and weight 1, so the 27 rows split the bar evenly;
        // handleTouchEvent relies on this when it divides the touch height.
        for (String title : sectionTitles) {
            TextView letter = new TextView(getActivity());
            letter.setText(title);
            letter.setTextSize(11);
            letter.setGravity(Gravity.CENTER);
            ((LinearLayout) indexBar).addView(letter, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        indexBar.setOnTouchListener(new PointerTouchListener(this));

        searchBackView = contentView.findViewById(R.id.contacts_search_back);
        searchBackView.setOnTouchListener(new ConsumeTouchListener(this));
        searchEditView = (EditText) contentView.findViewById(R.id.contacts_search_edit);
        searchEditView.addTextChangedListener(new ContactFilterTextWatcher(this));
        searchListView = (ListView) contentView.findViewById(R.id.contacts_search_lv);
        searchResultHeader = inflater.inflate(R.layout.header_contacts_search, searchListView, false);
        // Added as not selectable, so the search header row does not respond to taps as a result
        // row.
        searchListView.addHeaderView(searchResultHeader, null, false);
        searchAdapter = new ContactSearchAdapter(this, this);
        searchListView.setAdapter(searchAdapter);
        searchListView.setOnItemClickListener(new SearchResultClickListener());

        // Registered for two local actions; onDestroy unregisters it.
        receiver = new ContactsUpdateReceiver(this);
        IntentFilter filter = new IntentFilter("im.velnetro.colorful.toast");
        filter.addAction("im.velnetro.colorful.contactsupdate");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
        // Header visibility is set from mode before the first load starts.
        refreshViews();
        // false marks this as the first load.
        reloadContacts(false);
        return contentView;
    }

    /** Called by ContactSendActivity: the contents of this share type go to the contact tapped. */
    public void setShareType(int shareType) {
        // Views are not touched here; the change goes to refreshHandler as message 0, which
        // onDestroy removes if it is still pending.
        this.shareType = shareType;
        mode = 1;
        refreshHandler.sendEmptyMessage(0);
    }

    /**
     * Loads the contacts again; refresh tells whether the list was already shown once. A load
     * still running makes this a no-op, since both would refill the same section lists.
     */
    final void reloadContacts(boolean refresh) {
        // A load that is pending or running blocks a new one; only a FINISHED task lets the next
        // one start.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            return;
        }
        // An anonymous subclass, so this one step runs after the task's own onPostExecute.
        loadTask = new LoadContactsTask(this, refresh) {
            @Override
            protected void onPostExecute(List<Contact> result) {
                super.onPostExecute(result);
                // an empty reload reports nothing, yet the next update must reload at once too
                visibleToUser = getUserVisibleHint();
            }
        };
        CommonUtils.executeTask(loadTask, new Object[0]);
    }

    final void onContactsLoaded() {
        // Titles that are not a letter yet (e.g. Chinese nicknames stored without one) take the
        // first letter of the nickname's pinyin.
        List<Contact> others = sectionMap.get("#");
        // Loops over a copy because entries are removed from others inside the loop; removing from
        // the list being iterated would throw ConcurrentModificationException.
        for (Contact contact : new ArrayList<Contact>(others)) {
            // For a nickname whose pinyin initials start with "z" this gives "Z", and the contact
            // moves to the end of the Z list with title Z.
            String letter = PinyinUtil.toPinyinInitials(contact.getNickename()).substring(0, 1).toUpperCase();
            List<Contact> list = sectionMap.get(letter);
            // Initials that are not a section letter find no list, and the contact stays under
            // '#'.
            if (list != null && !"#".equals(letter)) {
                others.remove(contact);
                contact.setTitle(letter);
                list.add(contact);
            }
        }
        // contacts is rebuilt from scratch each time, so it always follows the sectionTitles
        // order.
        contacts.clear();
        for (String title : sectionTitles) {
            contacts.addAll(sectionMap.get(title));
        }
        refreshList();
    }

    /** A reload asked for by ContactsUpdateReceiver is done (reloadContacts sets the flag back). */
    final void onContactsRefreshed() {
        onContactsLoaded();
    }

    final void refreshViews() {
        newFriendsView.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
    }

    final void refreshList() {
        adapter.notifyDataSetChanged();
    }

    /** Index bar touched at event's height: shows that letter and jumps to its first contact. */
    final void handleTouchEvent(MotionEvent event) {
        // With a 540-pixel bar, a touch at y = 100 gives 100 / 540 * 27 = 5.0, so index 5 and
        // letter F.
        int index = (int) (event.getY() / indexBar.getHeight() * sectionTitles.length);
        // Touches above or below the bar clamp to A or #: y = 600 would give 30, which is cut to
        // 26.
        index = Math.max(0, Math.min(sectionTitles.length - 1, index));
        String title = sectionTitles[index];
        clearButton.setText(title);
        // Jumps to the first contact with that letter; if the letter has no contacts, the list
        // stays where it is while the big letter still changes.
        for (int i = 0; i < contacts.size(); i++) {
            if (title.equals(contacts.get(i).getTitle())) {
                // Header rows come before the contact rows in the list, so their count is added.
                listView.setSelection(i + listView.getHeaderViewsCount());
                break;
            }
        }
    }

    final void hideSoftInput(Activity activity) {
        CommonUtils.hideKeyboard(activity);
    }

    final void onSendDialogClosed() {
        sendDialog = null;
    }

    /**
     * Long press in mode 0: the contact's name with its page, a group chat started with the
     * contact (ContactsChooseActivity from=1, the contact fixed) and a cancel button.
     */
    final void showContactMenu(Contact contact) {
        TextButtonsDialog dialog = new TextButtonsDialog().show(getActivity());
        dialog.setTitle(contact.getNickename());
        dialog.addButton(getString(R.string.cancel), new DismissDialogClickListener(this, dialog));
        dialog.addButton("查看资料", new OpenPageClickListener(dialog, contact));
        dialog.addButton("发起群聊", new GroupChatClickListener(dialog, contact));
    }

    /** Sends body (or, for text, the activity's text) to each checked contact, then closes. */
    final void sendToCheckedContacts(MessageBody body, boolean text) {
        // Only contacts with isChecked 1 receive the message.
        for (Contact contact : contacts) {
            if (contact.getIsChecked() != 1) {
                continue;
            }
            // Without text, the same body object is handed to every checked contact.
            MessageBody message = body;
            if (text) {
                // For text, a fresh MessageBody is built for each contact with its text read from
                // ContactSendActivity, so this path needs that activity as host.
                message = new MessageBody();
                message.type = 1;
                message.text = ((im.velnetro.colorful.activity.ContactSendActivity) getActivity()).getText();
            }
            ChatActivity.sendToContact(message, contact.getNickename(), contact.getImgPath(), contact.getUserId(), contact.getId());
        }
        // The result code and finish come after all sends, so the caller gets the result only once
        // every checked contact has been handled.
        getActivity().setResult(101);
        getActivity().finish();
        CommonUtils.showToast(getActivity(), "已发送");
    }

    /** Mode 1: asks before the content of shareType goes to the contact. */
    private void showSendDialog(Contact contact) {
        // Kept in a field until onSendDialogClosed clears it.
        sendDialog = new TextButtonsDialog().show(getActivity());
        sendDialog.setTitle("发送给" + contact.getNickename() + "？");
        sendDialog.addButton(getString(R.string.cancel), new DialogCancelClickListener(this, sendDialog));
        View.OnClickListener send;
        // Four share types have their own send listener, which takes checkable and the contact;
        // every other value goes to ResultIntentClickListener along with the type itself.
        switch (shareType) {
            case 4:
                send = new ContactResultClickListener(this, sendDialog, checkable, contact);
                break;
            case 5:
                send = new ShareCardSendClickListener(this, sendDialog, checkable, contact);
                break;
            case 6:
                send = new ImageSendClickListener(this, sendDialog, checkable, contact);
                break;
            case 9:
                send = new VideoSendClickListener(this, sendDialog, checkable, contact);
                break;
            default:
                send = new ResultIntentClickListener(this, sendDialog, shareType, contact);
                break;
        }
        sendDialog.addButton(getString(R.string.sure), send);
    }

    private void onContactClick(Contact contact) {
        // Mode 0 takes precedence over checkable: in the contacts tab a tap always opens the page.
        if (mode == 0) {
            CommonUtils.openRolePage(getActivity(), contact.getId());
        } else if (checkable) {
            // Toggles between 1 and 2; any other value, such as 0, becomes 1.
            contact.setIsChecked(contact.getIsChecked() == 1 ? 2 : 1);
            refreshList();
            // Both lists are redrawn because the search results may show the same contact.
            searchAdapter.notifyDataSetChanged();
        } else {
            showSendDialog(contact);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position counts header rows: with one header, position 0 is the header and is
        // ignored, and position 1 is contacts[0].
        if (position >= listView.getHeaderViewsCount()) {
            onContactClick(contacts.get(position - listView.getHeaderViewsCount()));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        // adapter is null until onCreateView runs; in that case needsRefresh stays set for a later
        // visible hint.
        if (isVisibleToUser && needsRefresh && adapter != null) {
            needsRefresh = false;
            reloadContacts(true);
        }
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            // receiver is null if onCreateView never ran.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        }
        // Drops a pending message 0, such as the one setShareType posts.
        refreshHandler.removeMessages(0);
        super.onDestroy();
    }

    private class NewFriendsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(getActivity(), NewFriendsActivity.class));
        }
    }

    private class SearchResultClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // On a list with headers, getAdapter returns the wrapping adapter, so the position
            // counts the header; the header's item is not a Contact and is skipped.
            Object item = parent.getAdapter().getItem(position);
            if (item instanceof Contact) {
                onContactClick((Contact) item);
            }
        }
    }

    private class OpenPageClickListener implements View.OnClickListener {
        private final TextButtonsDialog dialog;
        private final Contact contact;

        OpenPageClickListener(TextButtonsDialog dialog, Contact contact) {
            this.dialog = dialog;
            this.contact = contact;
        }

        @Override
        public void onClick(View v) {
            // The dialog is dismissed before the page opens.
            dialog.dismiss();
            CommonUtils.openRolePage(getActivity(), contact.getId());
        }
    }

    private class GroupChatClickListener implements View.OnClickListener {
        private final TextButtonsDialog dialog;
        private final Contact contact;

        GroupChatClickListener(TextButtonsDialog dialog, Contact contact) {
            this.dialog = dialog;
            this.contact = contact;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            // The whole contact is passed as the "obj" extra.
            startActivity(new Intent(getActivity(), ContactsChooseActivity.class).putExtra("from", 1).putExtra("obj", contact));
        }
    }

    /** Rows of layout_contact_search, with the section letter above the first of each letter. */
    private class ContactListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return contacts.size();
        }

        @Override
        public Object getItem(int position) {
            return contacts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_contact_search, parent, false);
            }
            Contact contact = contacts.get(position);
            TextView section = (TextView) convertView.findViewById(R.id.tvSection);
            // With titles A, A, B the section letter shows on rows 0 and 2; because each row is
            // compared with the previous one, contacts must stay grouped by title.
            boolean first = position == 0 || !TextUtils.equals(contact.getTitle(), contacts.get(position - 1).getTitle());
            section.setVisibility(first ? View.VISIBLE : View.GONE);
            section.setText(contact.getTitle());
            ((TextView) convertView.findViewById(R.id.tvName)).setText(contact.getNickename());
            TextView label = (TextView) convertView.findViewById(R.id.tv_user_label);
            // The label view collapses when the contact has no label.
            label.setVisibility(TextUtils.isEmpty(contact.getLabel()) ? View.GONE : View.VISIBLE);
            label.setText(contact.getLabel());
            ImageView check = (ImageView) convertView.findViewById(R.id.ivCheck);
            check.setVisibility(checkable ? View.VISIBLE : View.GONE);
            // isChecked 1 shows the checked drawable; any other value shows the empty one.
            check.setImageResource(contact.getIsChecked() == 1 ? R.drawable.multi_choice_click : R.drawable.multi_choice_n);
            // The avatar is requested at the pixel size of avatar_size_normal for both width and
            // height.
            int size = getResources().getDimensionPixelSize(R.dimen.avatar_size_normal);
            Glide.with(ContactsListFragment.this)
                    .load(CommonUtils.getResizedImageUrl(contact.getImgPath(), size, size))
                    .placeholder(R.drawable.default_avatar144).transform(new GlideCircleTransform(getActivity()))
                    .into((ImageView) convertView.findViewById(R.id.ivAvatar));
            return convertView;
        }
    }
}
