/*
 * Makes a Parcelable.Creator from a ParcelCreator callback. From SDK 13 ParcelableHelper builds
 * it, and earlier levels get ParcelableCompatCreator.
 */
package app.core;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Helper for accessing features in {@link android.os.Parcelable}.
 */
public class ParcelableCompat {

    /**
     * Creator that delegates to a {@link ParcelCreator} callback.
     */
    static class ParcelableCompatCreator<T> implements Parcelable.Creator<T> {
        final ParcelCreator<T> callback;

        public ParcelableCompatCreator(ParcelCreator<T> callback) {
            this.callback = callback;
        }

        @Override
        public T createFromParcel(Parcel source) {
            // The one-argument Creator has no second value to give, so the callback receives null
            // for it.
            return callback.createFromParcel(source, null);
        }

        @Override
        public T[] newArray(int size) {
            // Array allocation is left to the callback, which knows T's concrete type.
            return callback.newArray(size);
        }
    }

    public static <T> Parcelable.Creator<T> createCreator(ParcelCreator<T> callback) {
        if (Build.VERSION.SDK_INT >= 13) {
            return ParcelableHelper.createCreator(callback);
        } else {
            return new ParcelableCompatCreator<T>(callback);
        }
    }

}
