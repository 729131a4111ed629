/*
 * Shows friend requests from ApplyFriendManager and opens the requester's page on tap. Each
 * onResume marks all new requests read and runs ApplyFriendsLoadTask, which receives this
 * activity; only the latest task is kept, for cancelling in onDestroy. A long press goes to
 * ApplyFriendLongClickListener. A RESULT_OK for request code 101 sets status 3 on the row at
 * position and then runs DeleteApplyFriendTask.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import im.velnetro.colorful.adapter.NewFriendAdapter;
import im.velnetro.colorful.db.bean.ApplyFriend;
import im.velnetro.colorful.db.manager.ApplyFriendManager;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.EmptyViewFactory;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

public class NewFriendsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private ListView listView;

	NewFriendAdapter adapter;

	private AsyncTask task;
	
	List<ApplyFriend> applyFriends;

	/**
	 * List the adapter renders; created once here and handed to NewFriendAdapter.
	 */
	List<ApplyFriend> friendList = new ArrayList<ApplyFriend>();

	/**
	 * Runs on every resume, so the list is queried again each time the screen returns to the
	 * front.
	 */
	private void queryFriends() {
		ApplyFriendManager.getInstance().markAllNewFriendsRead();
		task = new ApplyFriendsLoadTask(this);
		CommonUtils.executeTask(task, new Object[0]);
	}

	private void bindItemClick() {
		listView.setOnItemClickListener(this);
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.lv);
		// The empty view is attached here once, since initViews runs only from onCreate.
		View view = EmptyViewFactory.createEmptyView(mLayoutInflater,R.drawable.page_null_icon_find, "暂时还没有新的朋友");
		((ViewGroup) listView.getParent()).addView(view);
		listView.setEmptyView(view);
		adapter = new NewFriendAdapter(this, 0, friendList);
		listView.setAdapter(adapter);
		listView.setOnItemLongClickListener(new ApplyFriendLongClickListener(this));
	}
	
	/**
	 * 当前操作ApplyFriend在ApplyFriends集合中所在的下标
	 */
	int position;
	
	public void setPosition(int position){
		this.position = position;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK) {
			switch (requestCode) {
			case 101:
				// The bounds check covers a position that points past the list; the row is updated
				// on screen before the delete task runs.
				if(friendList != null && position < friendList.size()){
					ApplyFriend friend = friendList.get(position);
					friend.setStatus(3);
					adapter.notifyDataSetChanged();
					CommonUtils.executeTask(new DeleteApplyFriendTask(this), new Object[0]);
				}
				break;

			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_newfriends);
		setNavigationRightText("添加朋友");
		setNavigationTitle(getString(R.string.new_friends));
		initViews();
		bindItemClick();
	}

	@Override
	protected void onDestroy() {
		// Cancels the most recently started load task, interrupting it if it is running.
		if (task != null) {
			task.cancel(true);
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// This ListView adds no header or footer, so position indexes the adapter's items
		// directly.
		ApplyFriend friend = (ApplyFriend) parent.getAdapter().getItem(position);
		CommonUtils.openRolePage(this, friend.getRid());
	}

	@Override
	public void onNavigationRightClick() {
		Intent intent = new Intent(this, InsertFriendActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		queryFriends();
	}
}
