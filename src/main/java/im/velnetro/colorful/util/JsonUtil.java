package im.velnetro.colorful.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The app's Gson: booleans are also read from 0/1 and "true"/"false".
 */
public class JsonUtil {
    public static final Gson converter = new GsonBuilder()
            .registerTypeAdapter(Boolean.class, new BooleanTypeAdapter())
            .registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
            .create();

    public static final Gson jsonParser = converter;

    public static <T> T fromJson(String json, Class<T> clazz) {
        return converter.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return converter.toJson(object);
    }

    /** Serialises the objects kept as JSON text in the local database and in intents. */
    public static class ArticleSerializer {

        public static <T> T fromJson(String json, Class<T> clazz) {
            return converter.fromJson(json, clazz);
        }

        public static String toJson(Object object) {
            return converter.toJson(object);
        }

        public static String serialize(Object object) {
            return converter.toJson(object);
        }

        public static <T> T deserialize(String json, Class<T> clazz) {
            return converter.fromJson(json, clazz);
        }
    }
}
