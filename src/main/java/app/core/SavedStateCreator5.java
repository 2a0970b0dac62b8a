/*
 * Parcelable.Creator that rebuilds ActionMenuPresenter.SavedState from a Parcel. The untyped
 * interface methods delegate to the typed ones.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.ActionMenuPresenter;

public final class SavedStateCreator5 implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createFromParcelSaved(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newSavedStateArray(size);
    }

    public ActionMenuPresenter.SavedState createFromParcelSaved(Parcel parcel) {
        return new ActionMenuPresenter.SavedState(parcel);
    }

    /**
     * Java fills a new array with nulls; the caller fills in the entries.
     */
    public ActionMenuPresenter.SavedState[] newSavedStateArray(int size) {
        return new ActionMenuPresenter.SavedState[size];
    }
}
