/*
 * Parcelable creator for RatingCompat. The raw-typed interface methods forward to typed helpers,
 * which hand reading to RatingCompat's own CREATOR and allocate typed arrays.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.RatingCompat;

public final class RatingCompatCreator implements Parcelable.Creator
{
    @Override
    public Object[] newArray(int size)
    {
        return newRatingArray(size);
    }

    @Override
    public Object createFromParcel(Parcel p)
    {
        return parseRating(p);
    }

    public RatingCompat parseRating(Parcel parcel)
    {
        return RatingCompat.CREATOR.createFromParcel(parcel);
    }

    public RatingCompat[] newRatingArray(int size)
    {
        return new RatingCompat[size];
    }
}
