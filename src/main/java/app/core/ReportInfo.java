package app.core;

/**
 * What a Reporter sends: a report whose toString() is the request body.
 */
public interface ReportInfo {
}
