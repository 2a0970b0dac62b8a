package app.core;

import android.support.annotation.Nullable;
import android.util.LayoutDirection;

import java.util.Locale;

public class TextDirectionHelper {
    /**
     * Unknown locale, used as the root locale for resolution of resources.
     */
    public static final Locale ROOT = new Locale(/*language=*/"", /*country=*/"");
    private static String arabScript = "Arab";
    private static String hebrScript = "Hebr";

    /**
     * Returns a LayoutDirection constant, not a boolean. Null and the root locale give LTR.
     */
    public static int isRtl(@Nullable Locale una) {
        if (una == null || una.equals(ROOT)) {
            return LayoutDirection.LTR;
        }

        // try by language, fallback if not found
        String script = ScriptCompat.getScript(ScriptCompat.addLikelySubtags(una.toString()));
        if (script == null) {
            return getDirectionality(una);
        } else {
            // Only Arab and Hebr count as right to left; any other script gives LTR.
            if (script.equalsIgnoreCase(arabScript) || script.equalsIgnoreCase(hebrScript)) {
                // scripts of "right to left" languages
                return LayoutDirection.RTL;
            } else {
                // in other case it's a "left to right" language
                return LayoutDirection.LTR;
            }
        }

    }

    private static int getDirectionality(Locale una) {
        // Judges by the first character of the locale's name in its own language, so that name
        // must not be empty.
        switch (Character.getDirectionality(una.getDisplayName(una).charAt(0))) {
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                return LayoutDirection.RTL;
        }
        return LayoutDirection.LTR;
    }
}
