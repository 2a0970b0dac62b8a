/*
 * Recreates NestedScrollView.SavedState objects from a Parcel. The raw Parcelable.Creator methods
 * hand off to typed methods, so callers of the interface get Object values that are SavedState
 * underneath.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.widget.NestedScrollView;

public final class SavedStateCreator4 implements Parcelable.Creator {
	public SavedStateCreator4() {
	}

	public NestedScrollView.SavedState[] newSavedStateArray(int size) {
		return new NestedScrollView.SavedState[size];
	}

	public NestedScrollView.SavedState newSavedState(Parcel parcel) {
		return new NestedScrollView.SavedState(parcel);
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		return newSavedState(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		// Returns a SavedState array of the given size with every slot null.
		return newSavedStateArray(size);
	}
}
