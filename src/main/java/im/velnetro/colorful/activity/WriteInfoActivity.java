/*
 * Edits and publishes an article with up to nine pictures in the module given by the launching
 * intent. imagePaths backs the grid, and the add tile sits at its end whenever fewer than nine
 * pictures are picked; getImagePaths strips the tile before anything is counted or uploaded.
 * Publishing either calls access$1500 at once or uploads the compressed pictures first, and
 * WriteInfoUploadCallback then publishes with their URLs. The publish button starts disabled, and
 * two text watchers observe the title and content fields. Back first leaves delete mode, then
 * closes the screen or asks before dropping edits.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.velnetro.api.request.ArticlesAddCall;
import com.velnetro.api.request.ArticlesAddRequest;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.http.upload.FileUploader;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Writes an article (title, text, up to 9 pictures) in the module "module_id". The pictures are
 * uploaded first (WriteInfoUploadCallback), then the article is published (articles/add).
 * A long press on a picture toggles delete mode.
 */
public class WriteInfoActivity extends BaseActivity2 implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {
    EditText titleEdit;
    EditText contentEdit;
    private final ArrayList<String> imagePaths = new ArrayList<String>();
    private WriteInfoImageAdapter imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_info);
        setNavigationTitle("写资讯");
        setNavigationRightText("发布");
        setNavigationRightEnable(false);
        titleEdit = (EditText) findViewById(R.id.titleEdt);
        contentEdit = (EditText) findViewById(R.id.contentEdt);
        titleEdit.addTextChangedListener(new WriteInfoTitleWatcher(this));
        contentEdit.addTextChangedListener(new WriteInfoContentWatcher(this));
        // At the start the add tile is the only entry.
        imagePaths.add("flag_item_image_add");
        imageAdapter = new WriteInfoImageAdapter(this, imagePaths);
        GridView grid = (GridView) findViewById(R.id.gridView);
        grid.setAdapter(imageAdapter);
        grid.setOnItemClickListener(this);
        grid.setOnItemLongClickListener(this);
    }

    /** Publishes the article; images are the uploaded URLs joined by '#'. */
    static void access$1500(WriteInfoActivity activity, String title, String content, String images) {
        ArticlesAddRequest request = new ArticlesAddRequest(ColorfulApplication.getToken());
        request.setRid(ColorfulApplication.getCurrentRole().getId());
        request.setIid(ColorfulApplication.getCurrentRole().getInterestId());
        // The module id comes from the launching intent (0 if absent); the role and interest ids
        // come from the current role.
        request.setModuleId(activity.getIntent().getIntExtra("module_id", 0));
        request.setTitle(title);
        request.setContent(content);
        request.setImages(images);
        activity.executeRequest(new ArticlesAddCall(request, new WriteInfoPublishCallback(activity, activity),
                new WriteInfoErrorCallback(activity, activity)));
    }

    /** The picked pictures, without the add tile. */
    private List<String> getImagePaths() {
        // The tile is removed from a copy, so the grid's list is left as it is.
        List<String> result = new ArrayList<String>(imagePaths);
        result.remove("flag_item_image_add");
        return result;
    }

    @Override
    public void onNavigationRightClick() {
        CommonUtils.hideKeyboard(this);
        // Title and content are trimmed and sent as they are. With no pictures the article is
        // published at once with empty images; otherwise it is published after the upload.
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        List<String> paths = getImagePaths();
        if (paths.isEmpty()) {
            access$1500(this, title, content, "");
        } else {
            // A progress indicator shows during the upload, and the callback keeps the title,
            // content and path list so it can publish once the URLs come back.
            showProgress();
            FileUploader.uploadImagesCompressed(paths, new WriteInfoBitmapListener(this),
                    new WriteInfoUploadCallback(this, title, content, paths), 0, 2, 0, null);
        }
    }

    @Override
    public void onNavigationLeftClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back first only leaves delete mode; a second back then checks for unsaved input.
        if (imageAdapter.isSelectionMode()) {
            imageAdapter.setSelectionMode(false);
            imageAdapter.notifyDataSetChanged();
        } else if (titleEdit.getText().toString().trim().isEmpty()
                && contentEdit.getText().toString().trim().isEmpty() && getImagePaths().isEmpty()) {
            finish();
        } else {
            TextButtonsDialog dialog = new TextButtonsDialog().show(this);
            dialog.setTitle("放弃此次编辑？");
            dialog.addButton("取消", new WriteInfoCancelListener(this, dialog));
            dialog.addButton("确定", new WriteInfoCloseListener(this, dialog));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 1, RESULT_OK and non-null data is handled.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            String[] paths = data.getStringArrayExtra("extra_multiple_images_path");
            if (paths != null) {
                // New paths are appended after the existing ones. The tile comes out, the paths go
                // in, and the tile returns at the end only while fewer than nine entries remain.
                // Example: 3 pictures plus 5 picked gives 8 and the tile; 3 plus 6 gives 9 and no
                // tile.
                imagePaths.remove("flag_item_image_add");
                Collections.addAll(imagePaths, paths);
                if (imagePaths.size() < 9) {
                    imagePaths.add("flag_item_image_add");
                }
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = imageAdapter.getImagePath(position);
        if (path.equals("flag_item_image_add")) {
            // The picker is limited to the free slots: with 4 pictures it is asked for at most 5.
            CommonUtils.pickImages(this, 9 - getImagePaths().size(), 1);
        } else if (imageAdapter.isSelectionMode()) {
            // Removes the tapped picture and appends the tile again if it was dropped at nine, so
            // 9 pictures become 8 plus the tile. Delete mode stays on after the removal.
            imagePaths.remove(position);
            if (!imagePaths.contains("flag_item_image_add")) {
                imagePaths.add("flag_item_image_add");
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Every long press flips delete mode, including one on the add tile; returning true
        // consumes the press.
        imageAdapter.setSelectionMode(!imageAdapter.isSelectionMode());
        imageAdapter.notifyDataSetChanged();
        return true;
    }
}
