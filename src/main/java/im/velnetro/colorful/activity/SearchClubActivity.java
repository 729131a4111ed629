/*
 * Searches clubs by name within the current role's world. Typing and taps on the search field
 * reach searchClubs through SearchClubTextWatcher and SearchClubClickListener. Replies go to
 * ClubSearchCallback or ClubSearchErrorCallback, and taps on rows go to ClubItemClickListener. The
 * package-private state fields can be reached from these helper classes, each of which receives
 * this activity.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.velnetro.api.domain.Club;
import com.velnetro.api.request.ClubNameSearchCall;
import com.velnetro.api.request.ClubNameSearchRequest;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.DensityUtils;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

public class SearchClubActivity extends BaseActivity {

	List<Club> clubs = new ArrayList<Club>();
	boolean loading = false;
	/**
	 * Built in a field initializer before onCreate runs; onCreate then attaches it to the list.
	 */
	BaseAdapter clubAdapter = new ClubListAdapter(this);
	private int itemHeight;
	String searchKeyword;
	Handler handler = new Handler();
	boolean hasMore = true;
	private ListView clubListView;
	private final String logTag = "SearhClubActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searh_club);
		setNavigationTitle(getString(R.string.add_club));
		searchView = findViewById(R.id.insert_search_tv);
		clearButton = findViewById(R.id.clear_iv);
		clearButton.setOnClickListener(this);
		searchEditText = (EditText) findViewById(R.id.insert_search_et);
		searchEditText.setOnClickListener(new SearchClubClickListener(this));
		searchEditText.addTextChangedListener(new SearchClubTextWatcher(this));
		clubListView = (ListView) findViewById(R.id.club_list);
		// A row height of 60dp, converted to pixels for the current screen density.
		itemHeight = DensityUtils.dip2px(60.0F);
		clubListView.setAdapter(clubAdapter);
		clubListView.setOnItemClickListener(itemClickListener);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.clear_iv:
			// Clearing the text also fires the text watcher registered in onCreate.
			searchEditText.setText("");
			break;
		}
	}

	/**
	 * Runs only while hasMore is true, and always asks for page 0 with up to 60 clubs, so repeated
	 * calls fetch the same first page for a keyword.
	 */
	final void searchClubs(String keyword) {
		if(hasMore) {
			ClubNameSearchRequest clubNameSearchRequest = new ClubNameSearchRequest(ColorfulApplication.getToken());
			clubNameSearchRequest.setKeyword(keyword);
			clubNameSearchRequest.setPageSize(60);
			clubNameSearchRequest.setPageNo(0);
			clubNameSearchRequest.setInterestId(ColorfulApplication.getCurrentRole().getInterestId());
			ClubNameSearchCall clubNameSearchCall = new ClubNameSearchCall(clubNameSearchRequest, new ClubSearchCallback(this,this), new ClubSearchErrorCallback(this,this));
			executeRequest(clubNameSearchCall);
		}
	}

	/**
	 * Field initializers run before onCreate, so this listener already exists when onCreate
	 * registers it.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new ClubItemClickListener(this);

	EditText searchEditText;

	View searchView;

	View clearButton;
}
