/*
 * Parcelable carrier for one address result: a name, a code and an optional nested HistoryAddress.
 * CREATOR delegates to AddressResultCreator, which calls the protected Parcel constructor. That
 * constructor must read the three values in the same order that writeToParcel writes them.
 */
package com.bradeno.tradeowner.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressResult implements Parcelable{

	public static final Creator<AddressResult> CREATOR = new AddressResultCreator();
	private String addressName;
	private String addressCode;

private HistoryAddress historyAddress;

	public HistoryAddress getHistoryAddress() {
		return historyAddress;
	}

	public void setHistoryAddress(HistoryAddress historyAddress) {
		this.historyAddress = historyAddress;
	}

	public String getAddressName() {
		return addressName;
	}
	public void setAddressName(String addressName) {
		this.addressName = addressName;
	}
	public String getAddressCode() {
		return addressCode;
	}
	public void setAddressCode(String addressCode) {
		this.addressCode = addressCode;
	}

	public AddressResult() {
        super();
    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(addressName);
		out.writeString(addressCode);
		// A null historyAddress is recorded by writeParcelable, and readParcelable gives null back
		// for it.
		out.writeParcelable(historyAddress, flags);
	}
	protected AddressResult(Parcel in) {
		addressName=in.readString();
		addressCode=in.readString();
		// The HistoryAddress class loader lets the Parcel find the CREATOR of the nested object
		// while it rebuilds that object.
		historyAddress=in.readParcelable(HistoryAddress.class.getClassLoader());
	}
}
