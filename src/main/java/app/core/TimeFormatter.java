/*
 * Formats time for display: normalizeTime pads the part after the colon, and formatSeconds renders
 * a count as mm:ss.
 */
package app.core;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class TimeFormatter {
    public static String normalizeTime(String oldTime) {
        try {
            //02:00
            String[] tmps = oldTime.split(":");
            // "3:5" becomes "3:05"; parts after the second are dropped, and a missing or
            // non-numeric second part throws and yields "00:00".
            if (Long.parseLong(tmps[1]) < 10) {
                if (tmps[1].length() < 2)
                    tmps[1] = "0" + tmps[1];
            }
            return tmps[0] + ":" + tmps[1];

        } catch (Exception e) {
            e.printStackTrace();
            return "00:00";
        }
    }

    public static String formatSeconds(int duration) {
        if (duration == 0) {
            return "00:00";
        }
        // format(Object) treats the int as milliseconds since the epoch, in UTC here, so 65000
        // gives "01:05"; the minutes wrap every hour.
        DateFormat formatter = new SimpleDateFormat("mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(duration);
    }
}
