/*
 * Replacement of the app's backend: JSON replies. Writes maps, lists, strings, numbers, booleans
 * and null, and builds the envelope the app's BaseResponse reads
 * ({success, errorCode, msg, subMsg} plus the fields of each answer).
 */
package server;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Json {

    /** An object from key, value, key, value... */
    public static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** A success reply carrying the given fields. */
    public static Map<String, Object> ok(Object... keysAndValues) {
        Map<String, Object> map = obj("success", true, "errorCode", "0", "msg", "", "subMsg", "");
        map.putAll(obj(keysAndValues));
        return map;
    }

    public static Map<String, Object> fail(String errorCode, String msg) {
        return obj("success", false, "errorCode", errorCode, "msg", msg, "subMsg", "");
    }

    public static String write(Object value) {
        StringBuilder out = new StringBuilder();
        write(value, out);
        return out.toString();
    }

    private static void write(Object value, StringBuilder out) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof Map) {
            out.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!first) {
                    out.append(',');
                }
                first = false;
                writeString(String.valueOf(e.getKey()), out);
                out.append(':');
                write(e.getValue(), out);
            }
            out.append('}');
        } else if (value instanceof Collection) {
            out.append('[');
            boolean first = true;
            for (Object item : (Collection<?>) value) {
                if (!first) {
                    out.append(',');
                }
                first = false;
                write(item, out);
            }
            out.append(']');
        } else if (value instanceof Number || value instanceof Boolean) {
            out.append(value);
        } else {
            writeString(value.toString(), out);
        }
    }

    private static void writeString(String s, StringBuilder out) {
        out.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        out.append('"');
    }
}
