/*
 * Shows the user's saved items and lets them cancel or remove items and play saved voice clips.
 * The list is loaded by an AsyncTask, and the task is cancelled in onDestroy. Scroll, click and
 * long-click listeners, the adapter and the request callbacks all get this activity and share its
 * collects list and paging flags. Voice playback uses a local file. If a remote clip is not cached
 * yet, it is downloaded first. Each change calls setResultChanged, so the caller receives
 * RESULT_OK with a running count.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.velnetro.api.request.CollectCancelExecutor;
import com.velnetro.api.request.CollectCancelRequest;
import com.velnetro.api.request.CollectRemoveExecutor;
import com.velnetro.api.request.CollectRemoveRequest;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.CollectBean;
import im.velnetro.colorful.config.StoragePaths;
import im.velnetro.colorful.db.manager.ServerUrlCache;
import im.velnetro.colorful.http.upload.FileDownloader;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.DateUtils;
import im.velnetro.colorful.util.EmptyViewFactory;
import im.velnetro.colorful.widget.VoiceImageView;
import im.velnetro.company.juncai.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity2 {
    private final String tag = "CollectActivity";
	private ListView listView;
	List<CollectBean> collects = new ArrayList<CollectBean>();

	/**
	 * Kept so onDestroy can cancel a load that is still running.
	 */
	AsyncTask loadTask;
	/**
	 * Where the screen was opened from; with value 2, long-click actions are turned off.
	 */
	int from = 1;

	/** 语音播放相关 */
	MediaPlayer mediaPlayer;
	/**
	 * Must be set to the row being played before playVoice runs, since playback starts its
	 * animation.
	 */
	VoiceImageView voiceView;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect);
		setNavigationTitle("收藏");

		// Defaults to 1 when the caller passes nothing.
		from = getIntent().getIntExtra("from", 1);
		listView = (ListView) findViewById(R.id.collect_list);
		listView.setOnScrollListener(scrollListener);
		listView.setOnItemClickListener(itemClickListener);
		listView.setAdapter(adapter);
		// When opened with from == 2, only taps and scrolling are active.
		if (from != 2) {
			listView.setOnItemLongClickListener(new CollectItemLongClickListener(this));
		}

		loadCollects();
	}
	@Override
	protected void onDestroy() {
        // cancel(true) may interrupt the task, so its results are not delivered to a destroyed
        // activity.
        if (loadTask != null) loadTask.cancel(true);
        super.onDestroy();
	}

	/**
	 * 收藏记录列表
	 *  */
	BaseAdapter adapter = new CollectAdapter(this);

	/**
	 * The initial paging state is: no further page known yet, loading allowed, item clicks
	 * enabled.
	 */
	boolean hasMore = false;
	boolean canLoadMore = true;
	boolean itemClickEnabled = true;
	/**
	 * These field initializers, like the adapter, run at construction, so they are ready before
	 * onCreate attaches them.
	 */
	private AbsListView.OnScrollListener scrollListener = new CollectScrollListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new CollectItemClickListener(this);


	/**
	 * Can be called on each empty load. The empty view is built and added to the list's parent
	 * only the first time.
	 */
	final void showEmptyView() {
		// The list's parent must be a ViewGroup, because the empty view is added as its sibling.
		if (listView.getEmptyView() == null) {
			View emptyView = EmptyViewFactory.createEmptyView(mLayoutInflater,
					R.drawable.page_null_icon_collect, "你还没有收藏");
			((ViewGroup) listView.getParent()).addView(emptyView);
			listView.setEmptyView(emptyView);
		}
	}

	/** 加载收藏列表 */
	private void loadCollects() {
		// A new task replaces the reference each time, so onDestroy cancels only the latest one.
		loadTask = new LoadCollectsTask(this);
		CommonUtils.executeTask(loadTask);
	}

	/**
	 * Removal by id. It passes false as an extra argument, unlike cancelCollect.
	 */
	public void removeCollect(long id) {
		CollectRemoveRequest request = new CollectRemoveRequest(ColorfulApplication.getToken());
		request.setId(id);

		executeRequest(new CollectRemoveExecutor(request,
				new CollectRemoveCallback(this, this),
				new CollectRemoveErrorCallback(this,this)), false);
	}

	/**
	 * The bean is handed to the callback so it can remove that exact item from collects.
	 */
	void cancelCollect(CollectBean bean) {
		CollectCancelRequest request = new CollectCancelRequest(ColorfulApplication.getToken());
		request.setId(bean.getId());
		executeRequest(new CollectCancelExecutor(request,
				new CancelCollectCallback(this, this,bean),
				new CancelCollectErrorCallback(this,this)));
	}

    /**
     * Created on first change and reused, so later calls update the same intent.
     */
    private Intent resultIntent;
    private int resultCount;
    /**
     * Each call increments the count and re-sets the result. For example, three changes return
     * RESULT_OK with count 3.
     */
    final void setResultChanged() {
        if (resultIntent == null) {
            resultIntent = new Intent();
        }
        resultCount++;
        resultIntent.putExtra("count", resultCount);
        setResult(Activity.RESULT_OK, resultIntent);
    }

    /**
     * Plays from disk. Non-http URLs are used as local paths unchanged.
     */
    final void playVoice(CollectBean collect) {
		String url = collect.getVoiceUrl();
		// Remote URLs are mapped to a cached local file. If no cache entry or file exists, the
		// clip is downloaded and this call ends without playing.
		if (collect.getVoiceUrl().startsWith("http")) {
			url = ServerUrlCache.getLocalPath(collect.getVoiceUrl());
			if (url == null || !new File(url).exists()) {
				downloadVoice(collect);
				return;
			}
		}

		// A new player is created on each call.
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(new File(url).getAbsolutePath());
			mediaPlayer.prepare();
			mediaPlayer.start();
			voiceView.startAnimation();
			mediaPlayer.setOnCompletionListener(new PlayCompletionListener(this));
		} catch (IOException e) {
			// A failed source or prepare is only logged, so nothing plays and the animation may
			// have started or not, depending on where it failed.
			e.printStackTrace();
		}
	}
	/**
	 * The file name is the voice directory plus a timestamp. The download goes through
	 * uploadDownloadWithAutoCancel, and DownloadVoiceCallback gets the bean.
	 */
	private void downloadVoice(CollectBean collect) {
		String localVoicePath = StoragePaths.voiceDir + DateUtils.getTimeStamp();
		String url = collect.getVoiceUrl();
		uploadDownloadWithAutoCancel(FileDownloader.download(url, localVoicePath, new DownloadVoiceCallback(this, collect)));
	}
}
