/*
 * Replacement of the app's backend: the cloud file store. Takes multipart uploads, keeps the bytes
 * in memory and answers with URLs on this server ({ret, data: [{fileUrl, imgUrl}]}, one entry per
 * file); serves those URLs back, and the world themes (/android/style/<style>.zip) as zips.
 */
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class FileEndpoints implements Server.Group {
    private final Map<String, byte[]> files = new HashMap<>();
    /** One CloudFileInfo (fileId, roleId, ptime, fileUrl, imgUrl) per upload, with uid, dir, type and name. */
    private final List<Map<String, Object>> uploads = new ArrayList<>();
    private Server server;

    @Override
    public void register(Server server) {
        this.server = server;
        server.route("/v1/cloud/upload", this::upload);
        server.raw("/files/", this::serveFile);
        server.raw("/android/style/", this::serveTheme);
    }

    private Map<String, Object> upload(Call call) {
        Store.User user = call.requireUser();
        Map<String, Object> role = Authors.acting(call, server.store);
        List<Object> data = new ArrayList<>();
        for (Call.Upload upload : call.files()) {
            long fileId = server.store.nextId();
            String name = fileId + "_" + upload.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
            String url = "http://127.0.0.1:" + server.port() + "/files/" + name;
            synchronized (this) {
                files.put(name, upload.data);
                uploads.add(Json.obj("fileId", fileId, "roleId", role == null ? 0L : Authors.id(role), "ptime", Authors.stamp(),
                        "fileUrl", url, "imgUrl", url, "uid", user.id, "dir", call.param("dir"), "type", call.param("type"), "name", name));
            }
            data.add(Json.obj("fileUrl", url, "imgUrl", url, "fileName", upload.fileName, "size", upload.data.length));
        }
        return Json.obj("ret", !data.isEmpty(), "data", data);
    }

    /** For tests only: keeps a file as if uploaded; returns its URL on this server. */
    public synchronized String putForTest(String name, byte[] data) {
        files.put(name, data);
        return "http://127.0.0.1:" + server.port() + "/files/" + name;
    }

    /** Every upload kept, oldest first (the cloud folders read them). */
    public synchronized List<Map<String, Object>> uploads() {
        return new ArrayList<>(uploads);
    }

    /** Forgets an upload and its bytes. */
    public synchronized void delete(Map<String, Object> upload) {
        uploads.remove(upload);
        files.remove(Authors.text(upload, "name"));
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        byte[] body;
        synchronized (this) {
            body = files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
        }
        send(exchange, body);
    }

    /** A theme zip holds <style>/theme.apk, as ThemeManager unpacks it. */
    private void serveTheme(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/android/style/".length());
        if (!name.endsWith(".zip")) {
            send(exchange, null);
            return;
        }
        String style = name.substring(0, name.length() - 4);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(style + "/theme.apk"));
            // The stub stores only the UTF-8 text "theme " plus the style name as theme.apk, so
            // the entry is not a working APK: an APK is itself a zip archive, so whatever unpacks
            // the theme gets a file it cannot open as a package.
            zip.write(("theme " + style).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        send(exchange, bytes.toByteArray());
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
