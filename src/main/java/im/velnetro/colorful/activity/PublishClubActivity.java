/*
 * Edits a club's announcement. The screen opens showing the current text; the right-hand button
 * trims it, rejects an empty result, hides the keyboard and sends a ClubsUpdateAnnouncementRequest
 * for the current role.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.velnetro.api.base.ApiCall;
import com.velnetro.api.request.ClubsUpdateAnnouncementRequest;
import com.velnetro.api.response.ClubsUpdateAnnouncementResponse;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

/**
 * Publishes a text-only club announcement (extras "apiCid" and "club_ANN", the current text). The
 * success callback returns the text under "club_ANN".
 */
public class PublishClubActivity extends BaseActivity2 {
    EditText announcementInput;
    /**
     * Holds -1 when the apiCid extra is missing, and that value is sent as is.
     */
    private long clubId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_club_text);
        setNavigationTitle("圈子公告");
        setNavigationRightText("发布");
        clubId = getIntent().getLongExtra("apiCid", -1);
        announcementInput = (EditText) findViewById(R.id.club_edit_et);
        announcementInput.setHint("输入公告内容");
        // A null extra leaves the field empty, so only the hint shows.
        announcementInput.setText(getIntent().getStringExtra("club_ANN"));
    }

    @Override
    public void onNavigationRightClick() {
        // Trimming makes whitespace alone count as empty, which is rejected below; the trimmed
        // text is what gets sent.
        String announcement = announcementInput.getText().toString().trim();
        if (TextUtils.isEmpty(announcement)) {
            CommonUtils.showToast(this, "请输入公告内容");
            return;
        }
        CommonUtils.hideKeyboard(this);
        ClubsUpdateAnnouncementRequest request = new ClubsUpdateAnnouncementRequest(ColorfulApplication.getToken());
        request.setCid(clubId);
        request.setRid(ColorfulApplication.getCurrentRole().getId());
        request.setAnnouncement(announcement);
        // The notice image is always sent as an empty string, because this screen collects no
        // picture.
        request.setNoticeImg("");
        executeRequest(new ApiCall<ClubsUpdateAnnouncementResponse>(request,
                new PublishClubAnnouncementSuccessCallback(this, this),
                new PublishClubAnnouncementFailureCallback(this, this)));
    }
}
