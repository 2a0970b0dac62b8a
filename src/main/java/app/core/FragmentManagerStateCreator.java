/*
 * Parcelable creator that rebuilds FragmentManagerState through its Parcel constructor and
 * allocates typed arrays of the requested size.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentManagerState;

public final class FragmentManagerStateCreator implements Parcelable.Creator<FragmentManagerState> {

    @Override
    public FragmentManagerState createFromParcel(Parcel in) {
        return new FragmentManagerState(in);
    }

    @Override
    public FragmentManagerState[] newArray(int size) {
        return new FragmentManagerState[size];
    }
}
