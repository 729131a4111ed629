/*
 * Gson adapter that reads a Boolean from several JSON token kinds and always writes a plain JSON
 * boolean or null.
 */
package im.velnetro.colorful.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads booleans also from numbers (non-zero is true) and strings.
 */
final class BooleanTypeAdapter extends TypeAdapter<Boolean> {
    @Override public Boolean read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        switch (peek) {
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            case NUMBER:
                // The number is read as an int, so 2 gives true and 0 gives false, while a
                // fractional number such as 1.5 makes nextInt throw.
                return in.nextInt() != 0;
            case STRING:
                // Parsing ignores case, and only "true" gives true, so "1" or "yes" read as false.
                return Boolean.parseBoolean(in.nextString());
            default:
                throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + peek);
        }
    }
    @Override public void write(JsonWriter out, Boolean value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.value(value.booleanValue());
    }
}
