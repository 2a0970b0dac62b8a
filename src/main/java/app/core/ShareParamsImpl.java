package app.core;

/**
 * Mutable holder for a report's code, platform and content, exposed through the ReportInfo type.
 * Until set, the ints read 0 and content reads null.
 */
public class ShareParamsImpl implements ReportInfo {
    private int code;
    private int platform;
    private String content;

    public int getCode() {
        return code;
    }
    public void setCode(int code) {
        this.code = code;
    }
    public int getPlatform() {
        return platform;
    }
    public void setPlatform(int platform) {
        this.platform = platform;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
}
