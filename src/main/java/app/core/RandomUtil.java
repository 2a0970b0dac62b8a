package app.core;

/**
 * The analytics report URLs by index (the reporters' getUrl): 5 crash logs, 7 device reports,
 * 11 log config, 12 the batch of stored page, scene, event and error rows. Other indexes have none.
 */
public class RandomUtil {

    private static final String REPORT_URL = "http://analytics.example/analytics/";

    public static String getUrl(int index) {
        switch (index) {
            case 5:
                return REPORT_URL + "crash";
            case 7:
                return REPORT_URL + "client";
            case 11:
                return REPORT_URL + "logconfig";
            case 12:
                return REPORT_URL + "batch";
            default:
                return null;
        }
    }
}
