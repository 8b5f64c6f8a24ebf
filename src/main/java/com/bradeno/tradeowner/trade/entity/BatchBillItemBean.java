/*
 * Serializable bean for one list entry. It holds a selection flag, route fields, several amount
 * strings, two InputdateInfo dates and a list of Tradeamounts. Every accessor stores or returns
 * its value as given, with no conversion, validation or copying. The tradeamounts list carries a
 * Bindings.ListElement annotation that names Tradeamounts as its element class.
 */
package com.bradeno.tradeowner.trade.entity;

import com.bradeno.tradeowner.common.util.Bindings;

import java.io.Serializable;
import java.util.List;

/**
 * There are no explicit defaults, so every String and object field starts null and isChecked
 * starts false.
 */
public class BatchBillItemBean implements Serializable {
    /**
     * 批量回单列表信息
     */
    private static final long serialVersionUID = 4627968687357515049L;

    /**
     * 是否被选中
     */
    boolean isChecked;

    /**
     * Package-private like isChecked, so code in the same package can set it without the setter.
     * It is kept as text and never parsed here.
     */
    String amount;

    /**
     * month, statusno, tooperatorid and topartyid are plain strings; this class neither checks nor
     * assumes their format.
     */
    private String month;

    private String statusno;

    private String tooperatorid;
    private String topartyid;

    /**
     * 货物发的区县（出发地）
     */
    private String fromregion;
    /**
     * 货物发的市（出发地）
     */
    private String fromcity;
    /**
     * 货物发的省（出发地）
     */
    private String fromprovince;

    /**
     * 目的地区县
     */
    private String toregion;
    /**
     * 目的地市
     */
    private String tocity;
    /**
     * 目的地省
     */
    private String toprovince;
    /**
     * 货物信息描述
     */
    private String goodsinfo;

    /**
     * 运费
     */
    private String transportamount;
    /**
     * 应付运费
     */
    private String canpayfreight;
    /**
     * informationamount sits beside transportamount and canpayfreight as text. Any arithmetic on
     * these needs parsing by the caller, and each may be null if never set.
     */
    private String informationamount;
    private String topartyrealname;
    /**
     * 发货地址
     */
    private String fromaddress;

    /**
     * 目的地址
     */
    private String toaddress;

    /**
     * unloaddate is a String, while takedate and inputdate are InputdateInfo objects, so code that
     * compares dates has to handle both forms.
     */
    private String unloaddate;
    /**
     * tradenumber and tradeid are separate fields; nothing here links one to the other or derives
     * one from the other.
     */
    private String tradenumber;
    /**
     * 车牌号
     */
    private String carplatenumber;
    /**
     * 车组
     */
    private String carteamparty;
    private String tradeid;
    //是否评价
    private String commented;

    /**
     * Free text with no length or content limit applied here.
     */
    private String description;


    /**
     * 货物保险费
     */
    private String insureamount;

    /**
     * Records Tradeamounts as the element class of this list for Bindings. The field stays null
     * until setTradeamounts or other code assigns it.
     */
    @Bindings.ListElement(value = Tradeamounts.class)
    private List<Tradeamounts> tradeamounts;

    /**
     * Both dates share the InputdateInfo type, and their getters return the stored objects
     * themselves.
     */
    private InputdateInfo takedate;

    private InputdateInfo inputdate;

    
    private String headimgurl;

    /**
     * This getter and setter follow the JavaBeans boolean pattern, so introspection sees a
     * property named checked even though the field is isChecked.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Returns the stored list reference, not a copy, so a caller that edits the list also changes
     * this bean.
     */
    public List<Tradeamounts> getTradeamounts() {
        return tradeamounts;
    }

    /**
     * Keeps the caller's list itself, so the caller's later changes show up here; null is
     * accepted.
     */
    public void setTradeamounts(List<Tradeamounts> tradeamounts) {
        this.tradeamounts = tradeamounts;
    }

    public String getTradeid() {
        return tradeid;
    }

    public void setTradeid(String tradeid) {
        this.tradeid = tradeid;
    }

    /**
     * @return 提车时间
     */
    public InputdateInfo getTakedate() {
        return takedate;
    }

    public void setTakedate(InputdateInfo takedate) {
        this.takedate = takedate;
    }

