/*
 * A screen with one text field. onCreate fills the field from the intent. The navigation bar's
 * right button sends a ClubsUpdateDescRequest carrying the token, the club id, the current role id
 * and the trimmed text. The response goes to EditClubDescCallback and network errors go to
 * NetworkErrorListener.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.velnetro.api.base.ApiCall;
import com.velnetro.api.request.ClubsUpdateDescRequest;
import com.velnetro.api.response.ClubsUpdateDescResponse;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

/**
 * Edits the club's description (extras "apiCid" and "club_desc"). EditClubDescCallback returns the
 * saved text under "club_desc".
 */
public class EditClubDescActivity extends BaseActivity2 {
    EditText descEdit;
    private long clubId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_club_text);
        setNavigationTitle("圈子简介");
        setNavigationRightText("保存");
        // Without an apiCid extra, clubId stays -1 and the request carries that value.
        clubId = getIntent().getLongExtra("apiCid", -1);
        descEdit = (EditText) findViewById(R.id.club_edit_et);
        descEdit.setHint("介绍一下你的圈子");
        descEdit.setText(getIntent().getStringExtra("club_desc"));
    }

    @Override
    public void onNavigationRightClick() {
        CommonUtils.hideKeyboard(this);
        ClubsUpdateDescRequest request = new ClubsUpdateDescRequest(ColorfulApplication.getToken());
        request.setCid(clubId);
        request.setRid(ColorfulApplication.getCurrentRole().getId());
        // Trimming saves "  text  " as "text", and text made only of whitespace is sent as an
        // empty description.
        request.setDesc(descEdit.getText().toString().trim());
        executeRequest(new ApiCall<ClubsUpdateDescResponse>(request, new EditClubDescCallback(this, this),
                new NetworkErrorListener(this)));
    }
}
