/*
 * Lists the members of a group or chat channel with a search header and returns the member the
 * user picks, as name and user id in the activity result. The type extra picks the source. Type 2
 * reads the channel from local storage and asks ColorfulMessageService for its members. Type 3
 * pages member data from the server by last id. Loaded members and search hints are applied
 * through tasks posted to handler, and search results use a separate list and adapter. Requests
 * tagged with requestLock are cancelled on a new server search and in onDestroy.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnetro.api.domain.ClubMember;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.GroupChatMember;
import im.velnetro.colorful.db.manager.ClubManager;
import im.velnetro.colorful.db.manager.GroupChatManager;
import im.velnetro.colorful.net.RequestManager;
import im.velnetro.colorful.service.ColorfulMessageService;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.widget.LoadState;
import im.velnetro.colorful.widget.LoadingFooter;
import im.velnetro.company.juncai.R;
import com.velnetro.api.request.MemberListParams;
import com.velnetro.api.request.MemberListRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GroupChatMemberListActivity extends BaseActivity2 implements AdapterView.OnItemClickListener {
	EditText searchInput;
	TextView searchButton;
	ImageView clearButton;
	boolean loading;
	PullToRefreshListView listView;
	MemberListAdapter memberAdapter;
	MemberListAdapter searchAdapter;
	ArrayList<GroupChatMember> members = new ArrayList<GroupChatMember>();
	ArrayList<GroupChatMember> searchResults = new ArrayList<GroupChatMember>();
	long groupId;
	private String channelId;
	long roleId;
	private int type;
	private Handler handler = new Handler();
	GroupChatMember allMembersItem;
	private long lastLoadedId = 0;
	LoadingFooter footerView;
	/**
	 * Tag object only; searchMembers and onDestroy cancel the requests registered under it.
	 */
	Object requestLock = new Object();

	private void loadInitialMembers() {
		switch (type) {
		case 2:
			try {
				// A local channel is not paged, so the footer goes straight to its end state. Any
				// failure here, including from the JSON put, is caught and ignored.
				footerView.setState(LoadState.TheEnd);
				String detail = GroupChatManager.getGroupChannelDetail(roleId, channelId);
				updateSearchHint(detail, false);
				JSONObject params = new JSONObject();
				params.put("cid", channelId);
				ColorfulMessageService.getGroupMembers(params, new MemberSearchCallback(this));
			} catch (Exception e) {
			}
			break;
		case 3:
			// Server mode starts from last id 0 with no keyword or role filter, at 20 per page,
			// showing progress, without clearing, and tagged with this activity.
			requestMembers(0, "", null, 20, true, false, this);
			break;
		}
	}

	/**
	 * id is the last id already loaded and is used for paging. page_size and clear go to the
	 * response listener, and tag lets RequestManager cancel the request later.
	 */
	final void requestMembers(final long id, String keyword, Integer roleFilter, final int page_size, boolean showProgress,
			final boolean clear, Object tag) {
		MemberListParams params = new MemberListParams(ColorfulApplication.getToken());
		params.setGroupId(groupId);
		params.setPageSize(page_size);
		params.setLastId(id);
		params.setKeyword(keyword);
		params.setRoleFilter(roleFilter);
		executeRequest(new MemberListRequest(params, new MembersResponseListener(this, this, page_size, clear),
				new MembersErrorListener(this, this)), tag, showProgress);
	}

	final void searchMembers(String keyword) {
		// Old results are cleared first. For type 3 any in-flight request under requestLock is
		// cancelled before the search task runs; for type 2 the search task runs without
		// cancelling anything. Any other type only clears.
		searchResults.clear();
		if (3 == type) {
			RequestManager.cancelRequest(requestLock);
			SearchMembersTask searchTask = new SearchMembersTask(this, keyword);
			CommonUtils.executeTask(searchTask);
		} else if (2 == type) {
			SearchGroupMembersTask searchTask = new SearchGroupMembersTask(this, keyword);
			CommonUtils.executeTask(searchTask);
		}
	}

	final void updateSearchHint(String nick_name, boolean showEmpty) {
		handler.post(new UpdateSearchHintTask(this, nick_name, showEmpty));
	}

	final void onMembersLoaded(List<ClubMember> list, boolean cacheResult, boolean clear) {
		// A null list is ignored. The list update is posted to handler, and the list is saved to
		// the club store under groupId only when cacheResult is true.
		if (list == null || list.size() < 0) {
			return;
		}
		handler.post(new MembersLoadedTask(this, clear, list));
		if (cacheResult) {
			ClubManager.saveMembers(list, groupId);
		}
	}

	final void removeSelf() {
		// Removes the first member whose uid matches the signed-in uid. The break right after
		// remove keeps the for-each iterator from throwing ConcurrentModificationException.
		for (GroupChatMember member : members) {
			if (ColorfulApplication.getUid().longValue() == member.uid) {
				members.remove(member);
				break;
			}
		}
	}

	private void bindListeners() {
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(new MemberListScrollListener(this));
	}

	private void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		footerView = new LoadingFooter(this);
		// The footer and the search header are added before setAdapter, as older ListView versions
		// require. Both are added without data, so their positions return null from the adapter,
		// and onItemClick ignores them.
		listView.getRefreshableView().addFooterView(footerView.getFooterView());
		listView.setOnLastItemVisibleListener(new LastItemVisibleListener(this));
		memberAdapter = new MemberListAdapter(this, this, 0, members);
		addSearchHeader();
		listView.setAdapter(memberAdapter);
		searchAdapter = new MemberListAdapter(this, this, 0, searchResults);
	}

	private void addSearchHeader() {
		View searchView = getLayoutInflater().inflate(R.layout.header_at_members_search, null);
		searchInput = (EditText) searchView.findViewById(R.id.etSearch);
		clearButton = (ImageView) searchView.findViewById(R.id.ivClear);
		searchButton = (TextView) searchView.findViewById(R.id.tvSearch);
		clearButton.setOnClickListener(new ClearSearchListener(this));
		searchInput.setOnTouchListener(new MemberSearchTouchListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		listView.getRefreshableView().addHeaderView(searchView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_chat_member_list);
		setNavigationTitle("选择提醒的人");
		Intent intent = getIntent();
		// type defaults to -1, which loads nothing. Type 2 needs channel_id and type 3 needs id.
		type = intent.getIntExtra("type", -1);
		roleId = intent.getLongExtra("role_id", -1);
		switch (type) {
		case 2:
			// local manager
			channelId = intent.getStringExtra("channel_id");
			break;
		case 3:
			// req data from server
			groupId = intent.getLongExtra("id", -1);
			break;
		default:
			break;
		}
		// A synthetic entry standing for all members, marked by a uid and rid of -1.
		allMembersItem = new GroupChatMember();
		allMembersItem.uid = -1l;
		allMembersItem.rid = -1l;
		allMembersItem.avatar = "";
		allMembersItem.nick_name = "全体成员";
		initViews();
		bindListeners();
		loadInitialMembers();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		RequestManager.cancelRequest(requestLock);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CommonUtils.hideKeyboard(this);
		GroupChatMember member = (GroupChatMember) parent.getAdapter().getItem(position);
		// Header and footer rows give null and are skipped. A real pick returns nick_name and uid
		// to the caller and closes the screen.
		if (member == null) {
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("name", member.nick_name);
		intent.putExtra("user_id", member.uid);
		setResult(RESULT_OK, intent);
		finish();
	}
}
