/*
 * Lets the Parcelable framework recreate push message extras. The untyped createFromParcel and
 * newArray delegate to typed helpers built on the Parcel constructor.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavivik.pushsdk.model.QuavivikPushMessageExtra;

/**
 * Parcelable creator that rebuilds QuavivikPushMessageExtra objects from a Parcel.
 */
public final class PushMessageExtraCreator implements Parcelable.Creator {
    public PushMessageExtraCreator() {
    }

    public QuavivikPushMessageExtra createExtra(Parcel in) {
        return new QuavivikPushMessageExtra(in);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createExtra(parcel);
    }

    public QuavivikPushMessageExtra[] newExtraArray(int size) {
        // Returns an array whose slots are all null, ready for the caller to fill.
        return new QuavivikPushMessageExtra[size];
    }

    @Override
    public Object[] newArray(int size) {
        return this.newExtraArray(size);
    }
}
