/*
 * Plain Serializable holder of public, mutable display flags and strings. Every boolean starts
 * false except isItemShowFullCity. operatorId defaults to "-1", address_type and head_title start
 * null, and the other strings start empty.
 */
package com.bradeno.tradeowner.common.entity;

import java.io.Serializable;

public class AddressConfig implements Serializable {
    public String address_type;
    public String head_title;
    public boolean isItemShowCountry = false;
    public boolean isItemShowFullProvince = false;
    public boolean isItemShowFullCity = true;
    public boolean isShowHistroyAddress = false;
    public String operatorId = "-1";
    public String tag = "";
    public boolean isHaveAddressGoto = false;
    public boolean isShowLocationAddres = false;
    public String location_address = "";
    public boolean isShowSearchAddress = false;
    public boolean endAddressIsEmpty = false;
    public String startAddress = "";

}
