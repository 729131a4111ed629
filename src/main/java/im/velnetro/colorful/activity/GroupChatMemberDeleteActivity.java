/*
 * Lets the user mark members of a chat channel and kick the marked ones. LoadMembersTask loads the
 * members into the list that MemberSelectedAdapter shares. Tapping a row flips its isShowKikedIcon
 * flag and runs ToggleMemberTask. The confirm button collects the flagged members and sends one
 * kick per call through ColorfulMessageService, handing the remaining list to
 * KickGroupMemberHandler. showSelectedMembers rebuilds the horizontal strip of chosen names and
 * the count on the confirm button.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velnetro.emojilibrary.EmojiconTextView;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.GroupChatMember;
import im.velnetro.colorful.bean.MessageGroupCreateResult;
import im.velnetro.colorful.receiver.NetworkDetectorReceiver;
import im.velnetro.colorful.service.ColorfulMessageService;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.DensityUtils;
import im.velnetro.colorful.widget.SearchView;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupChatMemberDeleteActivity extends BaseActivity2 implements AdapterView.OnItemClickListener {
	ListView memberList;
	List<GroupChatMember> members = new ArrayList<GroupChatMember>();
	MemberSelectedAdapter memberAdapter;
	String channelId;
	private Button confirmButton;
	private LinearLayout selectedContainer;
	HorizontalScrollView selectedScroll;
	Handler handler = new DeleteMemberHandler(this);
	MessageGroupCreateResult createResult;
	GroupChatMember currentMember;

	private void loadMembers() {
		LoadMembersTask task = new LoadMembersTask(this);
		CommonUtils.executeTask(task);
	}

	private void removeMember(String uid) {
		RemoveMemberTask removeMemberTask = new RemoveMemberTask(this, uid);
		CommonUtils.executeTask(removeMemberTask);
	}

	/**
	 * A null flag counts as not selected. The result is a new list, so removing from it in
	 * kickMembers leaves members untouched.
	 */
	final List<GroupChatMember> filterKickable(List<GroupChatMember> members) {
		List<GroupChatMember> kickableMembers = new ArrayList<GroupChatMember>();
		for (GroupChatMember member : members) {
			if (member.isShowKikedIcon != null && member.isShowKikedIcon) {
				kickableMembers.add(member);
			}
		}
		return kickableMembers;
	}

	final void kickMembers(List<GroupChatMember> members) {
		// An empty list does nothing. Otherwise the message service must be connected and the
		// network available; if not, a toast is shown and no member is removed.
		if (members.size() > 0) {
			JSONObject params = new JSONObject();
			if (!ColorfulMessageService.isConnected() || !NetworkDetectorReceiver.isNetworkAvailable()) {
				CommonUtils.showToast(this, "请检查网络");
			} else {
				showProgress();
				// Only the head of the list is kicked here. The removed member and the shortened
				// list both go to KickGroupMemberHandler, after the progress indicator is shown.
				GroupChatMember currentMember = members.remove(0);
				try {
					params.put("cid", channelId);
					params.put("uid", currentMember.uid);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ColorfulMessageService.kickGroupMember(params, new KickGroupMemberHandler(this, currentMember, members));
			}
		}
	}

	public void showSelectedMembers(List<GroupChatMember> selectedMembers) {
		// The button is enabled only when at least one member is selected, and its label shows the
		// count, e.g. three picks give "确定 ( 3 )".
		if (selectedMembers.size() <= 0) {
			confirmButton.setEnabled(false);
		} else {
			confirmButton.setEnabled(true);
		}
		confirmButton.setText("确定 ( " + selectedMembers.size() + " )");
		// The chips are rebuilt from scratch on each call, and each chip's listener receives its
		// own member and the same list.
		selectedContainer.removeAllViews();
		for (int i = 0; i < selectedMembers.size(); i++) {
			GroupChatMember currentMember = selectedMembers.get(i);
			int padding = DensityUtils.dip2px(3);
			EmojiconTextView nameText = new EmojiconTextView(getApplicationContext());
			nameText.setTextColor(getResources().getColor(R.color.white));
			nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getResources().getDimensionPixelSize(R.dimen.new_text_size_small));
			nameText.setGravity(Gravity.CENTER);
			nameText.setSingleLine(true);
            nameText.setOnClickListener(new SelectedMemberClickListener(this, currentMember, selectedMembers));
			nameText.setPadding(padding, padding, padding, padding);
			nameText.setText(currentMember.nick_name);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER_VERTICAL;
			params.leftMargin = DensityUtils.dip2px(5);
			selectedContainer.addView(nameText, params);
		}
		// scrollTo takes the screen width as x, and the scroll view clamps it to its range.
		// ScrollToEndTask is posted 5 ms later, after the newly added chips have had a chance to
		// lay out.
		selectedScroll.scrollTo(DensityUtils.getScreenSize(this)[0], 0);
		new Handler().postDelayed(new ScrollToEndTask(this), 5);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnConfirm:
			// Only flagged members are passed on, e.g. 10 loaded members with 2 tapped yield a
			// list of 2.
			List<GroupChatMember> kickableMembers = filterKickable(members);
			kickMembers(kickableMembers);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_member_delete);
		// The channel id is a string and goes out as the cid of each kick.
		channelId = this.getIntent().getStringExtra("channel_id");
		setNavigationTitle("删除成员");
		memberList = (ListView) findViewById(R.id.listview);
		memberAdapter = new MemberSelectedAdapter(this, members);
		memberList.setAdapter(memberAdapter);
		confirmButton = (Button) findViewById(R.id.btnConfirm);
		confirmButton.setEnabled(false);
		confirmButton.setOnClickListener(this);
		selectedContainer = (LinearLayout) findViewById(R.id.llSelectedContacts);
		selectedScroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
		memberList.setOnItemClickListener(this);
		SearchView searchView = (SearchView) findViewById(R.id.search_view);
		searchView.setSearchListener(new MemberSearchListener(this));
		loadMembers();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GroupChatMember currentMember = (GroupChatMember) parent.getAdapter().getItem(position);
		// The current role's own row is ignored, so it can never be flagged for kicking.
		if (currentMember.rid == ColorfulApplication.getCurrentRole().getId()) {
			return;
		}
		// A null flag is treated as unset, so the first tap sets it to true.
		if (currentMember.isShowKikedIcon != null && currentMember.isShowKikedIcon) {
			currentMember.isShowKikedIcon = false;
		} else {
			currentMember.isShowKikedIcon = true;
		}
		// The cast requires the list's adapter to be an ArrayAdapter. The refresh redraws the rows
		// before ToggleMemberTask runs.
		ArrayAdapter adapter = (ArrayAdapter) parent.getAdapter();
		adapter.notifyDataSetChanged();
		ToggleMemberTask task = new ToggleMemberTask(this);
		CommonUtils.executeTask(task);
	}
}
