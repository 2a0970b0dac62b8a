/*
 * Wraps a ShareReportData record and adds a settable name. toString renders only the wrapped data
 * in braces, so the name never appears in the output.
 */
package app.core;

public class CrashLogConfig extends EventBase implements ReportInfo {

    private final ShareReportData data;

    private String name;

    public CrashLogConfig(ShareReportData data) {
        this.data = data;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("{").append(data.toString()).append("}");

        return builder.toString();
    }
}
