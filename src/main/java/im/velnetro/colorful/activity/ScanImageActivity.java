/*
 * Shows a role's name, its world's name and a round avatar, and renders a QR code carrying the
 * role and interest ids. The values come from intent extras. createQrCode builds a JSON payload
 * and places it in a download page address with the configured interest id. It then encodes that
 * address with ZXing's BarcodeEncoder and sets the bitmap on the image view, or shows a toast when
 * encoding fails.
 */
package im.velnetro.colorful.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.DensityUtils;
import im.velnetro.colorful.util.LogUtil;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.company.juncai.R;

public class ScanImageActivity extends BaseActivity2 {
    private ImageView  qrImageView;

    private void createQrCode(long roleId,long interestId) {
        // Stays 0 when the resource is empty or not a number, because any parse exception is
        // swallowed.
        long companyInterestId=0;
        String companyInterestIdRes= getResources().getString(R.string.company_interest_id);
        try {
            if (!TextUtils.isEmpty(companyInterestIdRes)) {
                companyInterestId = Long.valueOf(companyInterestIdRes);
            }
        } catch (Exception e) {}
        // The scheme name uses the raw resource string, while the address below uses the parsed
        // number.
        String content ="{\"type\":2," +
                "\"schemeName\":\""+getPackageName()+"-"+ getResources().getString(R.string.company_interest_id)+"\","+
                "\"data\":" +
                "{\"rid\":"+roleId+
                ",\"iid\":"+interestId+
                "}"+
                "}";
        // The JSON text is inserted unchanged as the info parameter.
        content= String.format("http://download.example/down.html?channel=%s&iid=%s&info=%s","company",companyInterestId+"",content);
        LogUtil.debug("ScanImageActivity","createBitmap content="+content);
        Bitmap bitmap=null;
        try {
            // The code is a 180dp square converted to pixels.
            bitmap = new BarcodeEncoder().encodeBitmap(content, BarcodeFormat.QR_CODE, DensityUtils.dip2px(180), DensityUtils.dip2px(180));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        if (bitmap != null) {
            qrImageView.setImageBitmap(bitmap);
        } else {
            CommonUtils.showToast(this, "二维码生成失败");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("二维码");
        setContentView(R.layout.activity_scan_image);
        TextView name= (TextView) findViewById(R.id.name);
        TextView world= (TextView) findViewById(R.id.world);
        ImageView head= (ImageView) findViewById(R.id.head_img);
        qrImageView = (ImageView) findViewById(R.id.scan_image);

        String roleName=getIntent().getStringExtra("role_name");
        String roleInterestName=getIntent().getStringExtra("role_interest_name");
        String roleImg=getIntent().getStringExtra("role_img");
        // Both ids are 0 when their extras are missing.
        long roleId=getIntent().getLongExtra("role_id",0);
        long roleInterestId=getIntent().getLongExtra("role_interest_id",0);

        // Without a role name or world name, no views are filled and no QR code is made.
        if (TextUtils.isEmpty(roleName)||TextUtils.isEmpty(roleInterestName))return;
        name.setText(roleName);
        world.setText("来自 “"+roleInterestName+"”世界的人物");
        Glide.with(this).load(CommonUtils.getResizedImageUrl(roleImg,60,60)).placeholder(R.drawable.default_me_avatar).centerCrop().transform(new GlideCircleTransform(this)).into(head);
        createQrCode(roleId, roleInterestId);
    }

}
