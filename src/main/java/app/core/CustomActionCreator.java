/*
 * Parcelable.Creator that rebuilds PlaybackStateCompat.CustomAction objects and arrays. The
 * untyped interface methods forward to typed methods, which defer to the library's own CREATOR.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.PlaybackStateCompat;

/**
 * Class for creating PlaybackStateCompat.CustomAction objects.
 */
public final class CustomActionCreator implements Parcelable.Creator {
    /**
     * Reads through the library's public CREATOR.
     */
    public PlaybackStateCompat.CustomAction createCustomAction(Parcel parcel) {
        return PlaybackStateCompat.CustomAction.CREATOR.createFromParcel(parcel);
    }

    public PlaybackStateCompat.CustomAction[] newCustomActionArray(int i) {
        // Returns an array of i nulls; a negative i throws NegativeArraySizeException.
        return new PlaybackStateCompat.CustomAction[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createCustomAction(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newCustomActionArray(i);
    }
}
