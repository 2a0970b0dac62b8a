/*
 * A Parcelable type with no fields of its own: writing and reading do nothing, so an instance is
 * rebuilt through PushMessageExtraCreator as an empty object.
 */
package com.quavivik.pushsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.PushMessageExtraCreator;

/**
 * 推送消息Extra对应的Parcel
 * 
 * 
 */
public class QuavivikPushMessageExtra extends ParcelConversionable {

	public static final Parcelable.Creator<QuavivikPushMessageExtra> CREATOR = new PushMessageExtraCreator();

	public QuavivikPushMessageExtra() {

	}

	public QuavivikPushMessageExtra(Parcel source) {

		super(source);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

	@Override
	public void readFromParcel(Parcel source) {

	}

}
