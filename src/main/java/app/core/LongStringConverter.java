package app.core;

/**
 * Turns a long id into the string form used in SQL arguments and preferences.
 */
public class LongStringConverter {
    public static String convert(long value) {
        return String.valueOf(value);
    }
}
