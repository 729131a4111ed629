/*
 * Composes a feed from the text box plus at most one attachment, which onCreate sets up from the
 * launch extras. onNavigationRightClick works out the feed type, saves a local copy marked as
 * sending and broadcasts it. It then starts the network work and returns the feed JSON as the
 * result before closing. Video goes through FeedPublishTask; photos are compressed and uploaded
 * first, with the create request handed to the upload callback. Other types send the create
 * request directly, and the local id ties the stored row to that work.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velnetro.api.request.FeedVideoCreateRequest;
import com.velnetro.api.request.FeedsCreateRequest;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.CommonCard;
import im.velnetro.colorful.bean.MyFeed;
import im.velnetro.colorful.db.manager.DbFeedManager;
import im.velnetro.colorful.http.upload.FileUploader;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.DensityUtils;
import im.velnetro.colorful.util.FeedBroadcaster;
import im.velnetro.colorful.util.FeedPublishTask;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.company.juncai.R;

import java.io.File;
import java.util.Arrays;

/**
 * Writes a feed (动态). Extra "from" says what comes with the text: from_text nothing,
 * from_photo_choose the picked "paths", from_video_choose the recorded video ("url", its cover
 * "iamgeUrl" and length "时长"), from_card_share a card ("card_obj" JSON, its page "url", "type").
 * "subject" names the world module it is written in. Publishing stores the feed as sending, shows it
 * in the lists at once and closes; the upload and the create request then finish on their own.
 */
