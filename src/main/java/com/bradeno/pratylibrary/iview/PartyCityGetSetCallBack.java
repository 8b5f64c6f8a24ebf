/*
 * Reports get, set and select outcomes for a province and city code pair, each with an enum
 * status; set and select share one enum.
 */
package com.bradeno.pratylibrary.iview;

public interface PartyCityGetSetCallBack {
    public enum AddressGetResult{
        SUCCESS,FAIL,EMPTY
    }

    /**
     * onAddressSelect reuses this enum, so SELECT_SUCCESS sits in the same set of values as
     * SUCCESS.
     */
    public enum AddressSetResult{
        SUCCESS,FAIL,CANCLE,SELECT_SUCCESS
    }

    public void onAddressGet(AddressGetResult result, String selectProvinceCode, String selectCityCode);
    public void onAddressSet(AddressSetResult result, String selectProvinceCode, String selectCityCode);
    public void onAddressSelect(AddressSetResult result, String selectProvinceCode, String selectCityCode);
}
