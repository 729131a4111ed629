/*
 * Shows the role's cloud folder as a grid of video covers and lets the user manage it. onCreate
 * requests the folder detail. The files are stored through loadFolderData and wrapped into
 * uploadTasks by loadVideoData, and the inner grid adapter reads uploadTasks directly. editMode,
 * switched from the right title button through access$1800, decides whether a tap plays a video or
 * flips its selected flag. refreshViews keeps the empty text, bottom bar and delete count in step,
 * so it runs after either of those changes. Deleting sends the selected file ids to the delete
 * API, and a long press sends a chosen contact list to the visible API for one file.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velnetro.api.base.BaseCall;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.WrapUploadTask;
import im.velnetro.colorful.db.bean.CloudFileInfo;
import im.velnetro.colorful.db.manager.CloudFileManager;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.request.cloud.CloudFolderDetailResponse;
import im.velnetro.colorful.request.cloud.CloudParam;
import im.velnetro.colorful.request.cloud.CloudResponse;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The role's cloud folder "folder_type" (3, the default, holds videos) as a grid of covers; a
 * tap plays a video. The right button switches to edit mode, where taps select videos and the
 * bottom bar deletes them on the server (DeleteVideosCallback), then locally (DeleteVideosTask).
 * A long press chooses who may see a video (ContactsChooseActivity, from=6).
 */
public class MyVideoActivity extends BaseActivity2 implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {
    /**
     * The request code for the contact chooser; onActivityResult acts only on this code.
     */
    private static final int REQUEST_VISIBLE = 1;

