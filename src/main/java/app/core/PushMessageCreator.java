/*
 * Lets the Parcelable framework recreate push messages. createFromParcel and newArray delegate to
 * typed helpers: one calls the message's Parcel constructor, the other allocates a typed array.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavivik.pushsdk.model.QuavivikPushMessage;

/**
 * Parcelable creator that rebuilds QuavivikPushMessage objects from a Parcel.
 */
public final class PushMessageCreator implements Parcelable.Creator {
    public PushMessageCreator() {
    }

    public QuavivikPushMessage createMessage(Parcel in) {
        return new QuavivikPushMessage(in);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createMessage(parcel);
    }

    public QuavivikPushMessage[] newMessageArray(int size) {
        // Returns an array whose slots are all null; the caller fills them.
        return new QuavivikPushMessage[size];
    }

    @Override
    public Object[] newArray(int size) {
        return this.newMessageArray(size);
    }
}
