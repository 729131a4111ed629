/*
 * Lets the user pick one image, reads the QR code in it with zxing and opens the screen the code
 * names. The picker result comes back in onActivityResult, and decode turns the file into text, or
 * null when no code is found. route then parses the part after "info=" as JSON and branches on its
 * type. Type 1 starts ScanInterestInfoActivity right away. Type 2 sends users/role/scan/id, and
 * BarcodeRoleCallback brings the answer to showRole. Each outcome handled here ends with finish().
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velnetro.api.request.UsersRoleScanIdCall;
import com.velnetro.api.request.UsersRoleScanIdRequest;
import com.velnetro.api.response.UsersRoleScanIdResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.JsonUtil;

/**
 * The QR scanner ("扫一扫"). The camera preview of the barcode_capture layout needs a camera,
 * which this machine does not have, so the screen takes the picture from an image instead: it
 * opens the app's picker (CommonUtils.pickImages) and decodes the code in the chosen image with
 * the zxing core (QRCodeReader over an RGBLuminanceSource of the bitmap).
 * <p>
 * A code reads as ScanImageActivity writes it, down.html?channel=...&iid=...&info={"type":..,
 * "schemeName":..,"data":..}: type 1 carries a world (its Interest JSON), shown by
 * ScanInterestInfoActivity; type 2 a role ({rid, iid}), looked up on users/role/scan/id and shown
 * by ScanRoleInfoActivity. Any other image says so in a toast.
 */
public class BarcodeCaptureActivity extends BaseActivity2 {
    /**
     * Request code of the picker; onActivityResult ignores results that carry any other code.
     */
    private static final int REQUEST_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("扫一扫");
        // Asks for exactly one image; the result arrives in onActivityResult under REQUEST_IMAGE.
        CommonUtils.pickImages(this, 1, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_IMAGE) {
            return;
        }
        // Cancelling the picker closes the scanner, since there is no preview to fall back on.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        // Only the first returned path is used. A null from decode still goes to route, which
        // turns it into the toast.
        route(decode(data.getStringArrayExtra("extra_multiple_images_path")[0]));
    }

    /** The text of the QR code in the image file, or null when it holds none. */
    private static String decode(String path) {
        Bitmap bitmap;
        try (FileInputStream in = new FileInputStream(path)) {
            // decodeStream returns null for a file that is not a readable image, which is handled
            // just below.
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Holds one ARGB int per pixel, row by row; a 1080x1920 image needs 2,073,600 ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // HybridBinarizer reduces the luminance to black and white. decode throws a
            // ReaderException when no QR code can be read (not found, bad checksum or format), and
            // that is mapped to null.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    /** Opens the world or looks up the role the code names; anything else is a toast. */
    private void route(String text) {
        // at is -1 for null text or for text without "info=", which skips straight to the toast.
        int at = text == null ? -1 : text.indexOf("info=");
        try {
            if (at >= 0) {
                // Everything after the five characters of "info=" must be one JSON object. For
                // example, ...&info={"type":2,"data":{"rid":7}} gives type 2 with rid 7. Non-JSON
                // text or a missing "data" or "type" throws JSONException and ends in the toast.
                JSONObject info = new JSONObject(text.substring(at + 5));
                JSONObject data = info.getJSONObject("data");
                if (info.getInt("type") == 1) {
                    Intent intent = new Intent(this, ScanInterestInfoActivity.class);
                    intent.putExtra("data", data.toString());
                    startActivity(intent);
                    finish();
                    return;
                }
                if (info.getInt("type") == 2) {
                    // The scanner stays open while this request runs; showRole closes it when the
                    // answer arrives.
                    UsersRoleScanIdRequest request = new UsersRoleScanIdRequest(ColorfulApplication.getToken());
                    request.setRid(data.getLong("rid"));
                    executeRequest(new UsersRoleScanIdCall(request, new BarcodeRoleCallback(this), new NetworkErrorListener(this)));
                    return;
                }
            }
        } catch (JSONException e) {
            // Not one of the app's codes: falls through to the toast.
        }
        CommonUtils.showToast(this, "未识别的二维码");
        finish();
    }

    /** The scanned role as the server answers it, handed on whole to ScanRoleInfoActivity. */
    final void showRole(UsersRoleScanIdResponse response) {
        // Called from BarcodeRoleCallback. On success the whole response is serialised as JSON for
        // the role screen; otherwise the server's message is toasted, and the scanner closes
        // either way.
        if (response.isSuccess()) {
            Intent intent = new Intent(this, ScanRoleInfoActivity.class);
            intent.putExtra("data", JsonUtil.toJson(response));
            startActivity(intent);
        } else {
            CommonUtils.showToast(this, response.getMsg());
        }
        finish();
    }
}
