/*
 * Describes one goods source returned by a shipper's search; each record is one element of the
 * list in GoodsTradeInfoMsg. Most values are strings: the route by province, city and region;
 * goods name, type, weight and volume with their maxima; vehicle length, axle and structure
 * requirements; freight; validity; and publisher identity. Input and update times are
 * InputdateInfo objects, while publishtime, time, expireTime and overtime are plain strings, so
 * two time representations coexist on one record. The class only stores values, and pairs such as
 * carlengthmin and carlengthmax are not checked against each other.
 */
package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

/**
 * 货主搜索的货源信息
 * 
 */
public class GoodsTradeInfo implements Serializable {

    /**
     * Fixed serialization version; altering it breaks deserialization of instances serialized
     * under the current value.
     */
    private static final long serialVersionUID = 5992130161508474020L;

    private String realname;// 发布者

    private String imageurl;// 头像

    /**
     * Freight as text; "800" becomes the number 800 only after parsing, for example with
     * Integer.parseInt or new BigDecimal.
     */
    private String transportamount;// 运费

    /**
     * Code that displays the publisher has to read this field together with realname, because
     * which of the two is shown depends on this one.
     */
    private String onlycode;// 匿名ID, 为空则是显示实名

    private String frompartyid;// 车方ID

    private String description;// 备注

    /**
     * Pairs with goodsweight to express a weight range; both are free strings, and their relation
     * is left to the producer.
     */
    private String goodsweightmax;// 货物的最大重量

    private String caraxlerequire;// 车辆轴数要求

    /**
     * Together with carlengthmin, this bounds the required vehicle length; carlengthrequire holds
     * a separate textual requirement, and all three are independent strings.
     */
    private String carlengthmax;// 车长要求最大值

    private String fromcity;// 出发城市

    private String publishtime;// 发布时间

    private String goodsvolume;// 货物体积

    /**
     * Identifier of the goods source as text; treat it as an opaque key rather than a number.
     */
    private String goodssourceid;// 货源id

    /**
     * Readers should allow this to be null even when goodsvolume is present.
     */
    private String goodsvolumemax;// 货物最大体积--如单位为个数则无

    private String carstructrequire;// 车辆车型要求

    /**
     * Validity stored as an unparsed string, separate from expireTime and overtime, which are
     * further string time fields on the same record.
     */
    private String invaliddate;// 有效时间

    private String tocity;// 到达城市

    private String fromregion;// 出发地

    private String fromprovince;// 出发省份

    /**
     * Unlike publishtime, the input and update dates use the structured InputdateInfo type, so
     * code that compares times must convert between the two forms.
     */
    private InputdateInfo inputdate;// 发布时间

    private InputdateInfo updatedate;// 更新时间

    private String toprovince;// 到达省份

    private String carlengthmin;// 车长最小值

    private String goodsname;// 货物名称

    private String carlengthrequire;// 车长要求

    private String toregion;// 到达地

    private String goodstype;// 货物种类

    private String goodsweight;// 重量

    /**
     * time, goodsMsg and expireTime have no documented format and are handled as opaque strings by
     * this class.
     */
    private String time;
    private String goodsMsg;
    private String expireTime;
    /**
     * The overtime accessors come before the field declaration; Java allows this because member
     * order does not affect field access.
     */
    public String getOvertime() {
        return overtime;
    }

    public void setOvertime(String overtime) {
        this.overtime = overtime;
    }

    private String overtime;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getTransportamount() {
        return transportamount;
    }

    public void setTransportamount(String transportamount) {
        this.transportamount = transportamount;
    }

    public String getOnlycode() {
        return onlycode;
    }

    public void setOnlycode(String onlycode) {
        this.onlycode = onlycode;
    }

    public String getFrompartyid() {
        return frompartyid;
    }

    public void setFrompartyid(String frompartyid) {
        this.frompartyid = frompartyid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGoodsweightmax() {
        return goodsweightmax;
    }

    public void setGoodsweightmax(String goodsweightmax) {
        this.goodsweightmax = goodsweightmax;
    }

    public String getCaraxlerequire() {
        return caraxlerequire;
    }

    public void setCaraxlerequire(String caraxlerequire) {
        this.caraxlerequire = caraxlerequire;
    }

    public String getCarlengthmax() {
        return carlengthmax;
    }

    public void setCarlengthmax(String carlengthmax) {
        this.carlengthmax = carlengthmax;
    }

    public String getFromcity() {
        return fromcity;
    }

    public void setFromcity(String fromcity) {
        this.fromcity = fromcity;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getGoodsvolume() {
        return goodsvolume;
    }

    public void setGoodsvolume(String goodsvolume) {
        this.goodsvolume = goodsvolume;
    }

    public String getGoodssourceid() {
        return goodssourceid;
    }

    public void setGoodssourceid(String goodssourceid) {
        this.goodssourceid = goodssourceid;
    }

    public String getGoodsvolumemax() {
        return goodsvolumemax;
    }

    public void setGoodsvolumemax(String goodsvolumemax) {
        this.goodsvolumemax = goodsvolumemax;
    }

    public String getCarstructrequire() {
        return carstructrequire;
    }

    public void setCarstructrequire(String carstructrequire) {
        this.carstructrequire = carstructrequire;
    }

    public String getTocity() {
        return tocity;
    }

    public void setTocity(String tocity) {
        this.tocity = tocity;
    }

    public String getFromregion() {
        return fromregion;
    }

    public void setFromregion(String fromregion) {
        this.fromregion = fromregion;
    }

    public String getInvaliddate() {
        return invaliddate;
    }

    public void setInvaliddate(String invaliddate) {
        this.invaliddate = invaliddate;
    }

    public String getFromprovince() {
        return fromprovince;
    }

    public void setFromprovince(String fromprovince) {
        this.fromprovince = fromprovince;
    }

    public InputdateInfo getInputdate() {
        return inputdate;
    }

    public void setInputdate(InputdateInfo inputdate) {
        this.inputdate = inputdate;
    }

    public String getToprovince() {
        return toprovince;
    }

    public void setToprovince(String toprovince) {
        this.toprovince = toprovince;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getCarlengthrequire() {
        return carlengthrequire;
    }

    public void setCarlengthrequire(String carlengthrequire) {
        this.carlengthrequire = carlengthrequire;
    }

    public String getToregion() {
        return toregion;
    }

    public void setToregion(String toregion) {
        this.toregion = toregion;
    }

    public String getGoodstype() {
        return goodstype;
    }

    public void setGoodstype(String goodstype) {
        this.goodstype = goodstype;
    }

    public String getGoodsweight() {
        return goodsweight;
    }

    public void setGoodsweight(String goodsweight) {
        this.goodsweight = goodsweight;
    }

    public String getCarlengthmin() {
        return carlengthmin;
    }

    public void setCarlengthmin(String carlengthmin) {
        this.carlengthmin = carlengthmin;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public InputdateInfo getUpdatedate() {
        return updatedate;
    }

    public void setUpdatedate(InputdateInfo updatedate) {
        this.updatedate = updatedate;
    }

    public String getGoodsMsg() {
        return goodsMsg;
    }

    public void setGoodsMsg(String goodsMsg) {
        this.goodsMsg = goodsMsg;
    }


    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

}
