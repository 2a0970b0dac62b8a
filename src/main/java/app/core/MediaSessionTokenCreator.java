/*
 * Parcelable.Creator for MediaSessionCompat.Token whose read path depends on the platform level.
 * The untyped interface methods forward to the typed ones.
 */
package app.core;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.MediaSessionCompat;

/**
 * Class for creating MediaSessionCompat.Token objects.
 */
public final class MediaSessionTokenCreator implements Parcelable.Creator {
    public MediaSessionCompat.Token createToken(Parcel parcel) {
        Object obj;
        // From API 21 the parcel holds a framework Parcelable, read with a null class loader;
        // older levels store a raw binder. fromToken wraps either form.
        if (Build.VERSION.SDK_INT >= 21) {
            obj = parcel.readParcelable(null);
        } else {
            obj = parcel.readStrongBinder();
        }
        return MediaSessionCompat.Token.fromToken(obj);
    }

    public MediaSessionCompat.Token[] newTokenArray(int i) {
        return new MediaSessionCompat.Token[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createToken(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newTokenArray(i);
    }
}
