/*
 * Parcelable creator for AppCompatDelegateImplV7.PanelFeatureState.SavedState, exposed with raw
 * types. createFromParcel and newArray forward to typed helpers: one reads through a static
 * SavedState method, and the other allocates an array.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.app.AppCompatDelegateImplV7;

public final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return parseSavedState(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createSavedStateArray(size);
    }

    public AppCompatDelegateImplV7.PanelFeatureState.SavedState parseSavedState(Parcel parcel) {
        return AppCompatDelegateImplV7.PanelFeatureState.SavedState.ˊ(parcel);
    }

    public AppCompatDelegateImplV7.PanelFeatureState.SavedState[] createSavedStateArray(int size) {
        // The array has the requested length, and every slot starts as null.
        return new AppCompatDelegateImplV7.PanelFeatureState.SavedState[size];
    }
}
