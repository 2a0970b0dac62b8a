/*
 * Parcelable.Creator for DrawerLayout.SavedState. The untyped createFromParcel and newArray
 * forward to typed methods, which call the parcel constructor or allocate an empty array.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.widget.DrawerLayout;

/**
 * Class for creating DrawerLayout.SavedState objects.
 *
 */
public final class DrawerSavedStateCreator implements Parcelable.Creator {
    public DrawerLayout.SavedState createSavedState(Parcel parcel) {
        // Reads fields in the order SavedState wrote them, so the parcel must be positioned at the
        // start of that state.
        return new DrawerLayout.SavedState(parcel);
    }

    public DrawerLayout.SavedState[] newSavedStateArray(int i) {
        return new DrawerLayout.SavedState[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createSavedState(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newSavedStateArray(i);
    }
}
