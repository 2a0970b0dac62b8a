package app.core;

/**
 * Hands out HttpClient2 instances.
 */
public class ClientFactory {
    private static HttpClient2 shared;

    /** A new client, e.g. one per file download. */
    public static HttpClient2 createClient() {
        return new HttpClient2();
    }

    /** A new client for one API request. */
    public static HttpClient2 create(boolean enableCache) {
        return new HttpClient2();
    }

    /** The one client shared by simple requests. */
    public static synchronized HttpClient2 getInstance() {
        if (shared == null) {
            shared = new HttpClient2();
        }
        return shared;
    }
}
