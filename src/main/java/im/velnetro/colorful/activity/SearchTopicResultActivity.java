/*
 * Shows a paged list of subjects in one of two modes chosen by EXTRA_FROM_SEARCH. Search mode
 * loads the children of the topic id in EXTRA_FILTER_KEY_ID, and filter mode loads subjects of the
 * type in EXTRA_FILTER_KEY. Both modes use the current role's interest id and the page field. The
 * replies reach callbacks that receive this activity, and mergeSubjects gathers them without
 * repeating ids. Tapping a row opens a screen chosen by the subject's type.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnetro.api.domain.Subject;
import com.velnetro.api.request.SubjectGetbyparentCall;
import com.velnetro.api.request.SubjectGetbyparentRequest;
import com.velnetro.api.request.SubjectGetbytypeCall;
import com.velnetro.api.request.SubjectGetbytypeRequest;

import im.velnetro.colorful.adapter.TopicTypeAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.EmptyViewFactory;
import im.velnetro.colorful.widget.LoadingFooter;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

public class SearchTopicResultActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	
	PullToRefreshListView resultList;
	protected LoadingFooter footerView; 
	protected View emptyView;
	TopicTypeAdapter resultAdapter;
	
	/**
	 * Intent extra keys that SearchTopicActivity fills when it opens this screen.
	 */
	public static String EXTRA_FILTER_KEY = "filter_key";
	public static String EXTRA_FILTER_KEY_ID = "filter_key_id";
	public static String EXTRA_FROM_SEARCH = "type_search";
	public static String EXTRA_TITLE = "title";
	String title;
	List<Subject> subjects = new ArrayList<Subject>();
	int page=1;
	/**
	 * -1 is the default when the extra is missing, and in that case it is sent as the type.
	 */
	private int filterKeyId = -1;
	private long topicId = -1;
	boolean fromSearch;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_topic_result);
		// The mode is chosen once here, and the load request starts before initViews builds the
		// list.
		fromSearch = getIntent().getBooleanExtra(EXTRA_FROM_SEARCH, false);
		showProgress();
		if (fromSearch) {
			topicId = getIntent().getLongExtra(EXTRA_FILTER_KEY_ID, -1);
			loadBySearch();
		} else {
			filterKeyId = getIntent().getIntExtra(EXTRA_FILTER_KEY, -1);
			loadByFilter();
		}
		title = getIntent().getStringExtra(EXTRA_TITLE);
		setNavigationTitle(title);
		initViews();
	}
	
	

	private void initViews() {
		resultList =  (PullToRefreshListView) findViewById(R.id.search_reulst_list);
		// Pull to refresh is off; further pages come only through
		// SearchTopicResultLoadMoreListener when the last row shows.
		resultList.setMode(PullToRefreshBase.Mode.DISABLED);
		resultList.setOnItemClickListener(this);
		footerView = new LoadingFooter(SearchTopicResultActivity.this);
		resultList.getRefreshableView().addFooterView(footerView.getFooterView());
		resultAdapter = new TopicTypeAdapter(SearchTopicResultActivity.this, mLayoutInflater);
		resultList.setAdapter(resultAdapter);
		resultList.setOnLastItemVisibleListener(new SearchTopicResultLoadMoreListener(this));
	}

	@Override
	public void onClick(View v) {
		// No ids are handled here, so every click goes to the base class.
		switch (v.getId()) {
		default:
			break;
		}
		super.onClick(v);
	}
	
	@Override
	public void onNavigationLeftClick() {
		super.onNavigationLeftClick();
	}

	@Override
	public void onNavigationRightClick() {
		super.onNavigationRightClick();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Routes by subject type: 1 goes to the text topic screen, 2 and 3 to the image screen,
		// and 4 to the audio screen, each with the subject id. Any other type opens nothing.
		Subject subject = (Subject) parent.getItemAtPosition(position);
		if (subject != null) {
			Intent intent = new Intent();
			intent.putExtra("extra_title", subject.getTitle());
			switch (CommonUtils.safeInteger(subject.getType())) {
			case 1:
				intent.setClass(this, TopicTextActivity.class);
				intent.putExtra("extra_sid", subject.getId());
				break;
			case 2:
			case 3:
				intent.setClass(this, TopicImageActivity.class);
				intent.putExtra("extra_sid", subject.getId());
				break;
			case 4:
				intent.setClass(this, TopicAudioActivity.class);
				intent.putExtra("extra_sid", subject.getId());
				break;

			default:
				return;
			}
			startActivity(intent);
		}
	}
	
	/**
	 * Filter mode loads page number page of subjects of type filterKeyId in the current role's
	 * interest. Both callbacks receive the false flag.
	 */
	final void loadByFilter() {
		SubjectGetbytypeRequest subjectGetbytypeRequest = new SubjectGetbytypeRequest(
				ColorfulApplication.getToken());
		subjectGetbytypeRequest.setPageNo(page);
		subjectGetbytypeRequest.setItemId(ColorfulApplication.getCurrentRole()
				.getInterestId());
		subjectGetbytypeRequest.setType(filterKeyId);
		SubjectGetbytypeCall subjectGetbytypeCall = new SubjectGetbytypeCall(
				subjectGetbytypeRequest, new SubjectByTypeCallback(this,this, false),
				new SubjectByTypeErrorCallback(this,this, false));
		executeRequest(subjectGetbytypeCall, false);
	}
	
	/**
	 * Search mode loads page number page of the children of topicId in the current role's
	 * interest.
	 */
	final void loadBySearch() {
		SubjectGetbyparentRequest subjectGetbyparentRequest = new SubjectGetbyparentRequest(
				ColorfulApplication.getToken());
		subjectGetbyparentRequest.setPageNo(page);
		subjectGetbyparentRequest.setItemId(ColorfulApplication.getCurrentRole()
				.getInterestId());
		subjectGetbyparentRequest.setParentId(topicId);
		SubjectGetbyparentCall subjectGetbyparentCall = new SubjectGetbyparentCall(
				subjectGetbyparentRequest, new SubjectByParentCallback(this,this),
				new SearchTopicResultErrorCallback(this,this));
		executeRequest(subjectGetbyparentCall, false);
	}
	
	/**
	 * Installed only once, so later calls keep the first message.
	 */
	protected void showEmptyView(String message) {
		if (resultList.getRefreshableView().getEmptyView() == null) {
			emptyView = EmptyViewFactory
					.createEmptyView(mLayoutInflater, R.drawable.page_null_icon_find,
							message);
			emptyView.setBackgroundColor(Color.WHITE);
			resultList.setEmptyView(emptyView);
		}
	}
	
	/**
	 * Same merge as in SearchTopicActivity. An empty list takes the batch whole; otherwise only
	 * subjects whose non-null id is not yet in subjects are appended, and subjects with a null id
	 * always are.
	 */
	void mergeSubjects(List<Subject> locSubjects) {
		if (subjects.size() == 0 && locSubjects != null) {
			subjects.addAll(locSubjects);
		} else if (locSubjects != null && locSubjects.size() > 0) {
			List<Subject> subjectList = new ArrayList<Subject>();
			for (Subject subject : locSubjects) {
				boolean contain = false;
				for (Subject oldSubject : subjects) {
					contain = (subject.getId() != null
							&& oldSubject.getId() != null
							&& subject.getId().longValue() == oldSubject.getId()
									.longValue()) || contain;
				}
				if (!contain) {
					subjectList.add(subject);
				}
			}
			subjects.addAll(subjectList);
		}
	}
	
}
