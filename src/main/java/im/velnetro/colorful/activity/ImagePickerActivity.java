/*
 * Loads every image path from MediaStore once, in onCreate, and shows them through an inner
 * adapter that reads the activity's paths and chosen lists directly. In multi-select mode, taps
 * toggle paths in chosen up to maxCount, and the right button shows the count and returns the
 * array. In crop mode, a tap forwards the path and ratio to the cropper, and this screen passes
 * the cropper's result on as its own.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A grid of the device's images (MediaStore, newest first) to choose up to "extra_max_count" of;
 * "完成" returns their paths as "extra_multiple_images_path". Given an aspect ratio
 * (CommonUtils.pickSinglePhoto), a tap picks one image, ImageCropperActivity crops it and its
 * path comes back as "extra_single_image_path".
 */
public class ImagePickerActivity extends BaseActivity2 implements AdapterView.OnItemClickListener {
    /**
     * Extra keys that ImageCropperActivity reads too, for the same aspect values.
     */
    static final String EXTRA_MAX_COUNT = "extra_max_count";
    static final String EXTRA_ASPECT_X = "extra_aspect_x";
    static final String EXTRA_ASPECT_Y = "extra_aspect_y";
    private static final int REQUEST_CROP = 1;

    /**
     * Grid positions index this list directly.
     */
    private final List<String> paths = new ArrayList<String>();
    /**
     * Paths ticked so far, in tap order; its size never exceeds maxCount.
     */
    private final List<String> chosen = new ArrayList<String>();
    private int maxCount;
    private boolean crop;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);
        setNavigationTitle("选择图片");
        maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 1);
        // Only the presence of the X extra selects crop mode; a missing Y then defaults to 1.
        crop = getIntent().hasExtra(EXTRA_ASPECT_X);
        // Reads only the DATA column, the file path. A null cursor leaves the list empty, which
        // shows the empty view.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        GridView grid = (GridView) findViewById(R.id.grid_view);
        adapter = new PickerAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        findViewById(R.id.empty).setVisibility(paths.isEmpty() ? View.VISIBLE : View.GONE);
        updateDoneButton();
    }

    private void updateDoneButton() {
        // Crop mode never sets the right-hand label, since its result comes back from the cropper
        // instead.
        if (!crop) {
            setNavigationRightText("完成(" + chosen.size() + "/" + maxCount + ")");
            // Disabled at zero, so an empty array is never returned. With 2 of 9 chosen, for
            // example, the label reads 完成(2/9).
            setNavigationRightEnable(!chosen.isEmpty());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = paths.get(position);
        if (crop) {
            Intent intent = new Intent(this, ImageCropperActivity.class);
            intent.putExtra("extra_image_path", path);
            intent.putExtra(EXTRA_ASPECT_X, getIntent().getIntExtra(EXTRA_ASPECT_X, 1));
            intent.putExtra(EXTRA_ASPECT_Y, getIntent().getIntExtra(EXTRA_ASPECT_Y, 1));
            startActivityForResult(intent, REQUEST_CROP);
            return;
        }
        // A second tap on a ticked path unticks it. A new path is added only below the cap, so
        // with maxCount 1, tapping a different image shows the toast instead of replacing the
        // first.
        if (chosen.contains(path)) {
            chosen.remove(path);
        } else if (chosen.size() < maxCount) {
            chosen.add(path);
        } else {
            CommonUtils.showToast(this, "最多选择" + maxCount + "张图片");
        }
        adapter.notifyDataSetChanged();
        updateDoneButton();
    }

    @Override
    public void onNavigationRightClick() {
        Intent data = new Intent();
        // Paths go back in the order they were ticked.
        data.putExtra("extra_multiple_images_path", chosen.toArray(new String[chosen.size()]));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled crop keeps the picker open for another choice. A successful one hands the
        // cropper's own intent, carrying its single path, straight to the caller.
        if (requestCode == REQUEST_CROP && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private class PickerAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused. The image and the check state are set on every bind, so a
            // reused cell never keeps the previous path's state.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_image_picker, null);
            }
            String path = paths.get(position);
            Glide.with(ImagePickerActivity.this).load(new File(path)).placeholder(R.drawable.default_picture).centerCrop()
                    .into((ImageView) convertView.findViewById(R.id.image));
            CheckBox check = (CheckBox) convertView.findViewById(R.id.check);
            check.setVisibility(crop ? View.GONE : View.VISIBLE);
            check.setChecked(chosen.contains(path));
            return convertView;
        }
    }
}