    /**
     * One wrapper per file, kept in the order given. Grid positions index straight into this list,
     * and each wrapper carries its own selection flag.
     */
    final List<WrapUploadTask> uploadTasks = new ArrayList<WrapUploadTask>();
    /**
     * Comes from the folder_type extra and is 3 when absent. It picks the right button's label:
     * "管理" for 3, "删除" otherwise.
     */
    int folderType;
    View bottomBar;
    BaseAdapter adapter;
    boolean editMode;
    private TextView deleteView;
    /**
     * The file the contact chooser was opened for; set on long press and read when the result
     * comes back.
     */
    private Long visibleFileId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video);
        setNavigationTitle("我的视频");
        folderType = getIntent().getIntExtra("folder_type", 3);
        setNavigationRightText(folderType == 3 ? "管理" : "删除");
        bottomBar = findViewById(R.id.bottom_bar);
        deleteView = (TextView) bottomBar.findViewById(R.id.delete);
        deleteView.setOnClickListener(this);
        GridView grid = (GridView) findViewById(R.id.grid_view);
        adapter = new VideoGridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        grid.setOnItemLongClickListener(this);
        // Asks for the current role's folder of this type; both values are sent as strings.
        CloudParam param = new CloudParam(ColorfulApplication.getToken(), "folder/detail", CloudFolderDetailResponse.class);
        param.setParam("rid", String.valueOf(ColorfulApplication.getCurrentRole().getId()));
        param.setParam("folderType", String.valueOf(folderType));
        executeRequest(new BaseCall<CloudFolderDetailResponse>(param, new FolderDetailCallback(this, this),
                new NetworkErrorListener(this)));
    }

    void onLoadFinished() {
        dismissProgress();
    }

    /** Keeps the folder's files on the device and shows their number. */
    void loadFolderData(List<CloudFileInfo> files) {
        CloudFileManager.saveCloudFiles(files);
        // Four files, for example, show the title with "(4)" appended.
        setNavigationTitle("我的视频(" + files.size() + ")");
    }

    void loadVideoData(List<CloudFileInfo> files) {
        // The list is rebuilt rather than merged, so any earlier selection is dropped.
        uploadTasks.clear();
        for (CloudFileInfo file : files) {
            uploadTasks.add(new WrapUploadTask(file));
        }
        // refreshViews must follow a rebuild so the empty text and selected count match the new
        // list.
        refreshViews();
        adapter.notifyDataSetChanged();
    }

    /** The empty text, the bottom bar of edit mode and its count of selected videos. */
    void refreshViews() {
        findViewById(R.id.empty).setVisibility(uploadTasks.isEmpty() ? View.VISIBLE : View.GONE);
        bottomBar.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // With 0 selected the button shows the plain "删除" label; with 3 selected it shows "删除(3)".
        int count = selectedTasks().size();
        deleteView.setText(count == 0 ? "删除" : "删除(" + count + ")");
    }

    /**
     * Builds a new list in grid order on every call, so a caller can keep it after the flags
     * change.
     */
    private List<WrapUploadTask> selectedTasks() {
        List<WrapUploadTask> selected = new ArrayList<WrapUploadTask>();
        for (WrapUploadTask task : uploadTasks) {
            if (task.selected) {
                selected.add(task);
            }
        }
        return selected;
    }

    /** Removes the deleted videos from the device's copy of the folder. */
    static void access$2100(MyVideoActivity activity, List tasks) {
        CommonUtils.executeTask(new DeleteVideosTask(activity, tasks));
    }

    /** Enters or leaves edit mode; leaving it clears the selection. */
    static void access$1800(MyVideoActivity activity, boolean editMode) {
        activity.editMode = editMode;
        if (!editMode) {
            for (WrapUploadTask task : activity.uploadTasks) {
                task.selected = false;
            }
        }
    }

    @Override
    public void onNavigationRightClick() {
        // Leaving edit mode clears every selected flag before the views are redrawn.
        access$1800(this, !editMode);
        if (editMode) {
            setNavigationRightText("取消");
        } else {
            // Leaving edit mode restores the label onCreate chose for this folder type.
            setNavigationRightText(folderType == 3 ? "管理" : "删除");
        }
        refreshViews();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only the bottom bar's delete button is handled here; every other click goes to the base
        // class.
        if (v != deleteView) {
            super.onClick(v);
            return;
        }
        List<WrapUploadTask> selected = selectedTasks();
        // Nothing selected means no request is sent.
        if (selected.isEmpty()) {
            return;
        }
        // Each id is followed by a comma, so files 5 and 9 give "5,9,".
        StringBuilder ids = new StringBuilder();
        for (WrapUploadTask task : selected) {
            ids.append(task.task.getFileId()).append(',');
        }
        CloudParam param = new CloudParam(ColorfulApplication.getToken(), "delete", CloudResponse.class);
        param.setParam("fileIds", ids.toString());
        // The selected list goes to DeleteVideosCallback, so the same tasks can be removed locally
        // once the server replies.
        executeRequest(new BaseCall<CloudResponse>(param, new DeleteVideosCallback(this, this, selected),
                new NetworkErrorListener(this)));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid positions match uploadTasks, because the grid adapter reads that list with nothing
        // in front of it.
        WrapUploadTask task = uploadTasks.get(position);
        if (editMode) {
            // In edit mode a tap only toggles the selection, then redraws the count and the check
            // boxes.
            task.selected = !task.selected;
            refreshViews();
            adapter.notifyDataSetChanged();
        } else {
            // Outside edit mode the file's URL and cover image go to the player.
            CommonUtils.playVideo(this, task.task.getFileUrl(), task.task.getImgUrl(), 0, true);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (editMode) {
            // In edit mode the long press is not consumed and no chooser opens.
            return false;
        }
        visibleFileId = uploadTasks.get(position).task.getFileId();
        Intent intent = new Intent(this, ContactsChooseActivity.class);
        intent.putExtra("from", 6);
        // The chooser is given an empty CLOUD_FILE_VISIBLE extra, and its result is read back
        // under the same key.
        intent.putExtra("CLOUD_FILE_VISIBLE", "");
        startActivityForResult(intent, REQUEST_VISIBLE);
        return true;
    }

    /** Sends the chosen contacts as the video's visibility list. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled choices send nothing.
        if (requestCode != REQUEST_VISIBLE || resultCode != RESULT_OK) {
            return;
        }
        CloudParam param = new CloudParam(ColorfulApplication.getToken(), "visible", CloudResponse.class);
        param.setParam("fileId", String.valueOf(visibleFileId));
        param.setParam("rids", data.getStringExtra("CLOUD_FILE_VISIBLE"));
        // The reply only produces a toast, chosen by isRet.
        executeRequest(new BaseCall<CloudResponse>(param, new ApiResponseListener<CloudResponse>(this) {
            @Override
            public void onResponse(CloudResponse response) {
                super.onResponse(response);
                CommonUtils.showToast(MyVideoActivity.this, response.isRet() ? "已设置可见范围" : "设置失败");
            }
        }, new NetworkErrorListener(this)));
    }

    private class VideoGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reads the activity's list directly, so every change to uploadTasks must be followed
            // by notifyDataSetChanged.
            return uploadTasks.size();
        }

        @Override
        public Object getItem(int position) {
            return uploadTasks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A cell is inflated only when none is recycled; a recycled cell is rebound below.
                convertView = View.inflate(parent.getContext(), R.layout.item_my_video, null);
            }
            WrapUploadTask task = uploadTasks.get(position);
            // Covers are requested resized to 101 by 76 and center-cropped into the cell, with a
            // placeholder while they load.
            Glide.with(MyVideoActivity.this).load(CommonUtils.getResizedImageUrl(task.task.getImgUrl(), 101f, 76f))
                    .placeholder(R.drawable.video_list_img_default).centerCrop().into((ImageView) convertView.findViewById(R.id.cover));
            CheckBox check = (CheckBox) convertView.findViewById(R.id.check);
            // Check boxes appear only in edit mode. Each one is set from its task's flag, so a
            // recycled cell never keeps an old tick.
            check.setVisibility(editMode ? View.VISIBLE : View.GONE);
            check.setChecked(task.selected);
            return convertView;
        }
    }
}
