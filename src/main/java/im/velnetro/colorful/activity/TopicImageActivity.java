/*
 * Lists a topic's image posts in a pull-to-refresh list and lets the user add or enlarge images.
 * TopicContentListActivity supplies topicId, page, contents, footer and the refresh and last-item
 * callbacks. Here, loadContents fetches one page into those contents through the image callbacks.
 * Adding is a two-step flow: the image picker answers request 2, and its first path is forwarded
 * to WriteTopicImageActivity under request 1. On success from request 1 the list scrolls to the
 * top and its footer is refreshed.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnetro.api.domain.SubjectContent;
import com.velnetro.api.request.SubjectGetcontentsExecutor;
import com.velnetro.api.request.SubjectGetcontentsRequest;

import im.velnetro.colorful.adapter.TopicImageAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicImageActivity extends TopicContentListActivity{
	TopicImageAdapter adapter;
	PullToRefreshListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_topic_image);
		findViewById(R.id.button).setOnClickListener(this);
		findViewById(R.id.addBtn).setOnClickListener(this);
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		listView.setOnRefreshListener(this);
		listView.setOnLastItemVisibleListener(this);
		// The footer view must be added before setAdapter so the ListView includes it.
		listView.getRefreshableView().addFooterView(footer.getFooterView());
		listView.setOnItemClickListener(this);
		adapter = new TopicImageAdapter(this, contents);
		listView.setAdapter(adapter);

		// Starts the first load through ImageFooterRefreshTask half a second after the layout is
		// set.
		listView.postDelayed(new ImageFooterRefreshTask(this), 500);
	}
	
	@Override
	void loadContents(boolean headerRefresh) {
		SubjectGetcontentsRequest scr = new SubjectGetcontentsRequest(ColorfulApplication.getToken());
		scr.setSubjectId(topicId);
		scr.setReplyId(ColorfulApplication.getCurrentRole().getId());
		// A header refresh always asks for page 1. Otherwise the inherited page counter picks the
		// next page to append.
		scr.setPageNo(headerRefresh?1:page);
		SubjectGetcontentsExecutor exe = new SubjectGetcontentsExecutor(scr, new ImageContentsCallback(this, this, headerRefresh), new ImageErrorCallback(this, this));
		executeRequest(exe, false);
	}

	@Override
	PullToRefreshListView getListView() {
		return listView;
	}

	public TopicImageAdapter getTopicImageAdapter() {
		return adapter;
	}

	@Override
	public BaseAdapter getAdapter() {
		return getTopicImageAdapter();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
		case 1:
			if(resultCode == Activity.RESULT_OK){
				listView.getRefreshableView().setSelection(0);
				listView.postDelayed(new ImageFooterUpdateTask(this), 500);
			}
			break;
		case 2:
			if(resultCode == Activity.RESULT_OK){
				// Only the first picked path is used, even if several come back. The whole result
				// is handed to WriteTopicImageActivity as extra_image_path.
				String[] imglist = data.getStringArrayExtra("extra_multiple_images_path");
				Intent intent = new Intent(this, WriteTopicImageActivity.class);
				intent.putExtra("extra_sid", topicId);
				intent.putExtra("extra_image_path", imglist[0]);
				startActivityForResult(intent, 1);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.addBtn:
			CommonUtils.pickImages(this, 1, 2);
			break;
		case R.id.button:
			CommonUtils.hideKeyboard(this);
			// Hides the keyboard first, then runs EmptyImageTask one second later, while the base
			// class still handles the click right away.
			new Handler().postDelayed(new EmptyImageTask(this), 1000);
			super.onClick(v);
			break;
		case R.id.contentImg:
			// The clicked view's position maps to its SubjectContent, whose content is JSON text
			// with an "images" field that itself holds a JSON array string.
			int index = listView.getRefreshableView().getPositionForView(v);
			SubjectContent sc = (SubjectContent) listView.getRefreshableView().getAdapter().getItem(index);
			JSONObject jb;
			String url = null;
			try{
				jb = new JSONObject(sc.getContent());
				String images = jb.optString("images");
				JSONArray ja = new JSONArray(images);
				// The first image URL is used. An empty array yields an empty string, and a parse
				// error leaves url null.
				url = ja.optString(0);
			} catch(JSONException e){
				e.printStackTrace();
			}
			// tag holds the image size as "<width>x<height>"
			String tag = (String) v.getTag();
			// For example, a tag of "640x480" splits into 640 and 480, which are passed as the
			// size when building the resized URL. The original url goes along for the full view.
			String[] wh = tag.split("x");
			String path = CommonUtils.getResizedImageUrl(url, Integer.valueOf(wh[0]).intValue(), Integer.valueOf(wh[1]).intValue());
			CommonUtils.showImage(this, path, url, true);
			break;
		default:
			super.onClick(v);
		}
	}
	
}
