package im.velnetro.colorful.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import im.velnetro.colorful.activity.ImagePickerActivity;
import im.velnetro.colorful.activity.ImageViewerActivity;
import im.velnetro.colorful.activity.MentionActivity;
import im.velnetro.colorful.activity.PersonalPageActivity;
import im.velnetro.colorful.activity.VideoPlayerActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.company.juncai.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.UUID;

/**
 * Helpers shared by the screens.
 */
public class CommonUtils {

    // ---- screens, dialogs and common helpers ----
    /** Clicks closer together than this count as one (see isFastClick). */
    private static final long FAST_CLICK_MS = 800;
    private static long lastClickTime = -FAST_CLICK_MS;

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Hides the soft keyboard from whatever view of the activity holds it. */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Shows the soft keyboard for the focused view of the activity. */
    public static void showKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /** Runs the task on the shared thread pool, so tasks do not queue behind each other. */
    @SafeVarargs
    public static <P> void executeTask(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    /** The value, or 0 when it is null. */
    public static Integer safeInteger(Integer value) {
        return value == null ? Integer.valueOf(0) : value;
    }

    /** The value, or 0 when it is null. */
    public static Long safeLong(Long value) {
        return value == null ? Long.valueOf(0L) : value;
    }

    /** The value, or 0 when it is null. */
    public static double safeDouble(Double value) {
        return value == null ? 0 : value.doubleValue();
    }

    /** The value, or false when it is null. */
    public static boolean safeBoolean(Boolean value) {
        return value != null && value.booleanValue();
    }

    /** The display metrics of the screen the context shows on. */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** Height of the system status bar in pixels, 0 when the system does not say. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The address of a remote image scaled by the image server to the given box, in dp (converted
     * to pixels of this screen): "w" and "h" are added to the query. Local paths, empty addresses
     * and a non-positive box are returned as they are.
     */
    public static String getResizedImageUrl(String url, float width, float height) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http") || width <= 0 || height <= 0) {
            return url;
        }
        float density = ColorfulApplication.getAppContext().getResources().getDisplayMetrics().density;
        return url + (url.contains("?") ? "&" : "?") + "w=" + Math.round(width * density)
                + "&h=" + Math.round(height * density);
    }

    /**
     * Width and height in pixels of a local image file (a path or a file:// address), or null when
     * it is not a readable local image.
     */
    public static int[] getImageSize(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http")) {
            return null;
        }
        if (path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        return new int[] {options.outWidth, options.outHeight};
    }

    /** UTF-8 form encoding of a query value; null gives "". */
    public static String encodeUrlParam(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The WeChat app id of this build. */
    public static String getAppId(Context context) {
        return context.getString(R.string.weixin_key);
    }

    /** The id the device is known by (the Android id). */
    public static String getDeviceId() {
        return new DeviceInfoProvider(ColorfulApplication.getAppContext()).getDeviceId();
    }

    /** JSON summary of the device, as the login request sends it. */
    public static String getDeviceInfo() {
        return new DeviceInfoProvider(ColorfulApplication.getAppContext()).getDeviceInfo().toString();
    }

    /** The device summary of getDeviceInfo with the account type added as "type". */
    public static String getDeviceInfoByType(int type) {
        JSONObject info = new DeviceInfoProvider(ColorfulApplication.getAppContext()).getDeviceInfo();
        try {
            info.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info.toString();
    }

    /** The account type a registration sends (2 phone, 3 WeChat). */
    public static Integer getClientType(int accountType) {
        return accountType;
    }

    /** "Colorful/<version> (Android <release>; <model>)", the User-Agent of the app's requests. */
    public static String getUserAgent() {
        Context context = ColorfulApplication.getAppContext();
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "Colorful/" + version + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    /** A fresh id that lets the server drop a repeated create request. */
    public static String createRequestId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Puts the text on the clipboard and says so with the given message. */
    public static void copyText(CharSequence text, String message) {
        Context context = ColorfulApplication.getAppContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        showToast(context, message);
    }

    /** Opens the dialer with the number filled in. */
    public static void makeCall(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** True when the previous click came less than FAST_CLICK_MS ago. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < FAST_CLICK_MS;
        lastClickTime = now;
        return fast;
    }

    /** Class name of the newest live activity, "" when there is none. */
    public static String getTopActivityName(Context context) {
        Activity top = ColorfulApplication.getTopActivity();
        return top == null ? "" : top.getClass().getName();
    }

    /** Opens the role's personal page. */
    public static void openRolePage(Context context, long roleId) {
        Intent intent = new Intent(context, PersonalPageActivity.class);
        intent.putExtra("extra_role_id", roleId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Shows the "logged in on another device" notice once and clears its flag. */
    public static void handleLoginOnOtherDevice() {
        PrefsUtil.putBoolean("is_login_on_other_device", false);
        Context context = ColorfulApplication.getAppContext();
        Intent intent = new Intent(context, MentionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The world (interest) a company build is made for, from R.string.company_interest_id; 0 for
     * the general app.
     */
    public static long getDefaultInterestId(Context context) {
        try {
            return Long.parseLong(context.getString(R.string.company_interest_id).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whether this is a company build, made for one world. */
    public static boolean hasDefaultInterest(Context context) {
        return getDefaultInterestId(context) != 0;
    }

    /** The name of a company build's world, which is the app's name. */
    public static String getDefaultInterestName(Context context) {
        return context.getString(R.string.app_name);
    }

    /** Remembers whether the last feed went out, for the feed screens to read. */
    public static void setFeedSendResult(boolean success) {
        PrefsUtil.putBoolean("feed_send_result", success);
    }

    /** Deletes the files at the given paths; missing ones are skipped. */
    public static void deleteFiles(List<?> paths) {
        if (paths == null) {
            return;
        }
        for (Object path : paths) {
            if (path != null) {
                new File(String.valueOf(path)).delete();
            }
        }
    }

    /**
     * The folder of the signed-in user under the storage root (the user id), or "common" before
     * anyone has signed in.
     */
    public static String getUserFolder(Context context) {
        long userId = ColorfulApplication.getUid();
        return userId != 0 ? String.valueOf(userId) : "common";
    }


    // ---- network (api) ----

    // ---- files and media ----
    /** Picks up to maxCount of the device's images; the paths come back as "extra_multiple_images_path". */
    public static void pickImages(Activity activity, int maxCount, int requestCode) {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra("extra_max_count", maxCount);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Picks one image cropped to aspectX:aspectY; its path comes back as "extra_single_image_path". */
    public static void pickSinglePhoto(Activity activity, int aspectX, int aspectY, int requestCode) {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra("extra_max_count", 1);
        intent.putExtra("extra_aspect_x", aspectX);
        intent.putExtra("extra_aspect_y", aspectY);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Shows the images full screen from index on; a thumbnail stands in where a URL is missing.
     * showIndex shows "n/total".
     */
    public static void showImages(Context context, String[] urls, String[] thumbs, int index, boolean showIndex) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putExtra("extra_urls", urls);
        intent.putExtra("extra_thumbs", thumbs);
        intent.putExtra("extra_index", index);
        intent.putExtra("extra_show_index", showIndex);
        startFrom(context, intent);
    }

    /** showImages for one image. */
    public static void showImage(Context context, String thumb, String url, boolean showIndex) {
        showImages(context, new String[]{url}, new String[]{thumb}, 0, showIndex);
    }

    /** showImages for images being written (thumbnails first, as the writing screens pass them). */
    public static void previewImages(Activity activity, String[] thumbs, String[] urls, int index) {
        showImages(activity, urls, thumbs, index, true);
    }

    /** Plays a video; the cover shows until it starts. The player reads the duration itself. */
    public static void playVideo(Context context, String url, String cover, int duration, boolean autoPlay) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("extra_video_uri", url);
        intent.putExtra("extra_video_image", cover);
        intent.putExtra("extra_auto_play", autoPlay);
        startFrom(context, intent);
    }

    /** openImage for a file. */
    public static void openImage(Activity activity, String path, boolean fullScreen, boolean enterMain, int requestCode) {
        openImage(activity, Uri.fromFile(new File(path)), fullScreen, enterMain, requestCode);
    }

    /**
     * The transition after a role switch: shows the media (a video, or a still image such as an
     * android.resource Uri) and then, with enterMain, opens the main screen.
     */
    public static void openImage(Activity activity, Uri uri, boolean fullScreen, boolean enterMain, int requestCode) {
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.putExtra("extra_video_uri", uri.toString());
        intent.putExtra("extra_full_screen", fullScreen);
        intent.putExtra("extra_enter_main", enterMain);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Starts the screen, in a new task when the context is not an activity. */
    private static void startFrom(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
