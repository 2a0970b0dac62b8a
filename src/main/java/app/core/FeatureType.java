/*
 * Four kinds of work; FeatureChannel stops handing out items while a LOGS or CRASH_LOG item is in
 * flight.
 */
package app.core;

public enum FeatureType {
    ANALYTICS,
    LOGS,
    CRASH_LOG,
    REPORT
}
