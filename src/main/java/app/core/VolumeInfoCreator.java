/*
 * Parcelable.Creator for ParcelableVolumeInfo. The untyped interface methods forward to typed
 * methods, which call the parcel constructor or allocate an array.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.ParcelableVolumeInfo;

/**
 * Class for creating ParcelableVolumeInfo objects.
 */
public final class VolumeInfoCreator implements Parcelable.Creator {
    public ParcelableVolumeInfo createVolumeInfo(Parcel parcel) {
        // The parcel must be positioned where the volume info was written.
        return new ParcelableVolumeInfo(parcel);
    }

    public ParcelableVolumeInfo[] newVolumeInfoArray(int i) {
        return new ParcelableVolumeInfo[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createVolumeInfo(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newVolumeInfoArray(i);
    }
}
