/*
 * Download task for one lesson. It extends DownloadInfo with a book id, content id, time, a
 * playing flag and a version. It can be copied with clone and passed through a Parcel.
 * writeToParcel and the Parcel constructor must read and write the added fields in the same
 * sequence, after the parent's own data.
 */
package com.quavivik.box.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavivik.download.model.DownloadInfo;

import java.io.Serializable;

public class ClassCatalogBean extends DownloadInfo implements Serializable,
        Cloneable {
    private String mBookId;

    private String mContentId;

    /**
     * Runtime playing state; it goes into the Parcel as a single byte.
     */
    private boolean mIsPlaying;

    private String mTime;

    public String getmBookId() {
        return mBookId;
    }

    public void setmBookId(String mBookId) {
        this.mBookId = mBookId;
    }

    public String getmContentId() {
        return mContentId;
    }

    public void setmContentId(String mContentId) {
        this.mContentId = mContentId;
    }

    public boolean ismIsPlaying() {
        return mIsPlaying;
    }

    public void setmIsPlaying(boolean mIsPlaying) {
        this.mIsPlaying = mIsPlaying;
    }

    public String getmTime() {
        return mTime;
    }

    public void setmTime(String mTime) {
        this.mTime = mTime;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String mVersion) {
        this.mVersion = mVersion;
    }

    private String mVersion;

    public ClassCatalogBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int parcelableFlag) {
        // The write order must match the Parcel constructor: parent fields first, then book id,
        // content id, time, the playing flag and the version.
        super.writeToParcel(dest, parcelableFlag);
        dest.writeString(mBookId);
        dest.writeString(mContentId);
        dest.writeString(mTime);
        // Writes 1 for true and 0 for false; the reader treats any nonzero byte as true.
        dest.writeByte((byte) (mIsPlaying ? 1 : 0));
        dest.writeString(mVersion);
    }

    /**
     * createFromParcel returns the subclass built from the Parcel, so a ClassCatalogBean comes
     * back intact with its extra fields.
     */
    public static final Parcelable.Creator<ClassCatalogBean> CREATOR = new Parcelable.Creator() {
        public DownloadInfo createFromParcel(Parcel in) {
            return new ClassCatalogBean(in);
        }

        public ClassCatalogBean[] newArray(int size) {
            return new ClassCatalogBean[size];
        }
    };

    /**
     * Lets the parent read its fields first, then reads the five added fields in the order
     * writeToParcel wrote them.
     */
    public ClassCatalogBean(Parcel in) {
        super(in);
        mBookId = in.readString();
        mContentId = in.readString();
        mTime = in.readString();
        mIsPlaying = in.readByte() != 0;
        mVersion = in.readString();
    }

    /**
     * Public override so callers outside the class hierarchy can copy a task; the copy itself
     * comes from the parent's clone.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
