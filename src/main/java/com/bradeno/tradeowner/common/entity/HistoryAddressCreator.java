/*
 * Rebuilds HistoryAddress objects from a Parcel for HistoryAddress.CREATOR. The untyped
 * Parcelable.Creator methods forward to typed helpers: one calls the package-visible Parcel
 * constructor, and the other allocates a null-filled array of the given size.
 */
package com.bradeno.tradeowner.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class HistoryAddressCreator implements Parcelable.Creator {
    public HistoryAddressCreator() {
    }

    public HistoryAddress toHistoryAddress(Parcel in) {
        return new HistoryAddress(in);
    }

    public HistoryAddress[] newHistoryAddressArray(int size) {
        return new HistoryAddress[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return toHistoryAddress(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newHistoryAddressArray(size);
    }
}
