/*
 * Lets Android rebuild SelectDriver objects from a Parcel through the SelectDriver Parcel
 * constructor, and allocate SelectDriver arrays of a given size.
 */
package com.bradeno.tradeowner.contact.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class SelectDriverCreator implements Parcelable.Creator<SelectDriver> {
	@Override
	public SelectDriver createFromParcel(Parcel source) {
		return new SelectDriver(source);
	}

	@Override
	public SelectDriver[] newArray(int size) {
		return new SelectDriver[size];
	}
}
