/*
 * Collects a together post's title, description, place, time and picked pictures, checks them,
 * uploads any pictures, and then either sends the create request itself or forwards everything to
 * PostTogatherMoreActivity. The title-bar publish button and the more-settings link both go
 * through onNavigationRightClick. After the upload, moreIntent decides which of the two things
 * publishImages does, and isPublishing makes a second press a no-op while a run is under way. The
 * time comes from a date dialog chained to a time dialog. onActivityResult takes in the picker's
 * paths, and it closes this screen when the more settings report success.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.velnetro.api.request.ActivityCreateCall;
import com.velnetro.api.request.ActivityCreateRequest;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.http.upload.FileUploader;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.time.DateFormatUtil;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Publishes a together post (activity type 3): title, description, place, time and up to 9
 * pictures, which are uploaded first. "更多设置" uploads them too, then opens PostTogatherMoreActivity,
 * which publishes the same post with them and its kind, mates and cost. Ends with RESULT_OK once
 * published.
 */
public class PublishTogertherActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener {
    /**
     * Request codes that let onActivityResult tell a picker answer from a more-settings answer.
     */
    private static final int REQUEST_IMAGES = 1;
    private static final int REQUEST_MORE = 2;
    /**
     * The discard confirmation last shown by onBackPressed.
     */
    TextButtonsDialog dialog;
    /**
     * Set when an accepted publish starts; publishImages clears it when it hands off to the more
     * settings. While it is true, further presses are ignored.
     */
    boolean isPublishing;
    /** Set while the pictures upload for the more settings, which then publish with them. */
    private Intent moreIntent;
    private EditText titleEdit, contentEdit, addressEdit;
    private TextView timeView, imagesView;
    /**
     * Local paths from the picker, replaced as a whole on each pick; empty means publishing
     * without any upload.
     */
    private final List<String> imagePaths = new ArrayList<String>();
    /**
     * Starts at the moment the screen was created. The dialogs overwrite the date, hour and minute
     * only, so seconds and milliseconds stay as they were at creation.
     */
    private final Calendar startTime = Calendar.getInstance();
    /**
     * Becomes true only once the time dialog is confirmed; picking a date alone does not count.
     */
    private boolean timeSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_togerther);
        setNavigationTitle("发布约伴");
        setNavigationRightText("发布");
        titleEdit = (EditText) findViewById(R.id.title_et);
        contentEdit = (EditText) findViewById(R.id.content_et);
        addressEdit = (EditText) findViewById(R.id.address_et);
        timeView = (TextView) findViewById(R.id.time_tv);
        imagesView = (TextView) findViewById(R.id.add_image_tv);
        timeView.setOnClickListener(this);
        imagesView.setOnClickListener(this);
        findViewById(R.id.more_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other click first clears moreIntent, so a publish started from it goes straight to
        // the server rather than to the more settings.
        switch (v.getId()) {
            case R.id.time_tv:
                // The dialog opens on startTime's date; Calendar and DatePickerDialog both count
                // months from 0.
                new DatePickerDialog(this, this, startTime.get(Calendar.YEAR), startTime.get(Calendar.MONTH),
                        startTime.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.add_image_tv:
                CommonUtils.pickImages(this, 9, REQUEST_IMAGES);
                break;
            case R.id.more_tv:
                // Stores the extras in moreIntent and runs the normal publish path, so the
                // pictures are uploaded before the more-settings screen opens. checkInput runs
                // again inside that path.
                if (checkInput()) {
                    Intent intent = new Intent(this, PostTogatherMoreActivity.class);
                    intent.putExtra("title", titleEdit.getText().toString());
                    intent.putExtra("content", contentEdit.getText().toString());
                    intent.putExtra("address", addressEdit.getText().toString());
                    // Epoch milliseconds, read there with getLongExtra.
                    intent.putExtra("start_time", startTime.getTimeInMillis());
                    moreIntent = intent;
                    onNavigationRightClick();
                }
                break;
            default:
                moreIntent = null;
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // set(year, month, day) leaves the hour and minute alone, so the time dialog opens on the
        // previous time.
        startTime.set(year, month, day);
        // The final true selects a 24-hour clock.
        new TimePickerDialog(this, this, startTime.get(Calendar.HOUR_OF_DAY), startTime.get(Calendar.MINUTE), true).show();
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        startTime.set(Calendar.HOUR_OF_DAY, hour);
        startTime.set(Calendar.MINUTE, minute);
        timeSet = true;
        timeView.setText(DateFormatUtil.formatDateTime(startTime.getTimeInMillis()));
    }

    private boolean checkInput() {
        // The title is trimmed, so a title of spaces is refused. Description and place may be
        // empty.
        if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
            CommonUtils.showToast(this, "请填写约伴主题");
            return false;
        }
        if (!timeSet) {
            CommonUtils.showToast(this, "请选择约伴时间");
            return false;
        }
        return true;
    }

    @Override
    public void onNavigationRightClick() {
        // A rejected press also drops moreIntent, so a more-settings press that failed the checks
        // does not redirect a later publish.
        if (isPublishing || !checkInput()) {
            moreIntent = null;
            return;
        }
        isPublishing = true;
        showProgress();
        // With no pictures, publishImages is called at once with null. Otherwise the pictures go
        // to FileUploader with the listener and a callback starting from an empty list.
        if (imagePaths.isEmpty()) {
            publishImages(this, null);
        } else {
            // FileUploader compresses into its own cache files, so there are no compressed copies to delete here.
            FileUploader.uploadImagesCompressed(imagePaths, new PublishTogetherUploadListener(this),
                    new PublishTogetherImageUploadCallback(this, new ArrayList<String>()), 0, 2, 0, null);
        }
    }

    /**
     * Publishes the post with the uploaded pictures (URLs joined with "#"; null for none), or opens
     * the more settings with them (extra images).
     */
    static void publishImages(PublishTogertherActivity activity, String images) {
        // In the more-settings path, the busy flag and progress are cleared first because the post
        // is not created here. Clearing moreIntent afterwards makes the next publish go direct.
        // The images extra is null when nothing was picked.
        if (activity.moreIntent != null) {
            activity.isPublishing = false;
            activity.dismissProgress();
            activity.startActivityForResult(activity.moreIntent.putExtra("images", images), REQUEST_MORE);
            activity.moreIntent = null;
            return;
        }
        // The fields are read when this runs, which is after any upload, not at the moment of the
        // press.
        ActivityCreateRequest request = new ActivityCreateRequest(ColorfulApplication.getToken());
        request.setIid(ColorfulApplication.getCurrentRole().getInterestId());
        request.setRoleId(ColorfulApplication.getCurrentRole().getId());
        request.setActivityType(3);
        request.setTitle(activity.titleEdit.getText().toString().trim());
        request.setContent(activity.contentEdit.getText().toString());
        request.setAddress(activity.addressEdit.getText().toString());
        request.setStartTime(activity.startTime.getTimeInMillis());
        request.setImages(images);
        activity.executeRequest(new ActivityCreateCall(request, new PublishTogetherSuccessCallback(activity, activity),
                new PublishTogetherFailureCallback(activity, activity)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or more-settings screen changes nothing, so an earlier picture
        // selection survives a cancel.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_IMAGES && data != null) {
            // A new pick replaces the old list, and a null array leaves it empty. For example,
            // three paths make the label report 3 pictures.
            String[] paths = data.getStringArrayExtra("extra_multiple_images_path");
            imagePaths.clear();
            if (paths != null) {
                imagePaths.addAll(Arrays.asList(paths));
            }
            imagesView.setText(imagePaths.isEmpty() ? "添加图片" : "已选" + imagePaths.size() + "张图片");
        } else if (requestCode == REQUEST_MORE) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onNavigationLeftClick() {
        // Goes through onBackPressed so the left button gets the same discard confirmation.
        onBackPressed();
    }

    /** With something typed, asks before dropping the post. */
    @Override
    public void onBackPressed() {
        // Only the untrimmed title, the description and the pictures count. A typed place or a
        // chosen time alone closes the screen without asking.
        if (TextUtils.isEmpty(titleEdit.getText()) && TextUtils.isEmpty(contentEdit.getText()) && imagePaths.isEmpty()) {
            finish();
            return;
        }
        dialog = new TextButtonsDialog().show(this);
        dialog.setTitle("放弃发布这条约伴？");
        dialog.addButton("继续编辑", new PublishTogetherDismissClickListener(this));
        dialog.addButton("放弃", new PublishTogetherCancelClickListener(this));
    }
}
