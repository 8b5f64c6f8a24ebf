/*
 * Holds one driver's listing, with vehicle, party, location and credit details, and exposes it as
 * a map overlay. The map side reads getLatLng, which parses the stored latitude and longitude
 * strings, and getIconResource, which picks a drawable from the route field. Vehicle mass and
 * length arrive as strings of whole numbers and are kept as floats. They come back divided by 1000
 * and formatted to one decimal. Credit details sit in the nested CreditInfo object.
 */
package com.bradeno.tradeowner.contact.entity;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.map.entity.MapOverlay;

public class DriverListEntity implements MapOverlay {

    /**
     * Set only through setCardragmass, which parses a whole-number string; the getter returns this
     * value divided by 1000.
     */
    private float cardragmass;
    private String locationstatus;
    private String contactcarteamid;
    private String frompartyid;
    private String tooperatorid;
    private String businessPermission;
    private String status;
    /**
     * Same scheme as cardragmass: parsed from a whole-number string, read back divided by 1000.
     */
    private float carlong;
    private String topartyid;
    private String source;
    private String mobilenumber;
    private String fromoperatorid;
    private String carstruct;
    private String remark;
    /**
     * Coordinates stay as raw strings; nothing parses them until getLatLng.
     */
    private String longitude;
    private String latitude;
    private String certificatenumber;
    private String helpcode;
    private String address;
    private String imageurl;
    private String createdate;
    private String inputdate;
    private String carid;
    /**
     * An empty or null value selects the first icon in getIconResource, any other text the second.
     */
    private String offenroute;
    private String realname;
    private String carplatenumber;
    /**
     * Package-private, unlike the other fields, and null unless setCredit is called.
     */
    CreditInfo credit;//信誉信息

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public CreditInfo getCredit() {
        return credit;
    }

    public void setCredit(CreditInfo credit) {
        this.credit = credit;
    }

    public String getOffenroute() {
        return offenroute;
    }

    public void setOffenroute(String offenroute) {
        this.offenroute = offenroute;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    @Override
    public LatLng getLatLng() {
        // Returns null when either coordinate is null or not a number, because parseDouble then
        // throws and the empty catch leaves latLng unset; callers must handle null. The
        // constructor takes latitude first, so latitude "31.2" and longitude "121.5" give
        // LatLng(31.2, 121.5).
        LatLng latLng = null;
        try {
            latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        } catch (Exception e) {
        }

        return latLng;
    }

    @Override
    public int getIconResource() {
        // TextUtils.isEmpty treats null and "" alike, so a missing route and an empty one get the
        // same drawable.
        return TextUtils.isEmpty(offenroute) ? R.drawable.lbc_icon_nochoose : R.drawable.lbc_icon_nogoods;
    }

    public String getTooperatorid() {
        return tooperatorid;
    }

    public void setTooperatorid(String tooperatorid) {
        this.tooperatorid = tooperatorid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCardragmass() {
        String cardragmassStr = "";

        try {
            // Float division, formatted in the default locale: a stored 12500 gives "12.5", and a
            // stored 0 gives "0.0". A value that failed to parse therefore shows as 0.0 rather
            // than empty.
            cardragmassStr = String.format("%.1f", cardragmass / 1000);
        } catch (Exception e) {

        }

        return cardragmassStr;
    }

    public void setCardragmass(String cardragmass) {
        long cardragmassL = 0;
        try {
            // Only whole numbers parse; "12.5", "" or null throw and leave 0, so the getter then
            // returns "0.0".
            cardragmassL = Long.parseLong(cardragmass);
        } catch (Exception e) {

        }
        this.cardragmass = cardragmassL;
    }

    public String getFrompartyid() {
        return frompartyid;
    }

    public void setFrompartyid(String frompartyid) {
        this.frompartyid = frompartyid;
    }

    public String getInputdate() {
        return inputdate;
    }

    public void setInputdate(String inputdate) {
        this.inputdate = inputdate;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getLocationstatus() {
        return locationstatus;
    }

    public void setLocationstatus(String locationstatus) {
        this.locationstatus = locationstatus;
    }

    public String getBusinessPermission() {
        return businessPermission;
    }

    public void setBusinessPermission(String businessPermission) {
        this.businessPermission = businessPermission;
    }

    public String getTopartyid() {
        return topartyid;
    }

    public void setTopartyid(String topartyid) {
        this.topartyid = topartyid;
    }

    public String getCarlong() {
        String carlongStr = "";

        try {
            // A stored 9600 gives 9600 / 1000 = 9.6, shown as "9.6"; the decimal separator follows
            // the default locale.
            carlongStr = String.format("%.1f", carlong / 1000);
        } catch (Exception e) {

        }

        return carlongStr;
    }

    public void setCarlong(String carlong) {
        long carlongL = 0;
        try {
            // Same rule as setCardragmass: anything that is not a whole number, including null,
            // stores 0.
            carlongL = Long.parseLong(carlong);
        } catch (Exception e) {

        }
        this.carlong = carlongL;
    }

    public String getContactcarteamid() {
        return contactcarteamid;
    }

    public void setContactcarteamid(String contactcarteamid) {
        this.contactcarteamid = contactcarteamid;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getMobilenumber() {
        return mobilenumber;
    }

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }

    public String getFromoperatorid() {
        return fromoperatorid;
    }

    public void setFromoperatorid(String fromoperatorid) {
        this.fromoperatorid = fromoperatorid;
    }

    public String getCarstruct() {
        return carstruct;
    }

    public void setCarstruct(String carstruct) {
        this.carstruct = carstruct;
    }

    public String getCertificatenumber() {
        return certificatenumber;
    }

    public void setCertificatenumber(String certificatenumber) {
        this.certificatenumber = certificatenumber;
    }

    public String getHelpcode() {
        return helpcode;
    }

    public void setHelpcode(String helpcode) {
        this.helpcode = helpcode;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getCarplatenumber() {
        return carplatenumber;
    }

    public void setCarplatenumber(String carplatenumber) {
        this.carplatenumber = carplatenumber;
    }

    /**
     * Non-static inner class, so an instance is tied to an enclosing DriverListEntity and cannot
     * be built without one; its four fields are plain strings with no parsing.
     */
    public class CreditInfo {

        private String creditGrade;
        private String creditLevel;
        private String creditScore;
        private String creditNote;

        public String getCreditGrade() {
            return creditGrade;
        }

        public void setCreditGrade(String creditGrade) {
            this.creditGrade = creditGrade;
        }

        public String getCreditLevel() {
            return creditLevel;
        }

        public void setCreditLevel(String creditLevel) {
            this.creditLevel = creditLevel;
        }

        public String getCreditScore() {
            return creditScore;
        }

        public void setCreditScore(String creditScore) {
            this.creditScore = creditScore;
        }

        public String getCreditNote() {
            return creditNote;
        }

        public void setCreditNote(String creditNote) {
            this.creditNote = creditNote;
        }
    }
}
