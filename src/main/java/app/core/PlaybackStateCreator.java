/*
 * Parcelable.Creator for PlaybackStateCompat. The untyped methods forward to typed ones, which
 * read through the library's CREATOR or allocate arrays.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.PlaybackStateCompat;

/**
 * Class for creating PlaybackStateCompat objects.
 */
public final class PlaybackStateCreator implements Parcelable.Creator {
    /**
     * Reads through the library's public CREATOR.
     */
    public PlaybackStateCompat createPlaybackState(Parcel parcel) {
        return PlaybackStateCompat.CREATOR.createFromParcel(parcel);
    }

    public PlaybackStateCompat[] newPlaybackStateArray(int i) {
        // Array elements start as null, and callers fill them after reading each state.
        return new PlaybackStateCompat[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createPlaybackState(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newPlaybackStateArray(i);
    }
}
