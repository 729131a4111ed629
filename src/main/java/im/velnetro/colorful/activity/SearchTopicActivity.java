/*
 * Topic search screen for the current role's interest. onCreate loads the topic types and prepares
 * a hidden pull-to-refresh list for keyword results. Typing non-empty text shows that list and,
 * unless a request is in flight, restarts from page 1 and searches; clearing the text hides the
 * list. Three publish icons open SearchTopicResultActivity in filter mode with the key taken from
 * their tags, and tapping a topic opens it in search mode. mergeSubjects adds incoming results to
 * resultTopics, skipping ids already present.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnetro.api.domain.Subject;
import com.velnetro.api.request.SubjectGettypesCall;
import com.velnetro.api.request.SubjectGettypesRequest;
import com.velnetro.api.request.SubjectSearchCall;
import com.velnetro.api.request.SubjectSearchRequest;

import im.velnetro.colorful.adapter.TopicTypeAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.EmptyViewFactory;
import im.velnetro.colorful.widget.LoadingFooter;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

public class SearchTopicActivity extends BaseActivity implements TextWatcher,
		AdapterView.OnItemClickListener {

	private ImageView textPublishIcon;
	private ImageView imagePublishIcon;
	private ImageView voicePublishIcon;
	private ListView listView;
	PullToRefreshListView refreshListView;
	TopicTypeAdapter topicAdapter;
	List<Subject> topics;
	List<Subject> resultTopics = new ArrayList<Subject>();
	EditText searchEdit;
	boolean requesting;
	BaseAdapter resultAdapter = new SubjectListAdapter(this);
	int pageIndex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNavigationBarVisible(false);
		setContentView(R.layout.activity_search_topic);
		textPublishIcon = (ImageView) findViewById(R.id.publish_icon_text);
		// The tags 1, 3 and 4 are the filter keys that onClick passes on for the text,
		// text-and-image and voice icons.
		textPublishIcon.setTag(1);
		imagePublishIcon = (ImageView) findViewById(R.id.publish_icon_text_and_image);
		imagePublishIcon.setTag(3);
		voicePublishIcon = (ImageView) findViewById(R.id.publish_icon_voice);
		voicePublishIcon.setTag(4);
		findViewById(R.id.tv_search_action).setOnClickListener(this);
		textPublishIcon.setOnClickListener(this);
		imagePublishIcon.setOnClickListener(this);
		voicePublishIcon.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.listview);
		searchEdit = (EditText) findViewById(R.id.tv_search_edit);
		searchEdit.addTextChangedListener(this);

		topics = new ArrayList<Subject>();
		listView.setOnItemClickListener(this);
		// The plain list shows resultAdapter, while keyword results use topicAdapter in the
		// pull-to-refresh list set up in initResultList.
		listView.setAdapter(resultAdapter);

		loadTopics();
		initResultList();

	}

	/**
	 * The result list starts hidden and is shown only while the search box has text. A loading
	 * footer sits under the rows, and reaching the last row hands off to
	 * SearchTopicLoadMoreListener.
	 */
	private void initResultList() {
		topicAdapter = new TopicTypeAdapter(this, mLayoutInflater);
		refreshListView = (PullToRefreshListView) findViewById(R.id.result_listview);
		refreshListView.setVisibility(View.GONE);
		refreshListView.getRefreshableView()
				.setAdapter(topicAdapter);
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		footerView = new LoadingFooter(this);
		refreshListView.getRefreshableView()
				.addFooterView(footerView.getFooterView());
		refreshListView
				.setOnLastItemVisibleListener(new SearchTopicLoadMoreListener(
						this));
		refreshListView.setOnItemClickListener(new SearchTopicItemClickListener(
                this));
	}

	private void loadTopics() {
		SubjectGettypesRequest subjectGettypesRequest = new SubjectGettypesRequest(
				ColorfulApplication.getToken());
		// Topic types are fetched for the current role's interest. SubjectTypesCallback handles
		// the reply, and network errors go to NetworkErrorListener.
		subjectGettypesRequest.setIid(ColorfulApplication.getCurrentRole().getInterestId());
		SubjectGettypesCall subjectGettypesCall = new SubjectGettypesCall(
				subjectGettypesRequest, new SubjectTypesCallback(this,this), new NetworkErrorListener(this));
		executeRequest(subjectGettypesCall);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_search_action:
			CommonUtils.hideKeyboard(this);
			finish();
			break;
		case R.id.publish_icon_text:
			// Each publish icon opens the result screen in filter mode, with its tag as the filter
			// key and a fixed title.
			Intent intent = new Intent();
			intent.setClass(this, SearchTopicResultActivity.class);
			intent.putExtra(SearchTopicResultActivity.EXTRA_TITLE, "文字");
			intent.putExtra(SearchTopicResultActivity.EXTRA_FILTER_KEY,
					((Integer) v.getTag()).intValue());
			startActivity(intent);
			break;
		case R.id.publish_icon_text_and_image:
			Intent intent2 = new Intent();
			intent2.setClass(this, SearchTopicResultActivity.class);
			intent2.putExtra(SearchTopicResultActivity.EXTRA_TITLE, "图文");
			intent2.putExtra(SearchTopicResultActivity.EXTRA_FILTER_KEY,
					((Integer) v.getTag()).intValue());
			startActivity(intent2);
			break;
		case R.id.publish_icon_voice:
			Intent intent3 = new Intent();
			intent3.setClass(this, SearchTopicResultActivity.class);
			intent3.putExtra(SearchTopicResultActivity.EXTRA_TITLE, "语音");
			intent3.putExtra(SearchTopicResultActivity.EXTRA_FILTER_KEY,
					((Integer) v.getTag()).intValue());
			startActivity(intent3);
			break;

		default:
			break;
		}
	}

	/**
	 * Searches the current interest for keyword at pageIndex. requesting is set before sending,
	 * and onTextChanged starts no new search while it stays true. Both callbacks receive the
	 * keyword.
	 */
	final void searchTopics(String keyword) {
		SubjectSearchRequest subjectSearchRequest = new SubjectSearchRequest(
				ColorfulApplication.getToken());
		subjectSearchRequest.setIid(ColorfulApplication.getCurrentRole().getInterestId());
		subjectSearchRequest.setPageNo(pageIndex);
		subjectSearchRequest.setKeyword(keyword);
		requesting = true;
		SubjectSearchCall subjectSearchCall = new SubjectSearchCall(
				subjectSearchRequest, new SubjectSearchCallback(this,this, keyword),
				new SubjectSearchErrorCallback(this,this, keyword));
		executeRequest(subjectSearchCall, false);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the field's full text rather than s. An empty box hides the results and the
		// keyboard.
		if (searchEdit.getText().toString().equals("")) {
			refreshListView.setVisibility(View.GONE);
			CommonUtils.hideKeyboard(SearchTopicActivity.this);
		} else {
			refreshListView.setVisibility(View.VISIBLE);
			if (!requesting) {
				// Each new keyword starts again from page 1; text typed while a request is in
				// flight starts no search of its own.
				pageIndex=1;
				searchTopics(searchEdit.getText().toString());
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Handles taps on the plain list, and a null item is ignored. The result screen opens in
		// search mode, with the subject id as the parent filter.
		Subject subject = (Subject) parent.getItemAtPosition(position);
		if (subject != null) {
			Intent intent = new Intent();
			intent.putExtra(SearchTopicResultActivity.EXTRA_FROM_SEARCH, true);
			intent.putExtra(SearchTopicResultActivity.EXTRA_FILTER_KEY_ID,
					subject.getId().longValue());
			intent.putExtra(SearchTopicResultActivity.EXTRA_TITLE,
					subject.getTitle());
			intent.setClass(SearchTopicActivity.this,
					SearchTopicResultActivity.class);
			startActivity(intent);
		}
	}

    protected LoadingFooter footerView;
    protected View emptyView;

	/**
	 * The empty view is created only once, so later calls keep the first message.
	 */
	protected void showEmptyView(String message) {
		if (refreshListView.getRefreshableView().getEmptyView() == null) {
			emptyView = EmptyViewFactory.createEmptyView(mLayoutInflater,
					R.drawable.page_null_icon_find, message);
			emptyView.setBackgroundColor(Color.WHITE);
			refreshListView.setEmptyView(emptyView);
		}
	}


	/**
	 * Appends incoming subjects whose ids are not already in resultTopics. An empty list takes the
	 * whole batch as is, duplicates included. Otherwise each subject is compared with every kept
	 * one, and a null id never matches, so such subjects are always added. Example: kept ids {1,
	 * 2} and incoming {2, 3, null} append 3 and the null-id subject. Ids repeated within one batch
	 * are not checked against each other.
	 */
	void mergeSubjects(List<Subject> locSubjects) {
		if (resultTopics.size() == 0 && locSubjects != null) {
			resultTopics.addAll(locSubjects);
		} else if (locSubjects != null && locSubjects.size() > 0) {
			List<Subject> subjectList = new ArrayList<Subject>();
			for (Subject subject : locSubjects) {
				boolean contain = false;
				for (Subject oldSubject : resultTopics) {
					contain = (subject.getId() != null
							&& oldSubject.getId() != null
							&& subject.getId().longValue() == oldSubject.getId()
									.longValue()) || contain;
				}
				if (!contain) {
					subjectList.add(subject);
				}
			}
			resultTopics.addAll(subjectList);
		}
	}
}
