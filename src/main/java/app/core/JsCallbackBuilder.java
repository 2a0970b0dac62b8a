/*
 * Builds javascript: URLs that call back into the page's SDK object with a callback id and a
 * payload, escaping both so they fit inside single-quoted JS string literals.
 */
package app.core;

import android.text.TextUtils;

public class JsCallbackBuilder {

    String callbackId;

    String payload;

    /**
     * An empty argument leaves its field null rather than storing an empty string.
     */
    public JsCallbackBuilder(String callbackId, String payload) {
        if (!TextUtils.isEmpty(callbackId)) {
            this.callbackId = callbackId;
        }
        if (!TextUtils.isEmpty(payload)) {
            this.payload = payload;
        }
    }

    /**
     * Without a callback id this returns null; a null payload is sent as the text null, because
     * escapeJs uses String.valueOf.
     */
    public String buildCallbackScript() {
        if (!TextUtils.isEmpty(callbackId)) {
            return "javascript:HJSDK.callbackFromNative('" + escapeJs(callbackId) + "','" + escapeJs(payload) + "')";
        } else {
            return callbackId;
        }
    }

    public String buildFireEventScript() {
        if (!TextUtils.isEmpty(callbackId)) {
            return "javascript:HJSDK.fireEventFromNative('" + escapeJs(callbackId) + "','" + escapeJs(payload) + "')";
        } else {
            return callbackId;
        }
    }

    /**
     * Escapes backslash, both quote marks, CR, LF and U+2028/U+2029, which end a line inside a JS
     * string literal; e.g. it's becomes it\'s. The extra 16 chars of capacity leave room for the
     * escapes.
     */
    private static String escapeJs(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\u2028':
                    sb.append("\\u2028");
                    break;
                case '\u2029':
                    sb.append("\\u2029");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }
}
