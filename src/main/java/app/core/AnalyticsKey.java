package app.core;

/**
 * Keys of the running report numbers that every analytics report carries in its extra params.
 */
public enum AnalyticsKey {
    ANALYTICS_INDEX("analytics_index"),
    ANALYTICS_CLIENT_INDEX("analytics_client_index"),
    ANALYTICS_SESSION_INDEX("analytics_session_index"),
    ANALYTICS_EVENT_INDEX("analytics_event_index"),
    ANALYTICS_ERROR_INDEX("analytics_error_index");

    private final String name;

    AnalyticsKey(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
