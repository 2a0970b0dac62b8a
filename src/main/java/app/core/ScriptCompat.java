/*
 * Answers script and likely-subtag questions about locale ids. A static block chooses once between
 * an ICU-backed provider and a fallback, and the public static methods delegate to that choice.
 */
package app.core;

import android.icu.util.ULocale;
import android.os.Build;

public class ScriptCompat {
    private static ScriptProvider provider;

    static {
        // ULocale comes with API 24; below it the fallback reports no script and returns locale ids
        // unchanged.
        if(Build.VERSION.SDK_INT>=24) {
            provider=new IcuScriptProvider();
        } else {
            provider=new FallbackScriptProvider();
        }
    }

    public static String getScript(String localeId) {
        return provider.getScript(localeId);
    }

    public static String addLikelySubtags(String localeId) {
        return provider.addLikelySubtags(localeId);
    }

    static class IcuScriptProvider implements ScriptProvider {
        @Override
        public String getScript(String localeId) {
            // Reads the script subtag of the id; for example, en_Latn_US gives Latn.
            return ULocale.getScript(localeId);
        }

        @Override
        public String addLikelySubtags(String localeId) {
            // Fills in missing subtags from ICU data; for example, en becomes en_Latn_US.
            return ULocale.addLikelySubtags(new ULocale(localeId)).toString();
        }
    }

    static class FallbackScriptProvider implements ScriptProvider {
        @Override
        public String getScript(String localeId) {
            // Null tells callers that no script is known.
            return null;
        }

        @Override
        public String addLikelySubtags(String localeId) {
            // Ids come back unchanged; for example, en stays en.
            return localeId;
        }
    }

    interface ScriptProvider {
        String getScript(String localeId);

        String addLikelySubtags(String localeId);
    }
}
