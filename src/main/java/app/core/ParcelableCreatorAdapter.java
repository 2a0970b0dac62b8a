/*
 * Adapts a ParcelCreator to Android's ClassLoaderCreator: the one-argument createFromParcel passes
 * a null class loader, the two-argument one passes the given loader through, and newArray
 * delegates directly.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

class ParcelableCreatorAdapter<T> implements Parcelable.ClassLoaderCreator<T> {
    private final ParcelCreator<T> reader;

    public ParcelableCreatorAdapter(ParcelCreator<T> reader) {
        this.reader = reader;
    }

    @Override
    public T createFromParcel(Parcel in) {
        return reader.createFromParcel(in, null);
    }

    @Override
    public T[] newArray(int size) {
        return reader.newArray(size);
    }

    @Override
    public T createFromParcel(Parcel in, ClassLoader loader) {
        return reader.createFromParcel(in, loader);
    }

}
