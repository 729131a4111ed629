/*
 * Replacement of the app's backend: one received request. Reads the query string, a
 * form-urlencoded or multipart body and the bearer token the app sends
 * ("Authorization: bearer <token>").
 */
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Call {

    /** Thrown when an endpoint needs a logged-in user and the token names none. */
    public static final class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    /** One file part of a multipart body. */
    public static final class Upload {
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        Upload(String fileName, String contentType, byte[] data) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    public final String method;
    public final String path;
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, Upload> files = new java.util.LinkedHashMap<>();
    private final String token;
    private final Store store;

    Call(HttpExchange exchange, Store store) throws IOException {
        this.store = store;
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getPath();
        parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0];
            parseMultipart(body, boundary.replace("\"", "").trim());
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        token = auth != null && auth.regionMatches(true, 0, "bearer ", 0, 7) ? auth.substring(7).trim() : "";
    }

    /** A form or query parameter; "" when absent. */
    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    public long longParam(String name, long otherwise) {
        String value = param(name);
        return value.isEmpty() ? otherwise : Long.parseLong(value);
    }

    public int intParam(String name, int otherwise) {
        String value = param(name);
        return value.isEmpty() ? otherwise : Integer.parseInt(value);
    }

    public Upload file(String name) {
        return files.get(name);
    }

    /** Every file part, in the order sent. */
    public java.util.Collection<Upload> files() {
        return files.values();
    }

    public String token() {
        return token;
    }

    /** The user the token belongs to, or null. */
    public Store.User user() {
        return store.userOfToken(token);
    }

    /** The user the token belongs to; refuses the call when there is none. */
    public Store.User requireUser() {
        Store.User user = user();
        if (user == null) {
            throw new Refused("请先登录");
        }
        return user;
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2); // CRLF before next
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (fileName == null) {
                params.put(name, new String(data, StandardCharsets.UTF_8));
            } else {
                String contentType = null;
                for (String line : headers.split("\r\n")) {
                    if (line.regionMatches(true, 0, "Content-Type:", 0, 13)) {
                        contentType = line.substring(13).trim();
                    }
                }
                files.put(name, new Upload(fileName, contentType, data));
            }
            pos = next;
        }
    }

    /** Value of name="..." in a part's Content-Disposition header. */
    private static String headerValue(String headers, String key) {
        String marker = " " + key + "=\"";
        int i = headers.indexOf(marker);
        if (i < 0) {
            marker = ";" + key + "=\"";
            i = headers.indexOf(marker);
        }
        if (i < 0) {
            return null;
        }
        int start = i + marker.length();
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
