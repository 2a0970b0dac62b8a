/*
 * Converts between JSON and objects through one shared Gson instance and catches any Throwable. On
 * failure fromJson returns null and toJson returns an empty string, so callers must check for
 * those values.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonUtils {

    private static final Gson GSON = new GsonBuilder().create();

    public static boolean enabled = true;

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    public static String toJson(Object object) {
        try {
            return GSON.toJson(object);
        } catch (Throwable th) {
            th.printStackTrace();
            return "";
        }
    }
}
