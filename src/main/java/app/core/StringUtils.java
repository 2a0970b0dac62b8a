/*
 * Null-tolerant string checks, a flattening join, and uppercase hex encoding.
 */
package app.core;

import android.text.TextUtils;

import java.lang.reflect.Array;
import java.util.Collection;

public class StringUtils {

    /**
     * Unlike isEmpty, this counts whitespace-only text such as " " as blank.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * The separator must be non-null. Null objects give "". One trailing separator is removed at
     * the end.
     */
    public static String join(String separator, Object... objects) {
        StringBuilder sb = new StringBuilder();

        if (objects != null) {
            for (int i = 0, len = objects.length; i < len; i++) {
                appendItem(sb, separator, objects[i]);
            }
        }
        String retval = sb.toString();
        if (retval.endsWith(separator)) {
            retval = retval.substring(0, retval.length() - separator.length());
        }
        return retval;
    }

    private static void appendArray(StringBuilder sb, String separator, Object object) {
        for (int i = 0, len = Array.getLength(object); i < len; i++) {
            appendItem(sb, separator, Array.get(object, i));
        }
    }

    private static void appendCollection(StringBuilder sb, String separator, Collection<?> collection) {
        for (Object o : collection) {
            appendItem(sb, separator, o);
        }
    }

    /**
     * Nulls and empty strings are skipped, and arrays and collections are expanded recursively. A
     * separator is not doubled where the buffer already ends with one. For example, join(",", "a",
     * null, new String[]{"b", ",c"}) builds "a,", then "a,b,", then "a,b,c,", and join trims this
     * to "a,b,c".
     */
    private static void appendItem(StringBuilder sb, String separator, Object object) {
        if (object == null) {
            return;
        }
        if (object.getClass().isArray()) {
            appendArray(sb, separator, object);
        } else if (object instanceof Collection<?>) {
            appendCollection(sb, separator, (Collection<?>) object);
        } else {
            String text = object.toString();

            if (!TextUtils.isEmpty(text)) {
                if (sb.toString().endsWith(separator) && text.startsWith(separator)) {
                    sb.append(text.substring(separator.length()));
                } else {
                    sb.append(text);
                }
            }

            // Text that already ends with the separator gets no extra one appended.
            if (!TextUtils.isEmpty(text) && !text.endsWith(separator)) {
                sb.append(separator);
            }
        }
    }

    public static String toHex(byte[] buf) {
        if (buf == null) {
            return "";
        }
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHexByte(result, buf[i]);
        }
        return result.toString();
    }

    private static void appendHexByte(StringBuffer sb, byte b) {
        // Masking with 15 cancels the sign extension of negative bytes. For example, -1 becomes
        // "FF".
        sb.append("0123456789ABCDEF".charAt((b >> 4) & 15))
                .append("0123456789ABCDEF".charAt(b & 15));
    }
}
