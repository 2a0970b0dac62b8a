/*
 * Wraps a ShareReportData and renders it as that object's own text inside curly braces, so text
 * a:1 prints as {a:1}.
 */
package app.core;

public class BracedValue extends EventBase implements ReportInfo {

    private final ShareReportData report;

    public BracedValue(ShareReportData report) {
        this.report = report;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The report field is never null-checked, so a null report makes this line throw a
        // NullPointerException.
        builder.append("{").append(report.toString()).append("}");
        return builder.toString();
    }
}
