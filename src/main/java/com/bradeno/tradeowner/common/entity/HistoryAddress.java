/*
 * Models one address as province, city and district names with their codes, plus street, detail,
 * postal code and a tag. It is Parcelable: HistoryAddressCreator calls the Parcel constructor,
 * which reads the ten strings in the order writeToParcel writes them. equals and hashCode look
 * only at the three region codes, so names, street, detail and tag do not affect identity.
 * getFullAddress and getShortAddress build display text, and only getFullAddress trims one
 * trailing suffix character through the private trim helpers.
 */
package com.bradeno.tradeowner.common.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class HistoryAddress implements Parcelable {

    public static final Creator<HistoryAddress> CREATOR = new HistoryAddressCreator();
    /**
     * 省
     */
    public String province;
    /**
     * 省编号
     */
    public String provinceCode;
    /**
     * 市
     */
    public String city;
    /**
     * 城市编号
     */
    public String cityCode;
    /**
     * 区
     */
    public String district;
    /**
     * 区号
     */
    public String districtCode;
    /**
     * 街道
     */
    public String street;
    /**
     * 详细
     */
    public String detail;
    /**
     * 区号
     */
    public String postalCode;

    public String tag;


    public HistoryAddress() {
        super();
    }

    /**
     * Parcel strings are read by position. Adding or reordering a field on only one side shifts
     * every later value.
     */
    protected HistoryAddress(Parcel in) {
        province = in.readString();
        provinceCode = in.readString();
        city = in.readString();
        cityCode = in.readString();
        district = in.readString();
        districtCode = in.readString();
        street = in.readString();
        detail = in.readString();
        postalCode = in.readString();
        tag = in.readString();
    }

    @Override
    public String toString() {
        // Names are joined without separators, and a null part prints as "null".
        return "TAG=" + tag + "[" + province + city + district + "]"
                + "[" + provinceCode + "," + cityCode + "," + districtCode + "]";
    }

    /**
     * 获取完整的地址
     */
    public String getFullAddress() {
        // When a district is present, the province is left out. For example, city "杭州市" and
        // district "西湖区" both lose their last character and give "杭州西湖". With no district, the
        // result is the province alone, which may be null, or the province followed by the trimmed
        // city.
        if (!TextUtils.isEmpty(district)) {
            return trimCitySuffix(city) + trimDistrictSuffix(district);
        } else {
            if (TextUtils.isEmpty(city)) {
                return province;
            } else {
                return province + trimCitySuffix(city);
            }
        }
    }

    /**
     * 获取完整的地址 ，例如 广东-广州-市辖区，广东-惠州-惠阳区，或者直辖市 省级 ，北京-北京-大兴区，北京-市辖区-东城区， 上海-上海-嘉定区
     */
    public String getShortAddress() {
        // Unlike getFullAddress, names stay untrimmed, are joined with "-", and always start with
        // the province.
        if (!TextUtils.isEmpty(district)) {
            return province + "-" + city + "-" + district;
        } else {
            if (TextUtils.isEmpty(city)) {
                return province;
            } else {
                return province + "-" + city;
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        HistoryAddress another = (HistoryAddress) obj;
        // A code matches if both references are identical, including both null, or if the strings
        // are equal. A null on one side against a non-null on the other fails.
        if (this.provinceCode != another.provinceCode
                && (this.provinceCode == null || !this.provinceCode.equals(another.provinceCode))) {
            return false;
        }
        if (this.cityCode != another.cityCode
                && (this.cityCode == null || !this.cityCode.equals(another.cityCode))) {
            return false;
        }
        if (this.districtCode != another.districtCode
                && (this.districtCode == null || !this.districtCode.equals(another.districtCode))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Sums the three code hashes, with null counted as 0, so objects that are equal under
        // equals always hash alike. The int sum may wrap on overflow, which is harmless for
        // hashing.
        return (provinceCode == null ? 0 : provinceCode.hashCode())
                + (cityCode == null ? 0 : cityCode.hashCode())
                + (districtCode == null ? 0 : districtCode.hashCode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must mirror the Parcel constructor field for field.
        out.writeString(province);
        out.writeString(provinceCode);
        out.writeString(city);
        out.writeString(cityCode);
        out.writeString(district);
        out.writeString(districtCode);
        out.writeString(street);
        out.writeString(detail);
        out.writeString(postalCode);
        out.writeString(tag);

    }

    /**
     * Drops one trailing 市, 盟, 州, 县 or 区 from a city name. Null or empty input gives "" rather
     * than null.
     */
    private String trimCitySuffix(String city) {
        if (TextUtils.isEmpty(city)) {
            return "";
        } else {
            // Only names of three or more characters are trimmed. "广州市" becomes "广州", but the
            // two-character "通州" keeps its "州".
            if (city.length() >= 3) {
                if (city.endsWith("市") || city.endsWith("盟")
                        || city.endsWith("州") || city.endsWith("县")
                        || city.endsWith("区")) {
                    return city.substring(0, city.length() - 1);
                } else {
                    return city;
                }
            } else {
                return city;
            }
        }
    }

    /**
     * Same three-character rule as trimCitySuffix, but the suffix set is 市, 州, 县, 旗 and 区. So 旗 is
     * dropped only here, and a district ending in 盟 keeps it.
     */
    private String trimDistrictSuffix(String district) {
        if (TextUtils.isEmpty(district)) {
            return "";
        } else {
            if (district.length() >= 3) {
                if (district.endsWith("市") || district.endsWith("州")
                        || district.endsWith("县") || district.endsWith("旗")
                        || district.endsWith("区")) {
                    return district.substring(0, district.length() - 1);
                } else {
                    return district;
                }
            } else {
                return district;
            }
        }
    }
}
