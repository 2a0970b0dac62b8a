/*
 * Parcel factory contract that also receives a class loader for unmarshalling.
 */
package app.core;

import android.os.Parcel;

public interface ParcelCreator<T> {
    public T createFromParcel(Parcel source, ClassLoader loader);
    public T[] newArray(int size);
}
