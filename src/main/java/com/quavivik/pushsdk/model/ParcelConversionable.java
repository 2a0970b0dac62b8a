/*
 * Abstract Parcelable base whose Parcel constructor hands the source to the subclass's
 * readFromParcel, so a subclass only has to write and read its fields in the same order.
 */
package com.quavivik.pushsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * On parcel conversion
 * 
 * 
 */
public abstract class ParcelConversionable implements Parcelable {

	public ParcelConversionable() {

	}

	public ParcelConversionable(Parcel source) {

		// This runs inside the superclass constructor, before any field initializers of the
		// subclass execute.
		this.readFromParcel(source);
	}

	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public abstract void writeToParcel(Parcel dest, int flags);

	/**
	 * 将Parcel中的内容解析到内存
	 * 
	 * @param source
	 *            Parcel对象
	 */
	public abstract void readFromParcel(Parcel source);

}
