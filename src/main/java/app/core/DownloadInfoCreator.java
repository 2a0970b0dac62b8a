/*
 * Rebuilds DownloadInfo objects from a Parcel through DownloadInfo's Parcel constructor; newArray
 * returns an array whose slots are all null.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavivik.download.model.DownloadInfo;

public final class DownloadInfoCreator implements Parcelable.Creator<DownloadInfo> {

    @Override
    public DownloadInfo createFromParcel(Parcel in) {
        return new DownloadInfo(in);
    }

    @Override
    public DownloadInfo[] newArray(int size) {
        return new DownloadInfo[size];
    }

}
