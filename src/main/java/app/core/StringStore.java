/*
 * Process-wide static string map shared by every caller; put replaces any earlier value for a key,
 * and get returns null for absent keys.
 */
package app.core;

import java.util.HashMap;

public class StringStore {
    private static HashMap<String, String> store = new HashMap<String, String>();

    public static void put(String key, String value) {
        store.put(key, value);
    }

    public static String get(String key) {
        return store.get(key);
    }
}
