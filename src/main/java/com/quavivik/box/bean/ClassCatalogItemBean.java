/*
 * Gson-decoded lesson entry whose convertTo turns it, together with its owning BookItemBean, into
 * a ClassCatalogBean download task. The task takes its file path and URL from "ftpPath" when
 * present, or falls back to the title.
 */
package com.quavivik.box.bean;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;

import app.core.AudioPlayer;
import app.core.PlayerKeys;

public class ClassCatalogItemBean implements Serializable {

    @SerializedName("id")
    private String mId;

    @SerializedName("ftpPath")
    private String mFtpPath;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("image")
    private String mImage;

    @SerializedName("fileTime")
    private String mFileTime;

    @SerializedName("fileSize")
    private long mFileSize;

    @SerializedName("version")
    private String mVersion;

    /**
     * Copies the lesson id into both the content id and the tag. It stores book name, id and image
     * in the three plus-info slots, the image in the mime type field, and gives the task status
     * -1. The context argument is not read.
     */
    public ClassCatalogBean convertTo(Context context, BookItemBean bookItem) {
        ClassCatalogBean catalog = new ClassCatalogBean();
        catalog.setmBookId(bookItem.getBookID());
        catalog.setmContentId(mId);
        catalog.setTag(mId);
        catalog.setTaskName(mTitle);
        catalog.setPlusInfo1(bookItem.getBookName());
        catalog.setPlusInfo2(bookItem.getBookID());
        catalog.setPlusInfo3(bookItem.getImageUrl());
        catalog.setmTime(mFileTime);
        catalog.setVersion(mVersion);
        catalog.setMimeType(mImage);
        // The "fileSize" value is multiplied by 1024, so 3 becomes 3072.
        catalog.setTotalSize(mFileSize * 1024);

        if (!TextUtils.isEmpty(mFtpPath)) {
            // Keeps the text after the last '/': "a/b/c.mp3" gives "c.mp3". With no '/' the index
            // is -1 + 1 = 0, so the whole path is used.
            String fileName = mFtpPath.substring(mFtpPath.lastIndexOf("/") + 1);

            catalog.setPath(AudioPlayer.AUDIO_DIR_PATH + File.separator
                    + fileName);
            catalog.setUrl(PlayerKeys.buildUrl(mFtpPath));
        } else {
            // With no ftpPath the title serves as the file name and no URL is set.
            catalog.setPath(AudioPlayer.AUDIO_DIR_PATH + File.separator
                    + mTitle);
        }

        catalog.setStatus(-1);
        return catalog;

    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getFtpPath() {
        return mFtpPath;
    }

    public void setFtpPath(String ftpPath) {
        this.mFtpPath = ftpPath;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        this.mImage = image;
    }

    public String getFileTime() {
        return mFileTime;
    }

    public void setFileTime(String fileTime) {
        this.mFileTime = fileTime;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public void setFileSize(long fileSize) {
        this.mFileSize = fileSize;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        this.mVersion = version;
    }
}
