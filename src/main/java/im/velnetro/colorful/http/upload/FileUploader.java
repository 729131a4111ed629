/*
 * Builds one multipart POST per call. The plain methods send a single file as it is, while the
 * compressed ones shrink each image on a new thread and then send them all in one request. send
 * attaches the bearer token, the dir, the three ints, the current role id and the files as file0,
 * file1 and so on, and returns the xUtils handle. Compressed uploads can't return that handle, so
 * it reaches the UploadCallback on the main thread.
 */
package im.velnetro.colorful.http.upload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ServerConfig;

/**
 * Uploads files to the cloud store as multipart form posts. The answer is a CloudUploadResponse
 * ({ret, data: [{fileUrl, imgUrl}]}, one entry per file), which the callbacks parse. The three
 * ints every method takes (a type, a size level and a flag) and the current role (baseRoleId, 0
 * without one) go with the files as form fields.
 */
public class FileUploader {
    static final String UPLOAD_URL = "http://upload.example/v1/cloud/upload";
    /** Longest side of an image after compression, and its JPEG quality. */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * dir names the target folder; uploadImage sends none, which send turns into an empty field.
     */
    public static HttpHandler uploadFile(String path, String dir, RequestCallBack<String> callback, int type, int level, int flag) {
        return send(Collections.singletonList(new File(path)), dir, callback, type, level, flag);
    }

    public static HttpHandler uploadImage(String path, RequestCallBack<String> callback, int type, int level, int flag) {
        return send(Collections.singletonList(new File(path)), null, callback, type, level, flag);
    }

    public static HttpHandler uploadVoice(String path, RequestCallBack<String> callback, int duration, int type, int flag) {
        // The duration is sent in the level field, and the folder is always "voice".
        return send(Collections.singletonList(new File(path)), "voice", callback, type, duration, flag);
    }

    /** Compresses the image first (off the main thread), then uploads it. */
    public static void uploadImageCompressed(String path, UploadCallback listener, RequestCallBack<String> callback,
                                             int type, int level, int flag, String dir) {
        uploadImagesCompressed(Collections.singletonList(path), listener, callback, type, level, flag, dir);
    }

    /**
     * Compresses each image, then uploads them all in one request. The listener, when given, gets
     * the handle of the started upload.
     */
    public static void uploadImagesCompressed(final List<String> paths, final UploadCallback listener,
                                              final RequestCallBack<String> callback, final int type, final int level,
                                              final int flag, final String dir) {
        // A new plain thread per call; the images are compressed one after another on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<File> files = new ArrayList<File>();
                for (String path : paths) {
                    files.add(compress(path));
                }
                // send runs on this worker thread, after every file is ready.
                final HttpHandler handle = send(files, dir, callback, type, level, flag);
                // Without a listener the caller never gets the handle and can't cancel this
                // upload.
                if (listener != null) {
                    // Posted to the main looper so onUploaded runs on the UI thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onUploaded(handle);
                        }
                    });
                }
            }
        }).start();
    }

    /** Scales the image so its longest side is at most MAX_SIDE and stores it as JPEG. */
    static File compress(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // This first decode reads only the size; no pixels are loaded.
        bounds.inJustDecodeBounds = true;
        decode(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while half of the longest side still reaches MAX_SIDE. Example:
        // 5000 px gives 5000/2 = 2500 ≥ 1280, so 2; then 5000/4 = 1250 < 1280 stops, and the image
        // is decoded at about 2500 px. An unreadable file reports -1 sides, so the loop never
        // runs.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = decode(path, options);
        // Files that can't be read or decoded are uploaded as the original file.
        if (bitmap == null) {
            return new File(path);
        }
        // Taking the minimum with 1 keeps smaller images at their size; they are still re-encoded
        // as JPEG. Example: 2500 px gives 1280/2500 = 0.512, scaling to 1280 px.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        // nanoTime keeps the names of separate calls apart; nothing here deletes these cache
        // files.
        File out = new File(ColorfulApplication.getAppContext().getCacheDir(),
                "upload_" + System.nanoTime() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } catch (IOException e) {
            // On a write error the original file is sent instead.
            return new File(path);
        }
        return out;
    }

    /** BitmapFactory.decodeFile, read through a stream; null when the file can't be read. */
    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    private static HttpHandler send(List<File> files, String dir, RequestCallBack<String> callback, int type, int level, int flag) {
        RequestParams params = new RequestParams();
        // The token goes as a bearer Authorization header; all form fields are sent as strings.
        params.addHeader("Authorization", "bearer " + ColorfulApplication.getToken());
        params.addBodyParameter("dir", dir == null ? "" : dir);
        params.addBodyParameter("type", String.valueOf(type));
        params.addBodyParameter("level", String.valueOf(level));
        params.addBodyParameter("flag", String.valueOf(flag));
        params.addBodyParameter("baseRoleId", String.valueOf(ColorfulApplication.getCurrentRoleId()));
        for (int i = 0; i < files.size(); i++) {
            // Fields follow the list order, so file0 is the first path given.
            params.addBodyParameter("file" + i, files.get(i));
        }
        return new HttpUtils().send(HttpRequest.HttpMethod.POST, ServerConfig.rewrite(UPLOAD_URL), params, callback);
    }
}
