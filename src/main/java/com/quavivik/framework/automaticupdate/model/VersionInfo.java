package com.quavivik.framework.automaticupdate.model;

import java.io.Serializable;

/**
 * The update check's answer: data describes the newest version, or is null when there is none
 * newer than the one asked about.
 */
public class VersionInfo implements Serializable {

    public int status;

    public String message;

    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        /** Version code of the newest version. */
        public int ver;
        /** Its version name. */
        public String name;
        /** What changed. */
        public String content;
        /** Where its APK is downloaded from. */
        public String url;
    }
}
