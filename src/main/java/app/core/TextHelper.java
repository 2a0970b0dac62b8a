package app.core;

/**
 * Text helpers for list labels.
 */
public class TextHelper {

    /**
     * The characters of text from start (inclusive) to end (exclusive), as String.substring.
     */
    public static String substring(int start, int end, String text) {
        return text.substring(start, end);
    }
}