public class CirclePublishActivity extends BaseActivity {
    private EditText contentEdit;
    private String from;
    /**
     * World module name; when set it is shown as #name# and sent with the feed.
     */
    private String subject;
    /**
     * At most one of paths, videoPath and card is set, chosen by the from extra, and feedType
     * relies on that.
     */
    private String[] paths;
    private String videoPath;
    private String coverPath;
    private int duration;
    private CommonCard card;
    private String shareUrl;
    private int cardType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_publish);
        setNavigationTitle("发动态");
        setNavigationRightText("发布");

        Intent intent = getIntent();
        from = intent.getStringExtra("from");
        subject = intent.getStringExtra("subject");
        contentEdit = (EditText) findViewById(R.id.et_content);
        if (!TextUtils.isEmpty(subject)) {
            TextView subjectView = (TextView) findViewById(R.id.tv_subject);
            subjectView.setText("#" + subject + "#");
            subjectView.setVisibility(View.VISIBLE);
        }
        // Any other or missing from value leaves every attachment unset, which gives a text feed.
        if ("from_photo_choose".equals(from)) {
            paths = intent.getStringArrayExtra("paths");
            LinearLayout photos = (LinearLayout) findViewById(R.id.ll_photos);
            // Thumbnails are 72 dp squares spaced 6 dp apart, loaded from local files.
            int size = DensityUtils.dip2px(72);
            for (String path : paths) {
                ImageView image = new ImageView(this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.rightMargin = DensityUtils.dip2px(6);
                photos.addView(image, lp);
                Glide.with(this).load(new File(path)).placeholder(R.drawable.default_picture).into(image);
            }
            photos.setVisibility(View.VISIBLE);
        } else if ("from_video_choose".equals(from)) {
            videoPath = intent.getStringExtra("url");
            coverPath = intent.getStringExtra("iamgeUrl");
            // 0 when the extra is missing, which shows as "0秒".
            duration = intent.getIntExtra("时长", 0);
            findViewById(R.id.video_layout).setVisibility(View.VISIBLE);
            if (coverPath != null) {
                Glide.with(this).load(new File(coverPath)).placeholder(R.drawable.default_picture)
                        .into((ImageView) findViewById(R.id.iv_video_cover));
            }
            ((TextView) findViewById(R.id.tv_video_time)).setText(duration + "秒");
        } else if ("from_card_share".equals(from)) {
            card = JsonUtil.fromJson(intent.getStringExtra("card_obj"), CommonCard.class);
            shareUrl = intent.getStringExtra("url");
            // The card's feed type is 4 when the extra is missing.
            cardType = intent.getIntExtra("type", 4);
            findViewById(R.id.news_layout).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_news_title)).setText(card.getCardTitle());
            ((TextView) findViewById(R.id.tv_news_desc)).setText(card.getCardDescr());
            // The card image is requested at 100 × 100 through getResizedImageUrl.
            Glide.with(this).load(CommonUtils.getResizedImageUrl(card.getCardImage(), 100, 100))
                    .placeholder(R.drawable.default_picture).into((ImageView) findViewById(R.id.iv_news_image));
        }
    }

    /** Feed type of what is being written (see MyFeed). */
    private int feedType() {
        // Checked in this order: photos give 2, a video gives 3, a card gives its passed type (4
        // by default), and anything else gives 1 for text only.
        if (paths != null) {
            return 2;
        } else if (videoPath != null) {
            return 3;
        } else if (card != null) {
            return cardType;
        }
        return 1;
    }

    @Override
    public void onNavigationRightClick() {
        String content = contentEdit.getText().toString().trim();
        int type = feedType();
        // Only a text feed needs content. Because of the trim, whitespace alone counts as empty,
        // while a feed with an attachment may go out with no text.
        if (type == 1 && content.length() == 0) {
            CommonUtils.showToast(this, "说点什么吧");
            return;
        }
        CommonUtils.hideKeyboard(this);

        MyFeed feed = new MyFeed();
        feed.setFeedType(type);
        feed.setRole(ColorfulApplication.getCurrentRole());
        feed.setContent(content);
        feed.setSubject(subject);
        feed.setCtime(System.currentTimeMillis());
        // Marked as sending because it is stored and shown before any request is made.
        feed.setSendStatus(DbFeedManager.SEND_SENDING);
        if (paths != null) {
            feed.setPhotos(Arrays.asList(paths));
        } else if (videoPath != null) {
            MyFeed.Video video = new MyFeed.Video();
            video.setVideoUrl(videoPath);
            video.setVideoImage(coverPath);
            video.setDuration(duration);
            feed.setFeedContentVideo(video);
        } else if (card != null) {
            feed.setFeedContentCard(card);
        }
        // The row must exist before the broadcast and before any task starts. Its id goes on the
        // feed and into each task and callback so they can refer to this row.
        long id = DbFeedManager.insertLocalFeed(ColorfulApplication.getCurrentRoleId(), 0, JsonUtil.toJson(feed));
        feed.setLocalId(id);
        FeedBroadcaster.sendFeedAdded(feed);

        // Video feeds use their own request type and FeedPublishTask, which also gets the local
        // video and cover paths.
        if (type == 3) {
            FeedVideoCreateRequest request = new FeedVideoCreateRequest(ColorfulApplication.getToken());
            request.setContent(content);
            request.setSubject(subject);
            request.setDuration(duration);
            new FeedPublishTask(id, request, videoPath, coverPath, 3, "video").run();
        } else {
            FeedsCreateRequest request = new FeedsCreateRequest(ColorfulApplication.getToken());
            request.setContent(content);
            request.setSubject(subject);
            request.setType(type);
            // Card feeds carry the page URL and the card serialized as JSON.
            if (card != null) {
                request.setUrl(shareUrl);
                request.setCard(JsonUtil.toJson(card));
            }
            if (paths != null) {
                // The create request is not sent here; it goes with the local id to the upload
                // callback.
                FileUploader.uploadImagesCompressed(Arrays.asList(paths), null, new FeedPhotosUploadCallback(id, request),
                        2, 2, 0, "feed");
            } else {
                FeedCreateCallback.send(id, request);
            }
        }
        // The activity closes without waiting for the upload or request, and the caller gets the
        // local feed as JSON under feed_string.
        Intent data = new Intent();
        data.putExtra("feed_string", JsonUtil.toJson(feed));
        setResult(RESULT_OK, data);
        finish();
    }
}
