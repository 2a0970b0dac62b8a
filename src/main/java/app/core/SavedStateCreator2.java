/*
 * Parcelable creator that rebuilds SpinnerCompat.SavedState objects from a Parcel and allocates
 * typed arrays of them. The interface methods just delegate to the two public helpers.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.internal.widget.SpinnerCompat;

public final class SavedStateCreator2 implements Parcelable.Creator {

    @Override
	public SpinnerCompat.SavedState createFromParcel(
            Parcel in) {
        return createSavedState(in);
    }

    @Override
	public SpinnerCompat.SavedState[] newArray(
            int size) {
        return createSavedStateArray(size);
    }

    public SpinnerCompat.SavedState createSavedState(Parcel in) {
        return new SpinnerCompat.SavedState(in, null);
    }

    public SpinnerCompat.SavedState[] createSavedStateArray(int size) {
        // Every element starts as null.
        return new SpinnerCompat.SavedState[size];
    }
}
