/* Stand-in for xUtils 2 (com.lidroid.xutils.http.HttpHandler): one request run over
   HttpURLConnection on a background thread. It posts form fields (multipart/form-data when there
   are files), reads the reply into a String or a file, and calls the callback on the main thread:
   onLoading while bytes move, then onSuccess (status below 300) or onFailure. cancel() stops
   the transfer and calls onCancelled; no success or failure follows a cancel. */
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class HttpHandler<T> {

    private static final long PROGRESS_INTERVAL_MS = 200;

    private final HttpRequest.HttpMethod method;
    private final String url;
    private final RequestParams params;
    private final File target;
    private final RequestCallBack<T> callback;
    private final Handler main = new Handler(Looper.getMainLooper());

    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;
    /** Set on the main thread once a final callback has run. */
    private boolean finished;
    private long lastProgressTime;

    public HttpHandler(HttpRequest.HttpMethod method, String url, RequestParams params, File target,
            RequestCallBack<T> callback) {
        this.method = method;
        this.url = url;
        this.params = params != null ? params : new RequestParams();
        this.target = target;
        this.callback = callback;
    }

    /** Runs the request on a new background thread. */
    public void start() {
        // A new thread is started for each request, with no limit on how many run at once; xUtils
        // itself runs requests on a small shared thread pool.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                execute();
            }
        }, "xutils-http");
        thread.setDaemon(true);
        thread.start();
    }

    public void cancel() {
        if (cancelled) {
            return;
        }
        cancelled = true;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!finished) {
                    finished = true;
                    callback.onCancelled();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void execute() {
        HttpURLConnection conn = null;
        try {
            boolean post = method == HttpRequest.HttpMethod.POST;
            String address = url;
            if (!post && !params.bodyParams.isEmpty()) {
                address += (address.indexOf('?') < 0 ? "?" : "&") + encodeForm();
            }
            conn = (HttpURLConnection) new URL(address).openConnection();
            connection = conn;
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod(method.name());
            for (String[] header : params.headers) {
                conn.setRequestProperty(header[0], header[1]);
            }
            if (post) {
                writeBody(conn);
            }
            int status = conn.getResponseCode();
            if (cancelled) {
                return;
            }
            if (status >= 300) {
                String reason = "HTTP " + status + " " + conn.getResponseMessage();
                deliverFailure(new HttpException(reason), reason);
                return;
            }
            long total = conn.getContentLengthLong();
            InputStream in = conn.getInputStream();
            Object result;
            try {
                if (target != null) {
                    File parent = target.getAbsoluteFile().getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    OutputStream out = new FileOutputStream(target);
                    try {
                        copy(in, out, total, false);
                    } finally {
                        out.close();
                    }
                    result = target;
                } else {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    copy(in, out, total, false);
                    result = new String(out.toByteArray(), charsetOf(conn.getContentType()));
                }
            } finally {
                in.close();
            }
            if (!cancelled) {
                deliverSuccess(new ResponseInfo<T>((T) result, status));
            }
        } catch (IOException | RuntimeException e) {
            // a cancel's disconnect can surface as either
            if (!cancelled) {
                deliverFailure(new HttpException(e), String.valueOf(e.getMessage()));
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private String encodeForm() throws IOException {
        StringBuilder form = new StringBuilder();
        for (String[] param : params.bodyParams) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(param[0], "UTF-8")).append('=')
                    .append(URLEncoder.encode(param[1] != null ? param[1] : "", "UTF-8"));
        }
        return form.toString();
    }

    private void writeBody(HttpURLConnection conn) throws IOException {
        conn.setDoOutput(true);
        if (params.files.isEmpty()) {
            byte[] body = encodeForm().getBytes(StandardCharsets.UTF_8);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            return;
        }
        // multipart/form-data: the text fields, then each file, with the length known up front so
        // that upload progress has a total.
        String boundary = "----xutils" + UUID.randomUUID().toString().replace("-", "");
        StringBuilder fields = new StringBuilder();
        for (String[] param : params.bodyParams) {
            fields.append("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(param[0]).append("\"\r\n")
                    .append("Content-Type: text/plain; charset=UTF-8\r\n\r\n")
                    .append(param[1] != null ? param[1] : "").append("\r\n");
        }
        byte[] fieldBytes = fields.toString().getBytes(StandardCharsets.UTF_8);
        byte[][] fileHeads = new byte[params.files.size()][];
        long total = fieldBytes.length;
        for (int i = 0; i < fileHeads.length; i++) {
            Object[] part = params.files.get(i);
            File file = (File) part[1];
            fileHeads[i] = ("--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + part[0] + "\"; filename=\""
                    + file.getName() + "\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8);
            total += fileHeads[i].length + file.length() + 2;
        }
        byte[] end = ("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
        total += end.length;

        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        conn.setFixedLengthStreamingMode(total);
        OutputStream out = conn.getOutputStream();
        try {
            out.write(fieldBytes);
            long sent = fieldBytes.length;
            for (int i = 0; i < fileHeads.length; i++) {
                out.write(fileHeads[i]);
                sent += fileHeads[i].length;
                InputStream in = new FileInputStream((File) params.files.get(i)[1]);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (cancelled) {
                            throw new IOException("cancelled");
                        }
                        out.write(buffer, 0, n);
                        sent += n;
                        reportProgress(total, sent, true, false);
                    }
                } finally {
                    in.close();
                }
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
                sent += 2;
            }
            out.write(end);
            reportProgress(total, total, true, true);
        } finally {
            out.close();
        }
    }

    private void copy(InputStream in, OutputStream out, long total, boolean uploading) throws IOException {
        byte[] buffer = new byte[8192];
        long current = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            if (cancelled) {
                throw new IOException("cancelled");
            }
            out.write(buffer, 0, n);
            current += n;
            reportProgress(total, current, uploading, false);
        }
        reportProgress(total, current, uploading, true);
    }

    private static Charset charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.regionMatches(true, 0, "charset=", 0, 8)) {
                    try {
                        return Charset.forName(part.substring(8).replace("\"", ""));
                    } catch (RuntimeException ignored) {
                        // an unknown charset falls back to UTF-8
                    }
                }
            }
        }
        return StandardCharsets.UTF_8;
    }

    private void reportProgress(final long total, final long current, final boolean uploading, boolean force) {
        long now = SystemClock.uptimeMillis();
        if (!force && now - lastProgressTime < PROGRESS_INTERVAL_MS) {
            return;
        }
        lastProgressTime = now;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!finished && !cancelled) {
                    callback.onLoading(total, current, uploading);
                }
            }
        });
    }

    private void deliverSuccess(final ResponseInfo<T> info) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!finished && !cancelled) {
                    finished = true;
                    callback.onSuccess(info);
                }
            }
        });
    }

    private void deliverFailure(final HttpException error, final String msg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!finished && !cancelled) {
                    finished = true;
                    callback.onFailure(error, msg);
                }
            }
        });
    }
}
