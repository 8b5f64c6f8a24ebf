package com.bradeno.tradeowner.contact.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选中的司机（会员id与名称），在界面间以Parcelable传递
 */
public class SelectDriver implements Parcelable
{
    public static final Parcelable.Creator<SelectDriver> CREATOR = new SelectDriverCreator();

    private String partyId;// 会员id

    private String partyName;// 会员名称

    private String status;// 标记，"true"为已标记

    public SelectDriver()
    {
    }

    SelectDriver(Parcel source)
    {
        partyId = source.readString();
        partyName = source.readString();
        status = source.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(partyId);
        dest.writeString(partyName);
        dest.writeString(status);
    }
}
