/*
 * Wraps a ParcelCreator as a Parcelable.Creator through ParcelableCreatorAdapter.
 */
package app.core;

import android.os.Parcelable;

class ParcelableHelper {

    static <T> Parcelable.Creator<T> createCreator(ParcelCreator<T> reader) {
        return new ParcelableCreatorAdapter<T>(reader);
    }

}
