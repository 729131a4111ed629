/*
 * Stand-in for Glide 3's DrawableRequestBuilder (com.bumptech.glide.DrawableRequestBuilder), with the
 * option names the app calls; the real Glide is not used. A small loader over the framework: the placeholder
 * is shown at once, the image is fetched and decoded (sampled to the target size) on a worker thread,
 * the transformations run in order, and the result is set on the main thread. Each ImageView remembers
 * its latest request, so a recycled list row never receives an older row's image; a failed load keeps
 * the placeholder. Decoded results are kept in a memory cache; nothing is cached on disk.
 */
package com.bumptech.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class DrawableRequestBuilder {
    private static final String TAG = "Glide";

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "glide-loader");
            thread.setDaemon(true);
            return thread;
        }
    });

    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /** Latest request token per view; used on the main thread only. */
    private static final Map<ImageView, Object> LATEST = new WeakHashMap<ImageView, Object>();

    private final RequestManager manager;
    private final Object model;
    private int placeholderId;
    private Transformation[] transformations = new Transformation[0];
    private int overrideWidth;
    private int overrideHeight;

    DrawableRequestBuilder(RequestManager manager, Object model) {
        this.manager = manager;
        this.model = model;
    }

    /** placeholder: a drawable or colour resource shown until the image arrives, and kept on failure. */
    public DrawableRequestBuilder placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    /** centerCrop. */
    public DrawableRequestBuilder centerCrop() {
        return transform(new CenterCrop(null));
    }

    /** fitCenter. */
    public DrawableRequestBuilder fitCenter() {
        return bitmapTransform(new FitCenter());
    }

    /** Replaces earlier transformations; these run in the given order. */
    public DrawableRequestBuilder transform(BitmapTransformation... transformations) {
        this.transformations = transformations;
        return this;
    }

    /** As transform(...), for any Bitmap transformation. */
    public DrawableRequestBuilder bitmapTransform(Transformation... bitmapTransformations) {
        this.transformations = bitmapTransformations;
        return this;
    }

    public DrawableRequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public DrawableRequestBuilder override(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return this;
    }

    public void into(ImageView view) {
        start(view, null);
    }

    public void into(GlideDrawableImageViewTarget target) {
        start(target.getView(), target);
    }

    private void start(final ImageView view, final GlideDrawableImageViewTarget target) {
        final Object token = new Object();
        LATEST.put(view, token);
        int[] size = targetSize(view);
        final int width = size[0];
        final int height = size[1];
        String source = model instanceof File ? ((File) model).getPath() : (String) model;
        final String key = source + "|" + width + "x" + height + "|" + transformationNames();
        Bitmap cached = CACHE.get(key);
        if (cached != null) {
            deliver(view, target, cached);
            return;
        }
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        } else {
            view.setImageDrawable(null);
        }
        if (source == null || source.isEmpty()) {
            return;
        }
        final String path = source;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = decode(path, width, height);
                    int outWidth = width > 0 ? width : bitmap.getWidth();
                    int outHeight = height > 0 ? height : bitmap.getHeight();
                    for (Transformation transformation : transformations) {
                        bitmap = transformation.transform(bitmap, outWidth, outHeight);
                    }
                } catch (IOException | RuntimeException e) {
                    Log.w(TAG, "Load failed: " + path, e);
                    bitmap = null;
                }
                final Bitmap result = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null || LATEST.get(view) != token || !manager.isActive()) {
                            return;
                        }
                        CACHE.put(key, result);
                        deliver(view, target, result);
                    }
                });
            }
        });
    }

    private static void deliver(ImageView view, GlideDrawableImageViewTarget target, Bitmap bitmap) {
        if (target != null) {
            target.onResourceReady(new GlideDrawable(view.getResources(), bitmap), null);
        } else {
            view.setImageBitmap(bitmap);
        }
    }

    /** The override size, else the view's laid-out or fixed layout size; 0 where unknown. */
    private int[] targetSize(ImageView view) {
        if (overrideWidth > 0 && overrideHeight > 0) {
            return new int[]{overrideWidth, overrideHeight};
        }
        int width = view.getWidth();
        int height = view.getHeight();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (width <= 0 && params != null && params.width > 0) {
            width = params.width;
        }
        if (height <= 0 && params != null && params.height > 0) {
            height = params.height;
        }
        if (width <= 0 || height <= 0) {
            return new int[]{0, 0};
        }
        return new int[]{width, height};
    }

    private String transformationNames() {
        StringBuilder names = new StringBuilder();
        for (Transformation transformation : transformations) {
            names.append(transformation.getClass().getName()).append(',');
        }
        return names.toString();
    }

    /** Reads an http(s) URL, a file:// URI or a plain path, decoding with a sample size fitted to the target (or the screen). */
    private static Bitmap decode(String source, int width, int height) throws IOException {
        byte[] data;
        if (source.startsWith("http://") || source.startsWith("https://")) {
            data = download(source);
        } else if (source.startsWith("file://")) {
            data = readFile(source.substring("file://".length()));
        } else {
            data = readFile(source);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not an image: " + source);
        }
        if (width <= 0 || height <= 0) {
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode: " + source);
        }
        return bitmap;
    }

    private static byte[] readFile(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    private static byte[] download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            InputStream in = connection.getInputStream();
            try {
                return readAll(in);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    /** fitCenter: scales the bitmap to fit inside the target size, keeping its aspect ratio. */
    private static class FitCenter implements Transformation {
        @Override
        public Bitmap transform(Bitmap src, int outWidth, int outHeight) {
            float scale = Math.min((float) outWidth / src.getWidth(), (float) outHeight / src.getHeight());
            int width = Math.round(src.getWidth() * scale);
            int height = Math.round(src.getHeight() * scale);
            if (width == src.getWidth() && height == src.getHeight()) {
                return src;
            }
            return Bitmap.createScaledBitmap(src, width, height, true);
        }
    }
}
