/*
 * Collects a logo image, a name and a map location for a new club, then uploads the logo and sends
 * a create request. onActivityResult fills logoPath from the photo picker, and fills locationKey
 * and its coordinates from LocationSendActivity. After each result it re-checks whether all three
 * inputs are present to enable the right-hand navigation button. Tapping that button validates the
 * inputs in order and uploads the logo through FileUploader, reporting to AvatarUploadCallback,
 * which is given this activity.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.velnetro.api.request.CreateClubApi;
import com.velnetro.api.request.CreateClubRequest;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.http.upload.FileUploader;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.company.juncai.R;

import java.io.File;

public class CreateClubActivity extends BaseActivity2 {

    private final String TAG = "CreateClubActivity";
    /**
     * Local path of the picked image. It stays empty until the picker returns, which keeps
     * submission blocked.
     */
    String logoPath = "";

    /**
     * Request code for the photo picker, matched in onActivityResult.
     */
    private final int CREATE_CLUB = 100;
    private final int CHOOSE_LOCATION_REQUEST_CODE = 101;
    private ImageView addLogoView;
    private ImageView markPoitionView;
    private EditText nameView;
    private TextView locationName;

    /**
     * Location label from the picker. It stays empty until chosen and is checked alongside
     * logoPath and the name.
     */
    String locationKey = "";
    private double longitude;
    private double latitude;
    private String clubName;

    private void initViews() {
        addLogoView = (ImageView) findViewById(R.id.add_club_logo);
        addLogoView.setOnClickListener(this);
        markPoitionView = (ImageView) findViewById(R.id.mark_position_iv);
        markPoitionView.setOnClickListener(this);
        nameView = (EditText) findViewById(R.id.club_name_et);
        locationName = (TextView) findViewById(R.id.club_position_tv);
        locationName.setOnClickListener(this);
        nameView.addTextChangedListener(new ClubNameWatcher(this));
    }

    /**
     * Sends the name captured in onNavigationRightClick, the path passed in (not the logoPath
     * field), the current role's interest id, and coordinates narrowed from double to float.
     */
    final void createClub(String logoPath) {
        CreateClubRequest request = new CreateClubRequest(ColorfulApplication.getToken());
        request.setName(clubName);
        request.setImgPath(logoPath);
        request.setIid(ColorfulApplication.getCurrentRole().getInterestId());
        request.setLat((float) latitude);
        request.setLng((float) longitude);
        CreateClubApi api = new CreateClubApi(request,
                new CreateClubCallback(CreateClubActivity.this, this),
                new CreateClubErrorCallback(CreateClubActivity.this, this));
        executeRequest(api, false);
    }

    private void uploadLogoThenCreate() {
        // Shows progress before the upload starts. The upload is registered through
        // uploadDownloadWithAutoCancel and reports to AvatarUploadCallback.
        showProgress();
        int lowLevelSize = 0;
        int highLevelSize = 0;
        int heightLevelMinSize = 5;
        uploadDownloadWithAutoCancel(FileUploader.uploadImage(logoPath, new AvatarUploadCallback(this),
                lowLevelSize, highLevelSize, heightLevelMinSize));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches repeat the same three-way check, so the right button is enabled only when
        // the logo, the location and a non-empty name are all set.
        if (resultCode == RESULT_OK && requestCode == CREATE_CLUB) {
            String photoUrl = data.getStringExtra("extra_single_image_path");
            Glide.with(this).load(new File(photoUrl))
                    .bitmapTransform(new Transformation[]{new GlideCircleTransform(this)})
                    .into(addLogoView);
            logoPath = photoUrl;
            if (!TextUtils.isEmpty(logoPath)&&!TextUtils.isEmpty(locationKey)&&nameView.getText().length()>0){
                setNavigationRightEnable(true);
            }else {
                setNavigationRightEnable(false);
            }
        } else if (resultCode == RESULT_OK && requestCode == CHOOSE_LOCATION_REQUEST_CODE) {
            locationKey = data.getStringExtra("location");
            // Missing coordinates default to 0.
            latitude = data.getDoubleExtra("lat", 0);
            longitude = data.getDoubleExtra("lng", 0);
            locationName.setText(locationKey);
            if (!TextUtils.isEmpty(logoPath)&&!TextUtils.isEmpty(locationKey)&&nameView.getText().length()>0){
                setNavigationRightEnable(true);
            }else {
                setNavigationRightEnable(false);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.add_club_logo:
                CommonUtils.pickSinglePhoto(this, 1, 1, CREATE_CLUB);
                break;
            case R.id.mark_position_iv:
            case R.id.club_position_tv:
                Intent chooseLoc = new Intent(this, LocationSendActivity.class);
                startActivityForResult(chooseLoc, CHOOSE_LOCATION_REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_club);
        setNavigationTitle(getString(R.string.create_club));
        setNavigationRightText("确定");
        setNavigationRightEnable(false);
        initViews();
    }

    @Override
    public void onNavigationRightClick() {
        // Checks run in a fixed order and show one toast for the first failure. clubName is
        // captured inside the second check, so the length test sees that same text: an
        // 11-character name is rejected and a 10-character one passes.
        if (TextUtils.isEmpty(logoPath)) {
            CommonUtils.showToast(getApplicationContext(), "请设置圈子头像");
        } else if (TextUtils.isEmpty(clubName = nameView.getText().toString())) {
            CommonUtils.showToast(getApplicationContext(), "请输入圈子名称");
        } else if (TextUtils.isEmpty(locationKey)) {
            CommonUtils.showToast(getApplicationContext(), "请选择圈子地址");
        } else if (clubName.length() > 10) {
            CommonUtils.showToast(getApplicationContext(), "圈子名称不能超过10个字。创建圈子失败");
        }
        else {
            clubName = nameView.getText().toString();
            if (TextUtils.isEmpty(clubName) || TextUtils.isEmpty(logoPath)) {
                CommonUtils.showToast(getApplicationContext(), getString(R.string.club_name_isnull));
                return;
            }
            // Reached only when every check passes.
            uploadLogoThenCreate();
        }
    }
}
