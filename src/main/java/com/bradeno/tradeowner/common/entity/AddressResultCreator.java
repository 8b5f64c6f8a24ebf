/*
 * Rebuilds AddressResult objects from a Parcel for AddressResult.CREATOR. The untyped
 * Parcelable.Creator methods forward to typed helpers: one calls the package-visible Parcel
 * constructor, and the other allocates a null-filled array of the requested size.
 */
package com.bradeno.tradeowner.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class AddressResultCreator implements Parcelable.Creator {
    public AddressResultCreator() {
    }

    public AddressResult toAddressResult(Parcel in) {
        return new AddressResult(in);
    }

    public AddressResult[] newAddressResultArray(int size) {
        return new AddressResult[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return toAddressResult(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newAddressResultArray(size);
    }
}
