/*
 * Parcelable creator for FragmentState: createFromParcel and newArray delegate to createState,
 * which calls the FragmentState constructor that reads from a Parcel, and to newStateArray, which
 * allocates an empty array.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentState;

public final class FragmentStateCreator implements Parcelable.Creator<FragmentState> {

    @Override
    public FragmentState createFromParcel(Parcel source) {
        return createState(source);
    }

    @Override
    public FragmentState[] newArray(int size) {
        return newStateArray(size);
    }
    
    public FragmentState createState(Parcel source) {
        return new FragmentState(source);
    }
    
    public FragmentState[] newStateArray(int size) {
        return new FragmentState[size];
    }
}