    /**
     * @return 录入时间
     */
    public InputdateInfo getInputdate() {
        return inputdate;
    }

    public void setInputdate(InputdateInfo inputdate) {
        this.inputdate = inputdate;
    }

    /**
     * @return 城市
     */
    public String getTocity() {
        return tocity;
    }

    public void setTocity(String tocity) {
        this.tocity = tocity;
    }

    public String getGoodsinfo() {
        return goodsinfo;
    }

    public void setGoodsinfo(String goodsinfo) {
        this.goodsinfo = goodsinfo;
    }

    /**
     * @return 省份
     */
    public String getToprovince() {
        return toprovince;
    }

    public void setToprovince(String toprovince) {
        this.toprovince = toprovince;
    }

    /**
     * @return 发货地址
     */
    public String getFromaddress() {
        return fromaddress;
    }

    public void setFromaddress(String fromaddress) {
        this.fromaddress = fromaddress;
    }

    public String getTopartyrealname() {
        return topartyrealname;
    }

    public void setTopartyrealname(String topartyrealname) {
        this.topartyrealname = topartyrealname;
    }

    public String getInsureamount() {
        return insureamount;
    }

    public void setInsureamount(String insureamount) {
        this.insureamount = insureamount;
    }

    /**
     * commented is a String rather than a boolean, so callers compare its text; this class gives
     * its values no meaning.
     */
    public String getCommented() {
        return commented;
    }

    public void setCommented(String commented) {
        this.commented = commented;
    }

    public String getTradenumber() {
        return tradenumber;
    }

    public void setTradenumber(String tradenumber) {
        this.tradenumber = tradenumber;
    }

    public String getTopartyid() {
        return topartyid;
    }

    public void setTopartyid(String topartyid) {
        this.topartyid = topartyid;
    }

    public String getFromcity() {
        return fromcity;
    }

    public void setFromcity(String fromcity) {
        this.fromcity = fromcity;
    }

    public String getToregion() {
        return toregion;
    }

    public void setToregion(String toregion) {
        this.toregion = toregion;
    }

    public String getToaddress() {
        return toaddress;
    }

    public void setToaddress(String toaddress) {
        this.toaddress = toaddress;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFromregion() {
        return fromregion;
    }

    public void setFromregion(String fromregion) {
        this.fromregion = fromregion;
    }

    /**
     * These accessors come before the tradestatus declaration below; a field can be used anywhere
     * in its class, so the order has no effect.
     */
    public String getTradestatus() {
        return tradestatus;
    }

    public void setTradestatus(String tradestatus) {
        this.tradestatus = tradestatus;
    }

    /**
     * Declared after its accessors, but serialized like every other non-transient instance field.
     */
    private String tradestatus;

    public String getTransportamount() {
        return transportamount;
    }

    public void setTransportamount(String transportamount) {
        this.transportamount = transportamount;
    }

    public String getCarteamparty() {
        return carteamparty;
    }

    public void setCarteamparty(String carteamparty) {
        this.carteamparty = carteamparty;
    }

    public String getCarplatenumber() {
        return carplatenumber;
    }

    public void setCarplatenumber(String carplatenumber) {
        this.carplatenumber = carplatenumber;
    }

    public String getFromprovince() {
        return fromprovince;
    }

    public void setFromprovince(String fromprovince) {
        this.fromprovince = fromprovince;
    }

    public String getInformationamount() {
        return informationamount;
    }

    public void setInformationamount(String informationamount) {
        this.informationamount = informationamount;
    }

    public String getTooperatorid() {
        return tooperatorid;
    }

    public void setTooperatorid(String tooperatorid) {
        this.tooperatorid = tooperatorid;
    }

    public String getStatusno() {
        return statusno;
    }

    public void setStatusno(String statusno) {
        this.statusno = statusno;
    }


    public String getUnloaddate() {
        return unloaddate;
    }

    public void setUnloaddate(String unloaddate) {
        this.unloaddate = unloaddate;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getCanpayfreight() {
        return canpayfreight;
    }

    public void setCanpayfreight(String canpayfreight) {
        this.canpayfreight = canpayfreight;
    }

	/**
	 * Stored and returned without any format check.
	 */
	public String getHeadimgurl() {
		return headimgurl;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}
    
}
