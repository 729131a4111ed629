/*
 * Edits and publishes an announcement for the club id passed in, with at most one picture.
 * imagePaths backs the grid and starts with only the add tile; a picked result replaces the whole
 * list, and deleting the picture puts the tile back. Publishing trims the text, then either sends
 * the request at once or uploads the compressed picture first, and the upload callback then calls
 * publishAnnouncement with the resulting URL. Leaving with text or a picture asks first.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.velnetro.api.base.ApiCall;
import com.velnetro.api.request.ClubsUpdateAnnouncementRequest;
import com.velnetro.api.response.ClubsUpdateAnnouncementResponse;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.http.upload.FileUploader;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Writes a club announcement with an optional picture (extras "apiCid" and "content"). The picture
 * is uploaded first (ClubAnnouncementUploadCallback), then the announcement is sent with its URL;
 * ClubAnnouncementUpdateCallback returns "content" and "path". A long press on the picture shows
 * its delete mark; a tap then removes it.
 */
public class WriteClubAnnouncementActivity extends BaseActivity2
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Marker entry that stands for the add tile in imagePaths; getImagePaths filters it out, so it
     * is never uploaded or counted as a picture.
     */
    private static final String ADD_TILE = "flag_item_image_add";
    /**
     * Request code that onActivityResult compares against before it reads the picker's paths.
     */
    private static final int REQUEST_IMAGES = 1;

    private final ArrayList<String> imagePaths = new ArrayList<String>();
    private ClubAnnouncementImageAdapter imageAdapter;
    private EditText contentEdit;
    /**
     * Club id from the "apiCid" extra, or -1 when the extra is absent.
     */
    private long clubId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_club_announcement);
        setNavigationTitle("圈子公告");
        setNavigationRightText("发布");
        clubId = getIntent().getLongExtra("apiCid", -1);
        contentEdit = (EditText) findViewById(R.id.contentEdt);
        contentEdit.setText(getIntent().getStringExtra("content"));
        // The grid starts with only the add tile, so the first tap opens the picker.
        imagePaths.add(ADD_TILE);
        imageAdapter = new ClubAnnouncementImageAdapter(this, imagePaths);
        GridView grid = (GridView) findViewById(R.id.gridView);
        grid.setAdapter(imageAdapter);
        grid.setOnItemClickListener(this);
        grid.setOnItemLongClickListener(this);
    }

    /** The picked pictures, without the add tile. */
    private List<String> getImagePaths() {
        // Works on a copy, so the grid's own list keeps its add tile.
        List<String> result = new ArrayList<String>(imagePaths);
        result.remove(ADD_TILE);
        return result;
    }

    /** Sends the announcement; url is the uploaded picture ("" for none), imagePath its local file. */
    final void publishAnnouncement(String content, String url, String imagePath) {
        ClubsUpdateAnnouncementRequest request = new ClubsUpdateAnnouncementRequest(ColorfulApplication.getToken());
        request.setCid(clubId);
        // Needs a current role; the request carries the club id, role id, text and picture URL.
        request.setRid(ColorfulApplication.getCurrentRole().getId());
        request.setAnnouncement(content);
        request.setNoticeImg(url);
        executeRequest(new ApiCall<ClubsUpdateAnnouncementResponse>(request,
                new ClubAnnouncementUpdateCallback(this, this, content, url, imagePath),
                new ClubAnnouncementErrorCallback(this, this)));
    }

    @Override
    public void onNavigationRightClick() {
        // The text is trimmed, so input made only of whitespace counts as empty and stops with a
        // toast.
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            CommonUtils.showToast(this, "请输入公告内容");
            return;
        }
        CommonUtils.hideKeyboard(this);
        List<String> images = getImagePaths();
        // With no picture, the announcement goes out at once with an empty URL and no local path;
        // with one, a progress indicator shows and publishing waits for the upload callback.
        if (images.isEmpty()) {
            publishAnnouncement(content, "", null);
        } else {
            showProgress();
            // The upload callback keeps the content and the list so it can publish once the URL
            // comes back; the numeric arguments go to FileUploader as given.
            FileUploader.uploadImagesCompressed(images, new ClubAnnouncementBitmapListener(this),
                    new ClubAnnouncementUploadCallback(this, content, images), 0, 2, 0, null);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap on the add tile always opens the picker, even while the delete mark shows; a tap
        // on the picture deletes it only in selection mode.
        if (ADD_TILE.equals(imageAdapter.getImagePath(position))) {
            CommonUtils.pickImages(this, 1, 1);
        } else if (imageAdapter.isSelectionMode()) {
            // Removes the tapped entry, appends the add tile and leaves selection mode; with one
            // picture, [picture] becomes [tile].
            imagePaths.remove(position);
            imagePaths.add(ADD_TILE);
            imageAdapter.setSelectionMode(false);
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // A long press on the add tile changes nothing; returning true consumes the press, so no
        // item click follows it.
        if (!ADD_TILE.equals(imageAdapter.getImagePath(position))) {
            imageAdapter.setSelectionMode(!imageAdapter.isSelectionMode());
            imageAdapter.notifyDataSetChanged();
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request code is handled. A non-empty list replaces
        // everything, the add tile included, so the grid then shows just the picked pictures.
        if (requestCode == REQUEST_IMAGES && resultCode == RESULT_OK) {
            String[] paths = data.getStringArrayExtra("extra_multiple_images_path");
            if (paths != null && paths.length > 0) {
                imagePaths.clear();
                Collections.addAll(imagePaths, paths);
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    /** Asks before dropping a started announcement. */
    private void confirmExit() {
        // No text after trimming and no picture means nothing is lost, so the screen closes
        // without asking.
        if (contentEdit.getText().toString().trim().length() == 0 && getImagePaths().isEmpty()) {
            finish();
            return;
        }
        // Otherwise a two-button dialog opens, and the choice is passed to
        // ClubAnnouncementCancelListener or ClubAnnouncementCloseListener.
        TextButtonsDialog dialog = new TextButtonsDialog().show(this);
        dialog.setTitle("放弃此次编辑？");
        dialog.addButton("取消", new ClubAnnouncementCancelListener(this, dialog));
        dialog.addButton("确定", new ClubAnnouncementCloseListener(this, dialog));
    }

    @Override
    public void onBackPressed() {
        // Back and the left navigation button run the same check, so neither one drops edits
        // without asking.
        confirmExit();
    }

    @Override
    public void onNavigationLeftClick() {
        confirmExit();
    }
}
