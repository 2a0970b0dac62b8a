/*
 * Parcelable creator that rebuilds Toolbar saved state from a Parcel and allocates arrays of it;
 * the untyped Creator methods delegate to the typed ones.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.Toolbar;

public final class SavedStateCreator3 implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createSavedState(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return this.newSavedStateArray(i);
    }

    public Toolbar.SavedState createSavedState(Parcel parcel) {
        return  new Toolbar.SavedState(parcel);
    }

    public Toolbar.SavedState[] newSavedStateArray(int i) {
        return  new Toolbar.SavedState[i];
    }
}
