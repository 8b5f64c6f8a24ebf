/*
 * Holds one historical route of a fleet party, with origin and destination each given as province,
 * city and region strings; instances make up the goodsSourceSearchList of PartyDetailsInfo.
 */
package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

/**
 * 车方详情里的历史路线
 * 
 * 
 */
public class PartyInfoDetailInfo implements Serializable {

    /**
     * Fixed serialization version; changing it breaks deserialization of previously serialized
     * routes.
     */
    private static final long serialVersionUID = 8070341690407310080L;

    /**
     * 出发城市
     */
    private String fromcity;

    /**
     * 出发省份
     */
    private String fromprovince;

    /**
     * Region fields pair with their city fields, but nothing here ties a region to its city.
     */
    private String fromregion;

    private String tocity;

    /**
     * 到达省份
     */
    private String toprovince;

    private String toregion;

    public String getFromcity() {
        return fromcity;
    }

    public void setFromcity(String fromcity) {
        this.fromcity = fromcity;
    }

    public String getFromprovince() {
        return fromprovince;
    }

    public void setFromprovince(String fromprovince) {
        this.fromprovince = fromprovince;
    }

    public String getToprovince() {
        return toprovince;
    }

    public void setToprovince(String toprovince) {
        this.toprovince = toprovince;
    }

    /**
     * For tocity, fromregion and toregion, the setter is declared before the getter; this order
     * has no effect on behavior.
     */
    public void setTocity(String tocity) {
        this.tocity = tocity;
    }

    public String getTocity() {
        return tocity;
    }

    public void setFromregion(String fromregion) {
        this.fromregion = fromregion;
    }

    public String getFromregion() {
        return fromregion;
    }

    public void setToregion(String toregion) {
        this.toregion = toregion;
    }

    public String getToregion() {
        return toregion;
    }
}
