/*
 * Gson-mappable model of a version-check response: a status code, a message and a nested data
 * object. The data object holds the latest version, the minimum version and two URLs.
 * SerializedName binds each field to its JSON key, so the Java field names can change but the keys
 * must match the JSON. Both classes are Serializable.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VersionInfo2 implements Serializable {
    /**
     * The JSON key is "status" even though the accessors are getCode and setCode.
     */
    @SerializedName("status")
    private int mCode;

    @SerializedName("message")
    private String mMessage;

    @SerializedName("data")
    private VersionData mData;

    public int getCode() {
        return mCode;
    }

    public void setCode(int mCode) {
        this.mCode = mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public VersionData getData() {
        return mData;
    }

    public void setData(VersionData mData) {
        this.mData = mData;
    }

    /**
     * As a non-static inner class, each instance keeps a reference to its enclosing VersionInfo2.
     */
    public class VersionData implements Serializable {

        /**
         * Both version fields stay strings as received; this class does no parsing or comparison.
         */
        @SerializedName("version")
        private String mVersion;

        @SerializedName("min_version")
        private String mMinVersion;

        @SerializedName("download_url")
        private String mDownloadUrl;

        @SerializedName("online_url")
        private String mOnLineUrl;

        public String getVersion() {
            return mVersion;
        }

        public void setVersion(String mVersion) {
            this.mVersion = mVersion;
        }

        public String getMinVersion() {
            return mMinVersion;
        }

        public void setMinVersion(String mMinVersion) {
            this.mMinVersion = mMinVersion;
        }

        public String getDownloadUrl() {
            return mDownloadUrl;
        }

        public void setDownloadUrl(String mDownloadUrl) {
            this.mDownloadUrl = mDownloadUrl;
        }

        public String getOnLineUrl() {
            return mOnLineUrl;
        }

        public void setOnLineUrl(String mOnLineUrl) {
            this.mOnLineUrl = mOnLineUrl;
        }
    }
}
