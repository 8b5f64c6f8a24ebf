// Stand-in for the vendor location SDK (com.baidu.location), outside code that can't be had.
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

public class BDLocation implements Parcelable {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    int locType = TypeCriteriaException;
    String locTypeDescription;
    double latitude = Double.MIN_VALUE;
    double longitude = Double.MIN_VALUE;
    String time;
    String addrStr;
    String province;
    String city;
    String district;
    String street;

    BDLocation() {
    }

    public int getLocType() {
        return locType;
    }

    public String getLocTypeDescription() {
        return locTypeDescription;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Time of the fix, yyyy-MM-dd HH:mm:ss. */
    public String getTime() {
        return time;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(locType);
        dest.writeString(locTypeDescription);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(time);
        dest.writeString(addrStr);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(street);
    }

    public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel source) {
            BDLocation location = new BDLocation();
            location.locType = source.readInt();
            location.locTypeDescription = source.readString();
            location.latitude = source.readDouble();
            location.longitude = source.readDouble();
            location.time = source.readString();
            location.addrStr = source.readString();
            location.province = source.readString();
            location.city = source.readString();
            location.district = source.readString();
            location.street = source.readString();
            return location;
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };
}
