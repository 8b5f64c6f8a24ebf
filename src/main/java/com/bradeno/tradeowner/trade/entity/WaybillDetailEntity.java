/*
 * Holds a waybill detail record as a flat bean: many text fields, two nested objects and two
 * lists, reached through accessors that only read or replace one field each. Every scalar field is
 * a String, including amounts, counts, dates and coded statuses, so callers do any parsing
 * themselves and must compare codes as text. The two lists carry Bindings.ListElement annotations
 * that name their element classes for the binding code. The class implements Serializable, so a
 * filled instance can be written out whole, provided all the objects it refers to can be
 * serialized too.
 */
package com.bradeno.tradeowner.trade.entity;

import com.bradeno.tradeowner.common.util.Bindings;

import java.io.Serializable;
import java.util.List;

/*
 * 租约车次详情
 */
public class WaybillDetailEntity implements Serializable{
	/**
	 * Fixed so that Java serialization keeps accepting instances written before the fields
	 * changed: fields added later read as null and fields that were removed are ignored. Changing
	 * this number makes older serialized forms fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = -531009328345623301L;
	
	/**
	 * level and type carry no inline notes; like the other fields they hold raw text from whatever
	 * fills the bean, and they are null until set.
	 */
	private String level;
	private String type;
	/**updatedate:托运合同详情接口的 用于展示 日期 */
	private String updatedate;
	private String servertype;// 货物运输服务模式
	private String topartyname; // 承运公司
	private String frompartyid; // 代发货商家
	private String lineid; // 固定货源线路GUID
	private String tulipfromsitename; // 发货区域员工姓名
	private String topartyrealname;// 承运方员工姓名
	/**
	 * statusno and tradestatus are codes kept as text, so checks must use String.equals against
	 * the literal code; == on strings compares references and can be false even for equal text.
	 */
	private String statusno; // 状态
	private String cancelman; // 取消人
	private String toconsigneenumber; // 目的地收货单位
	private String tuliptositename; // 到达区域员工姓名
	private String toaddress; // 收货详细地址
	private String description; // 托运人备注信息
	private String consigneetelephonenumber;// 固定电话
	private String tradestatus; // 托源状态
	private String carid; // 车辆ID
	private String flightnumber; // 运单编号
	private String consignortelephonenumber; // 发货人固话
	private String totown; // 收货市、县
	private String departdate; // 托运人指定装车日期
	private String fromtown; // 发货市、县
	private String fromtradetelephonenumber;// 固定电话
	private String elescreen; // 电子回单
	private String consigneecompany; // 收货公司名称
	/**
	 * tradenumber, flightnumber and cardno are separate text fields, each read and written only
	 * through its own accessors; none is derived from another.
	 */
	private String tradenumber; // 托运单编号
	private String fromcity; // 发货市、县
	private String tradefacility; // 收货单位
	/**
	 * goodsvolume, goodsweight and goodsnumber are numbers kept as text; parse them only after
	 * checking for null or empty text, because the standard parse methods throw on both.
	 */
	private String goodsvolume; // 货物体积（立方米）
	/**
	 * This 0/1 flag is a string, so a test written as "1".equals(getSmstoconsignee()) treats a
	 * null field as not set instead of throwing.
	 */
	private String smstoconsignee; // 收货人是否发送短信 0不发送短信 1发送短信
	private String cardno; // 运单编号
	/**
	 * allamount and statementvalue are money amounts kept as text; converting with new
	 * BigDecimal("12.50") keeps the cents exact, while converting to double can round them.
	 */
	private String allamount; // 托源总运费（转账和卡支付）
	private String carplatenumber; //车牌号
	private String tonationarea; // 收货国家
	/**
	 * backbilltype follows the same text-flag rule: "1" and "0" are the values named in its note,
	 * and any other value, including null, matches neither.
	 */
	private String backbilltype; // 是否有回单 1是：实体回单 0否：不开具回单
	private String fromfacilityseverrequire; // 发货方给收货方的特殊要求(自然装卸)
	/**
	 * Each party has separate mobile and fixed-line fields that are set independently; filling one
	 * does not fill the other, so a caller showing a contact number must check both.
	 */
	private String topartymobilenumber; // 承运方联系人手机号
	/**
	 * evaluatestatus is also a text flag; when it was never set it is null, which "1".equals(...)
	 * reports as not equal to "1".
	 */
	private String evaluatestatus;   //是否评价  1：已评价 0：未评价
	private String consigneemobilenumber; // 收货单位联系人手机号
	private String tocity; // 收货市、县
	private String consignee; // 收货人名字
	private String consignormobilenumber; // 发送车辆信息短信(发货人手机号码)
	private String consignorcompany; // 发货公司名称
	/**
	 * tradetype chooses between the two contract kinds by its text value; compare it against "1"
	 * and "0" rather than parsing it, so a missing value does not throw.
	 */
	private String tradetype; // 托源类型 1：挂靠 0：租约
	private String fromtrademobilenumber; // 发货人手机
	/**
	 * topartyid, frompartyid and goodssourceid are identifiers kept as text and never parsed here,
	 * so leading zeros or letters are kept exactly as given.
	 */
	private String topartyid; // 承运方ID
	private String goodssourceid; // 货源ID
	private String tofacilityseverrequire; // 托运人给承运人的特殊要求
	private String consignor; // 托源信息发布人名字
	private String goodspack; // 货物包装
	private String trademobilenumber; // 固定手机
	private String goodsnumber; // 货物件数
	private String topartytelephonenumber; // 承运方联系人固定电话
	private String fromprovince; // 发货省份
	private String site; // 区域ID
	private String arrivedate; // 托运人指定到达日期
	private String goodsunit; // 货物包装单位(件)
	private String tradeid; //托源GUID
	private String goodsinfo; //货物信息
	/**
	 * settlementtype holds a single-digit code as text; a switch on this String, such as case "2",
	 * throws NullPointerException when the field is null, so check for null before switching.
	 */
	private String settlementtype;// 结算方式 0：未选择 1：现金 2：回单付 3：到付 4：提付 5：转帐 6：月结 （card 绑定的银行卡信息中）
	private String toconsignornumber; // 到达区域员工手机号
	private String toprovince; // 收货省份
	private String fromaddress; // 发货详细地址
	private String tuliplinename; // 行线
	private String smstoconsignor; // 发送车辆信息短信(发货人手机号)
	private String goodsname; //货物名称
	private String fromnationarea; // 发货国家
	private String tradetelephonenumber; // 托源来源方固定电话
	private String toregion; // 到达区到达区
	private String initiator; //发起方
	private String fromrealname; // 发货人姓名
	private String goodstype; //货物类型
	private String fromregion; // 发货区
	private String statementvalue; // 运费总金额
	private String goodsweight; //货物重量
	private String realname; // 运车人姓名
	private String flightid; // 航运编码
	private String relationship; // 与托运人关系
	/**
	 * headimgurl is an ordinary string; nothing here checks that it is a well-formed address
	 * before it is used.
	 */
	private String headimgurl; // 头像
	/**
	 * The three complaint fields are also text; complaintcount must be parsed before any
	 * arithmetic, for example "3" becomes 3 through Integer.parseInt.
	 */
	private String complaintrole; //角色（1：托运人 2：承运人）
	private String complaintstatus; //投诉状态（0：未处理 1 ：已处理）
	private String complaintcount; //投诉次数
	/**
	 * unloaddate, takedate and inputdate, like departdate, arrivedate and updatedate, are stored
	 * exactly as received; nothing here parses them or checks their format.
	 */
	private String unloaddate; // 卸车日期
	private String takedate; //  提货单生成时间
	private String inputdate; //  托源发布时间
	/**
	 * isoutmoded is text, not boolean, so it must be compared as a string; null means the field
	 * was never set.
	 */
	private String isoutmoded;//是否过期
	// 司机的最后运送位置和状态
	private DriverLastLocation driverlastoocation;
	// 托运人信用度
	private CreaditInfo credit;
	// 子合同费用
	@Bindings.ListElement(elementType=Tradeamounts.class)
	private List<Tradeamounts> tradeamounts;
	//托运方评论
	@Bindings.ListElement(elementType=WaybillComment.class)
	private List<WaybillComment> tradeevaluates;
	/**
	 * canpayfreight is declared after the nested objects and lists but is plain text like the
	 * other scalars, and it has no inline note about its values.
	 */
	private String canpayfreight;
	public String getCanpayfreight() {
		return canpayfreight;
	}

