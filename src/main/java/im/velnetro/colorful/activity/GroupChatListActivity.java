/*
 * Shows the user's saved group chats in a list, and offers a confirm dialog for sharing content
 * into a chosen conversation. Groups are loaded by LoadGroupsTask when the screen starts, and can
 * also be fetched from the server through requestGroupList. The type extra from the launching
 * intent selects the share case in shareToConversation and decides whether long presses are
 * handled. Some share cases read their payload from the saved intent. onDestroy cancels the load
 * task.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.GroupChatListItem;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.EmptyViewFactory;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;
import im.velnetro.company.juncai.R;
import com.velnetro.api.request.GroupListParams;
import com.velnetro.api.request.GroupListRequest;

import java.util.ArrayList;
import java.util.List;

public class GroupChatListActivity extends BaseActivity2 {
	List<GroupChatListItem> groups = new ArrayList<GroupChatListItem>();
	Intent intent;
	/**
	 * Share type from the intent, 0 when absent; the values 2 to 9 each select a case in
	 * shareToConversation.
	 */
	int type = 0;
	private ListView listView;
	private AsyncTask loadTask;
	BaseAdapter adapter = new GroupChatAdapter(this);
	String interestName;

	final void showEmptyView() {
		View emptyView = null;
		// The empty view is created and attached only once; later calls find the one already set
		// and return, so repeated calls never stack views. It is added to the list's parent, which
		// must be a ViewGroup for the cast.
		if (listView.getEmptyView() == null) {
			emptyView = EmptyViewFactory.createEmptyView(mLayoutInflater, "你可以通过群聊中的“保存到通讯录”选项，将其保存到这里");
			((ViewGroup) listView.getParent()).addView(emptyView);
			listView.setEmptyView(emptyView);
		}
	}

	final void shareToConversation(MessageConversation conversation, int shareType) {
		// A null conversation, or a type outside 2 to 9, shows no dialog.
		if (conversation != null) {
			switch (shareType) {
			// Every case opens the same confirmation titled with the conversation name. The "否"
			// button gets a listener holding the dialog; the "是" button gets one holding the
			// dialog and the conversation.
			case 2: {
				// Types 2, 3 and 8 also read a payload string from the launching intent under
				// feed_string, news and card_obj respectively.
				String feed = intent.getStringExtra("feed_string");
				final TextButtonsDialog dialog = new TextButtonsDialog().show(this);
				dialog.setTitle("确定发送给：" + conversation.getName());
				dialog.addButton("否", new os(this, dialog));
				dialog.addButton("是", new ot(this, dialog, feed, conversation));
				break;
			}
			case 3: {
				String news = intent.getStringExtra("news");
				final TextButtonsDialog dialog = new TextButtonsDialog().show(this);
				dialog.setTitle("确定发送给：" + conversation.getName());
				dialog.addButton("否", new ow(this, dialog));
				dialog.addButton("是", new oc(this, dialog, news, conversation));
				break;
			}
			case 4: {
				final TextButtonsDialog dialog = new TextButtonsDialog().show(this);
				dialog.setTitle("确定发送给：" + conversation.getName());
				dialog.addButton("否", new oq(this, dialog));
				dialog.addButton("是", new or(this, dialog, conversation));
				break;
			}
			case 5: {
				final TextButtonsDialog dialog = new TextButtonsDialog().show(this);
				dialog.setTitle("确定发送给：" + conversation.getName());
				dialog.addButton("否", new od(this, dialog));
				dialog.addButton("是", new oe(this, dialog, conversation));
				break;
			}
			case 6: {
				final TextButtonsDialog dialog = new TextButtonsDialog().show(this);
				dialog.setTitle("确定发送给：" + conversation.getName());
				dialog.addButton("否", new of(this, dialog));
				dialog.addButton("是", new og(this, dialog, conversation));
				break;
			}
			case 7: {
				final TextButtonsDialog dialog = new TextButtonsDialog().show(this);
				dialog.setTitle("确定发送给：" + conversation.getName());
				dialog.addButton("否", new oj(this, dialog));
				dialog.addButton("是", new ok(this, dialog, conversation));
				break;
			}
			case 8: {
				String card = intent.getStringExtra("card_obj");
				final TextButtonsDialog dialog = new TextButtonsDialog().show(this);
				dialog.setTitle("确定发送给：" + conversation.getName());
				dialog.addButton("否", new ou(this, dialog));
				dialog.addButton("是", new ov(this, dialog, card, conversation));
				break;
			}
			case 9: {
				final TextButtonsDialog dialog = new TextButtonsDialog().show(this);
				dialog.setTitle("确定发送给：" + conversation.getName());
				dialog.addButton("否", new oh(this, dialog));
				dialog.addButton("是", new oi(this, dialog, conversation));
				break;
			}
			}
		}
	}

	private void loadGroups() {
		// The task is kept in loadTask so onDestroy can cancel it.
		loadTask = new LoadGroupsTask(this);
		CommonUtils.executeTask(loadTask);
	}

	final void requestGroupList() {
		// Asks the server for the group list with the session token and the current role's
		// nickname. Responses and errors go to listeners that hold this activity.
		GroupListParams params = new GroupListParams(ColorfulApplication.getToken());
		params.setNickname(ColorfulApplication.getCurrentRole().getNickname());
		executeRequest(new GroupListRequest(params, new GroupListResponseListener(this, this),
				new GroupListErrorListener(this, this)), false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_chat_list);
		setNavigationTitle(getString(R.string.group_chat));
		intent = getIntent();
		interestName = intent.getStringExtra("interest_name");
		type = intent.getIntExtra("type", 0);
		listView = (ListView) findViewById(R.id.group_list);
		listView.setAdapter(adapter);
		// Long press is not attached for share types 2, 3, 4, 5 and 8, while plain item clicks are
		// handled for every type.
		if (type == 4 || type == 2 || type == 3 || type == 5 || type == 8) {
		} else {
			listView.setOnItemLongClickListener(new GroupItemLongClickListener(this));
		}
		listView.setOnItemClickListener(new GroupItemClickListener(this));
		loadGroups();
	}

	@Override
	protected void onDestroy() {
		// Cancels with interruption before the base class tears down; loadTask is still null only
		// if onCreate never reached loadGroups.
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		super.onDestroy();
	}
}
