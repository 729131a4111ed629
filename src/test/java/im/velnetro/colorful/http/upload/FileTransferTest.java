/*
 * Runs FileUploader and FileDownloader against the test server's file store. An upload answer is
 * parsed as a CloudUploadResponse for its file URL, which is then downloaded and compared byte for
 * byte. Result collects callbacks into volatile fields that the test thread polls through waitFor.
 * The tests also check the size and format of a compressed image upload, and that a transfer tied
 * to a destroyed activity is cancelled without any success or failure callback.
 */
package im.velnetro.colorful.http.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Random;

import im.velnetro.colorful.AppTestCase;
import im.velnetro.colorful.activity.LoginActivity;
import im.velnetro.colorful.db.bean.CloudFileInfo;
import im.velnetro.colorful.request.cloud.CloudUploadResponse;

/** Uploads and downloads through http.upload against the server's file store. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FileTransferTest extends AppTestCase {

    /** Records what a transfer called back. */
    static final class Result<T> extends RequestCallBack<T> {
        /**
         * Volatile because the fields are written in transfer callbacks and read by the test's
         * polling.
         */
        volatile T success;
        volatile String failure;
        volatile boolean cancelled;

        @Override
        public void onSuccess(ResponseInfo<T> info) {
            success = info.result;
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            failure = msg;
        }

        @Override
        public void onCancelled() {
            cancelled = true;
        }

        /**
         * Ends only on success or failure and asserts there was no failure; a cancellation alone
         * never ends the wait, so the cancel test reads the fields directly.
         */
        T await() {
            waitFor(() -> success != null || failure != null);
            assertNull(failure);
            return success;
        }
    }

    /** The first file URL of an upload answer, read as the upload callbacks read it. */
    private static String fileUrl(String answer) {
        // Parses the raw answer with Gson into the response type the upload callbacks use; ret
        // must be true, and the URL comes from the first file entry.
        CloudUploadResponse response = new com.google.gson.Gson().fromJson(answer, CloudUploadResponse.class);
        assertTrue(response.isRet());
        CloudFileInfo info = response.getData().get(0);
        return info.getFileUrl();
    }

    private static File temp(String name) {
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    }

    private static byte[] download(String url, String name) throws Exception {
        Result<File> downloaded = new Result<>();
        // The Result's success value is the downloaded file at the given cache path.
        FileDownloader.download(url, temp(name).getPath(), downloaded);
        return Files.readAllBytes(downloaded.await().toPath());
    }

    @Test
    public void uploadedVoiceDownloadsAsTheSameBytes() throws Exception {
        addUser("13700000001", "secret1", "Ann");
        logIn("13700000001", "secret1");
        // 50000 bytes from a Random seeded with 3, so the content is the same on every run.
        byte[] voice = new byte[50000];
        new Random(3).nextBytes(voice);
        File file = temp("clip.amr");
        Files.write(file.toPath(), voice);

        Result<String> uploaded = new Result<>();
        FileUploader.uploadVoice(file.getPath(), uploaded, 4000, 3, 0);
        String url = fileUrl(uploaded.await());
        // The URL must point at the local test server's port, so the download goes to the same
        // store.
        assertTrue(url.startsWith("http://127.0.0.1:" + server.port() + "/"));
        assertArrayEquals(voice, download(url, "voice/copy.amr"));
    }

    @Test
    public void compressedImageIsScaledDownBeforeItsUpload() throws Exception {
        addUser("13700000002", "secret2", "Bob");
        logIn("13700000002", "secret2");
        File photo = temp("photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 3000 by 1500 PNG, wide enough to need scaling.
            Bitmap.createBitmap(3000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Result<String> uploaded = new Result<>();
        FileUploader.uploadImageCompressed(photo.getPath(), null, uploaded, 0, 2, 0, null);
        byte[] stored = download(fileUrl(uploaded.await()), "photo-copy");

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(stored, 0, stored.length, bounds);
        // Scaled to 1280 by 640, keeping the 2:1 ratio, and re-encoded as JPEG.
        assertEquals(1280, bounds.outWidth);
        assertEquals(640, bounds.outHeight);
        assertEquals("image/jpeg", bounds.outMimeType);
    }

    @Test
    public void transferOfAScreenThatGoesCallsBackNoSuccess() throws Exception {
        // setup() takes the screen through create, start and resume before the download is tied to
        // it.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup();
        Result<File> download = new Result<>();
        screen.get().uploadDownloadWithAutoCancel(FileDownloader.download(
                "http://imgcache.example/android/style/blue.zip", temp("blue.zip").getPath(), download));
        // Destroying the screen must cancel the registered download.
        screen.pause().stop().destroy();

        waitFor(() -> download.cancelled);
        // A pause and another waitFor pass let any late callback land before success and failure
        // are checked to still be null.
        Thread.sleep(500);
        waitFor(() -> true);
        assertNull(download.success);
        assertNull(download.failure);
        // the same download, not cancelled, succeeds
        assertTrue(download("http://imgcache.example/android/style/blue.zip", "blue2.zip").length > 0);
    }
}