	public void setCanpayfreight(String canpayfreight) {
		this.canpayfreight = canpayfreight;
	}


	/**
	 * Each accessor below only reads or replaces one field; none validates, trims or converts, so
	 * the bean returns exactly what was stored.
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getUpdatedate() {
		return updatedate;
	}

	public void setUpdatedate(String updatedate) {
		this.updatedate = updatedate;
	}

	public String getServertype() {
		return servertype;
	}

	public void setServertype(String servertype) {
		this.servertype = servertype;
	}

	public String getTopartyname() {
		return topartyname;
	}

	public void setTopartyname(String topartyname) {
		this.topartyname = topartyname;
	}

	public String getFrompartyid() {
		return frompartyid;
	}

	public void setFrompartyid(String frompartyid) {
		this.frompartyid = frompartyid;
	}

	public String getLineid() {
		return lineid;
	}

	public void setLineid(String lineid) {
		this.lineid = lineid;
	}

	public String getTulipfromsitename() {
		return tulipfromsitename;
	}

	public void setTulipfromsitename(String tulipfromsitename) {
		this.tulipfromsitename = tulipfromsitename;
	}

	public String getTopartyrealname() {
		return topartyrealname;
	}

	public void setTopartyrealname(String topartyrealname) {
		this.topartyrealname = topartyrealname;
	}

	public String getStatusno() {
		return statusno;
	}

	public void setStatusno(String statusno) {
		this.statusno = statusno;
	}

	public String getCancelman() {
		return cancelman;
	}

	public void setCancelman(String cancelman) {
		this.cancelman = cancelman;
	}

	public String getToconsigneenumber() {
		return toconsigneenumber;
	}

	public void setToconsigneenumber(String toconsigneenumber) {
		this.toconsigneenumber = toconsigneenumber;
	}

	public String getTuliptositename() {
		return tuliptositename;
	}

	public void setTuliptositename(String tuliptositename) {
		this.tuliptositename = tuliptositename;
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

	public String getConsigneetelephonenumber() {
		return consigneetelephonenumber;
	}

	public void setConsigneetelephonenumber(String consigneetelephonenumber) {
		this.consigneetelephonenumber = consigneetelephonenumber;
	}

	public String getTradestatus() {
		return tradestatus;
	}

	public void setTradestatus(String tradestatus) {
		this.tradestatus = tradestatus;
	}

	public String getCarid() {
		return carid;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

	public String getFlightnumber() {
		return flightnumber;
	}

	public void setFlightnumber(String flightnumber) {
		this.flightnumber = flightnumber;
	}

	public String getConsignortelephonenumber() {
		return consignortelephonenumber;
	}

	public void setConsignortelephonenumber(String consignortelephonenumber) {
		this.consignortelephonenumber = consignortelephonenumber;
	}

	public String getTotown() {
		return totown;
	}

	public void setTotown(String totown) {
		this.totown = totown;
	}

	public String getDepartdate() {
		return departdate;
	}

	public void setDepartdate(String departdate) {
		this.departdate = departdate;
	}

	public String getFromtown() {
		return fromtown;
	}

	public void setFromtown(String fromtown) {
		this.fromtown = fromtown;
	}

	public String getFromtradetelephonenumber() {
		return fromtradetelephonenumber;
	}

	public void setFromtradetelephonenumber(String fromtradetelephonenumber) {
		this.fromtradetelephonenumber = fromtradetelephonenumber;
	}

	public String getElescreen() {
		return elescreen;
	}

	public void setElescreen(String elescreen) {
		this.elescreen = elescreen;
	}

	public String getConsigneecompany() {
		return consigneecompany;
	}

	public void setConsigneecompany(String consigneecompany) {
		this.consigneecompany = consigneecompany;
	}

	public String getTradenumber() {
		return tradenumber;
	}

	public void setTradenumber(String tradenumber) {
		this.tradenumber = tradenumber;
	}

	public String getFromcity() {
		return fromcity;
	}

	public void setFromcity(String fromcity) {
		this.fromcity = fromcity;
	}

	public String getTradefacility() {
		return tradefacility;
	}

	public void setTradefacility(String tradefacility) {
		this.tradefacility = tradefacility;
	}

	public String getGoodsvolume() {
		return goodsvolume;
	}

	public void setGoodsvolume(String goodsvolume) {
		this.goodsvolume = goodsvolume;
	}

	public String getSmstoconsignee() {
		return smstoconsignee;
	}

	public void setSmstoconsignee(String smstoconsignee) {
		this.smstoconsignee = smstoconsignee;
	}

	public String getCardno() {
		return cardno;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public String getAllamount() {
		return allamount;
	}

	public void setAllamount(String allamount) {
		this.allamount = allamount;
	}

	public String getCarplatenumber() {
		return carplatenumber;
	}

	public void setCarplatenumber(String carplatenumber) {
		this.carplatenumber = carplatenumber;
	}

	public String getTonationarea() {
		return tonationarea;
	}

	public void setTonationarea(String tonationarea) {
		this.tonationarea = tonationarea;
	}

	public String getBackbilltype() {
		return backbilltype;
	}

	public void setBackbilltype(String backbilltype) {
		this.backbilltype = backbilltype;
	}

	public String getFromfacilityseverrequire() {
		return fromfacilityseverrequire;
	}

	public void setFromfacilityseverrequire(String fromfacilityseverrequire) {
		this.fromfacilityseverrequire = fromfacilityseverrequire;
	}

	public String getTopartymobilenumber() {
		return topartymobilenumber;
	}

	public void setTopartymobilenumber(String topartymobilenumber) {
		this.topartymobilenumber = topartymobilenumber;
	}

	public String getEvaluatestatus() {
		return evaluatestatus;
	}

	public void setEvaluatestatus(String evaluatestatus) {
		this.evaluatestatus = evaluatestatus;
	}

	public String getConsigneemobilenumber() {
		return consigneemobilenumber;
	}

	public void setConsigneemobilenumber(String consigneemobilenumber) {
		this.consigneemobilenumber = consigneemobilenumber;
	}

	public String getTocity() {
		return tocity;
	}

	public void setTocity(String tocity) {
		this.tocity = tocity;
	}

	public String getConsignee() {
		return consignee;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public String getConsignormobilenumber() {
		return consignormobilenumber;
	}

	public void setConsignormobilenumber(String consignormobilenumber) {
		this.consignormobilenumber = consignormobilenumber;
	}

	public String getConsignorcompany() {
		return consignorcompany;
	}

	public void setConsignorcompany(String consignorcompany) {
		this.consignorcompany = consignorcompany;
	}

	public String getTradetype() {
		return tradetype;
	}

	public void setTradetype(String tradetype) {
		this.tradetype = tradetype;
	}

	public String getFromtrademobilenumber() {
		return fromtrademobilenumber;
	}

	public void setFromtrademobilenumber(String fromtrademobilenumber) {
		this.fromtrademobilenumber = fromtrademobilenumber;
	}

	public String getTopartyid() {
		return topartyid;
	}

	public void setTopartyid(String topartyid) {
		this.topartyid = topartyid;
	}

	public String getGoodssourceid() {
		return goodssourceid;
	}

	public String getTofacilityseverrequire() {
		return tofacilityseverrequire;
	}

	public void setTofacilityseverrequire(String tofacilityseverrequire) {
		this.tofacilityseverrequire = tofacilityseverrequire;
	}

	public String getConsignor() {
		return consignor;
	}

	public void setConsignor(String consignor) {
		this.consignor = consignor;
	}

	public String getGoodspack() {
		return goodspack;
	}

	public void setGoodspack(String goodspack) {
		this.goodspack = goodspack;
	}

	public String getTrademobilenumber() {
		return trademobilenumber;
	}

	public void setTrademobilenumber(String trademobilenumber) {
		this.trademobilenumber = trademobilenumber;
	}

	public String getGoodsnumber() {
		return goodsnumber;
	}

	public void setGoodsnumber(String goodsnumber) {
		this.goodsnumber = goodsnumber;
	}

	public String getTopartytelephonenumber() {
		return topartytelephonenumber;
	}

	public void setTopartytelephonenumber(String topartytelephonenumber) {
		this.topartytelephonenumber = topartytelephonenumber;
	}

	public String getFromprovince() {
		return fromprovince;
	}

	public void setFromprovince(String fromprovince) {
		this.fromprovince = fromprovince;
	}

	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public String getArrivedate() {
		return arrivedate;
	}

	public void setArrivedate(String arrivedate) {
		this.arrivedate = arrivedate;
	}

	public String getGoodsunit() {
		return goodsunit;
	}

	public void setGoodsunit(String goodsunit) {
		this.goodsunit = goodsunit;
	}

	public String getTradeid() {
		return tradeid;
	}

	public void setTradeid(String tradeid) {
		this.tradeid = tradeid;
	}

	public String getGoodsinfo() {
		return goodsinfo;
	}

	public void setGoodsinfo(String goodsinfo) {
		this.goodsinfo = goodsinfo;
	}

	public String getSettlementtype() {
		return settlementtype;
	}

	public void setSettlementtype(String settlementtype) {
		this.settlementtype = settlementtype;
	}

	public String getToconsignornumber() {
		return toconsignornumber;
	}

	public void setToconsignornumber(String toconsignornumber) {
		this.toconsignornumber = toconsignornumber;
	}

	public String getToprovince() {
		return toprovince;
	}

	public void setToprovince(String toprovince) {
		this.toprovince = toprovince;
	}

	public String getFromaddress() {
		return fromaddress;
	}

	public void setFromaddress(String fromaddress) {
		this.fromaddress = fromaddress;
	}

	public String getTuliplinename() {
		return tuliplinename;
	}

	public void setTuliplinename(String tuliplinename) {
		this.tuliplinename = tuliplinename;
	}

	public String getSmstoconsignor() {
		return smstoconsignor;
	}

	public void setSmstoconsignor(String smstoconsignor) {
		this.smstoconsignor = smstoconsignor;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}

	public String getFromnationarea() {
		return fromnationarea;
	}

	public void setFromnationarea(String fromnationarea) {
		this.fromnationarea = fromnationarea;
	}

	public String getTradetelephonenumber() {
		return tradetelephonenumber;
	}

	public void setTradetelephonenumber(String tradetelephonenumber) {
		this.tradetelephonenumber = tradetelephonenumber;
	}

	public String getToregion() {
		return toregion;
	}

	public void setToregion(String toregion) {
		this.toregion = toregion;
	}

	public String getInitiator() {
		return initiator;
	}

	public void setInitiator(String initiator) {
		this.initiator = initiator;
	}

	public String getFromrealname() {
		return fromrealname;
	}

	public void setFromrealname(String fromrealname) {
		this.fromrealname = fromrealname;
	}

	public String getGoodstype() {
		return goodstype;
	}

	public void setGoodstype(String goodstype) {
		this.goodstype = goodstype;
	}

	public String getFromregion() {
		return fromregion;
	}

	public void setFromregion(String fromregion) {
		this.fromregion = fromregion;
	}

	public String getStatementvalue() {
		return statementvalue;
	}

	public void setStatementvalue(String statementvalue) {
		this.statementvalue = statementvalue;
	}

	public String getGoodsweight() {
		return goodsweight;
	}

	public void setGoodsweight(String goodsweight) {
		this.goodsweight = goodsweight;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getFlightid() {
		return flightid;
	}

	public void setFlightid(String flightid) {
		this.flightid = flightid;
	}

	public String getRelationship() {
		return relationship;
	}

	public void setRelationship(String relationship) {
		this.relationship = relationship;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}

	public String getComplaintrole() {
		return complaintrole;
	}

	public void setComplaintrole(String complaintrole) {
		this.complaintrole = complaintrole;
	}

	public String getComplaintstatus() {
		return complaintstatus;
	}

	public void setComplaintstatus(String complaintstatus) {
		this.complaintstatus = complaintstatus;
	}

	public String getComplaintcount() {
		return complaintcount;
	}

	public void setComplaintcount(String complaintcount) {
		this.complaintcount = complaintcount;
	}

	public String getUnloaddate() {
		return unloaddate;
	}

	public void setUnloaddate(String unloaddate) {
		this.unloaddate = unloaddate;
	}

	public String getTakedate() {
		return takedate;
	}

	public void setTakedate(String takedate) {
		this.takedate = takedate;
	}

	public String getInputdate() {
		return inputdate;
	}

	public void setInputdate(String inputdate) {
		this.inputdate = inputdate;
	}

	/**
	 * Returns the nested location object as stored, or null if none was set. Because the class is
	 * Serializable, DriverLastLocation must also be Serializable, or writing this bean throws
	 * NotSerializableException.
	 */
	public DriverLastLocation getDriverlastoocation() {
		return driverlastoocation;
	}

	public void setDriverlastoocation(DriverLastLocation driverlastoocation) {
		this.driverlastoocation = driverlastoocation;
	}

	/**
	 * The same rule holds for CreaditInfo: a non-null credit object that is not Serializable makes
	 * serialization of the whole bean fail.
	 */
	public CreaditInfo getCredit() {
		return credit;
	}

	public void setCredit(CreaditInfo credit) {
		this.credit = credit;
	}

	/**
	 * Returns the stored list itself, so adding to or removing from the result changes this bean's
	 * contents; it is null until setTradeamounts runs.
	 */
	public List<Tradeamounts> getTradeamounts() {
		return tradeamounts;
	}

	/**
	 * The list passed in is stored by reference, and its class must be Serializable, as ArrayList
	 * is, for the bean to serialize.
	 */
	public void setTradeamounts(List<Tradeamounts> tradeamounts) {
		this.tradeamounts = tradeamounts;
	}

	/**
	 * The accessors use the name tradeevaluatelist while the field is named tradeevaluates; code
	 * that finds the property by accessor name and code that reads the field by name see different
	 * names, so rename the accessors and the field together.
	 */
	public List<WaybillComment> getTradeevaluatelist() {
		return tradeevaluates;
	}

	public void setTradeevaluatelist(List<WaybillComment> tradeevaluates) {
		this.tradeevaluates = tradeevaluates;
	}

	/**
	 * Returns the raw text unchanged; a caller testing it should put the literal first in equals
	 * so that a null value does not throw.
	 */
	public String getIsoutmoded() {
		return isoutmoded;
	}

	public void setIsoutmoded(String isoutmoded) {
		this.isoutmoded = isoutmoded;
	}
}
