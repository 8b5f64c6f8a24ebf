/*
 * Carries one freight listing as a plain serializable bean: where goods ship from and to (address
 * parts, region codes, coordinates), what they are (name, type, count, unit, weight and volume
 * with upper bounds), what vehicle is wanted, the contact, and status and timing values. Every
 * field has one getter that returns it as stored and one setter that replaces it, with no
 * validation, parsing or defaults. All fields are Strings except four timestamps held as
 * InputdateInfo objects. PublicGoodsDetailInfoObject carries an instance of it as its data.
 */
package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

/**
 * 
 * 公共物流货源信息
 */
public class PublicGoodsDetailInfo implements Serializable {
	/**
	 * The fixed serialVersionUID lets serialized instances still load after compatible field
	 * changes; if this value differs from the one a stream was written with, deserialization fails
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 5506268666502260173L;
	// 车轴数量要求
	private String caraxlerequire;
	// 用车人身份证番号
	private String cardno;
	// 车长长度最大值
	private String carlengthmax;
	// 车长长度最小值
	private String carlengthmin;
	// 车长要求
	private String carlengthrequire;
	// 其他要求
	private String carotherrequire;
	// 用车人车牌番号
	private String carplatenumber;
	// 车辆结构要求
	private String carstructrequire;
	// 数据来源
	private String datasource;
	// 备注
	private String description;
	// 要求电子回单
	private String elescreen;
	// 发货详细地址
	private String fromaddress;
	// 发货市
	private String fromcity;
	// 发货点纬度
	private String fromlatitude;
	// 发货点经度
	private String fromlongitude;
	// 发货地区代码
	private String frompartyid;
	// 发货省份
	private String fromprovince;
	// 发货区
	private String fromregion;
	// 发货镇
	private String fromtown;
	// 货品名称
	private String goodsname;
	// 货品件数
	private String goodsnumber;
	// 货源信息标识
	private String goodssourceid;
	// 货品分类
	private String goodstype;
	// 货品单位
	private String goodsunit;
	// 货物体积
	private String goodsvolume;
	// 货物体积最大值
	private String goodsvolumemax;
	// 货品重量
	private String goodsweight;
	// 货物重量最大值
	private String goodsweightmax;
	// 录入时间
	private InputdateInfo inputdate;
	// 信息失效时间
	private InputdateInfo invaliddate;
	// 是否对外隐身
	private String invisible;
	// ip
	private String ip;
	/**
	 * isshowhall has no comment and no logic around it: its only uses in this class are its getter
	 * and setter, which pass the String through unchanged.
	 */
	private String isshowhall;
	// 货源等级
	private String level;
	// mac
	private String mac;
	// 行驶总公里数
	private String mileage;
	// 是否需要冷链车
	private String needfresh;
	// 老系统货源ID
	private String oldpartyid;
	// 唯一标识
	private String onlycode;
	// 创建人
	private String operator;
	// 联系人姓名
	private String realname;
	// 货源发布时间
	private InputdateInfo releasedate;
	// 网站标识
	private String site;
	// 货源来源Id
	private String sourcecode;
	// 货源信息状态
	private String status;
	// 到达时间要求
	private String timeconsume;
	// 目的地详细地址
	private String toaddress;
	// 目的地城市
	private String tocity;
	// 目的地纬度
	private String tolatitude;
	// 目的地经度
	private String tolongitude;
	// 目的地代码
	private String topartyid;
	// 目的地省份
	private String toprovince;
	// 目的地区（县）
	private String toregion;
	// 目的地镇
	private String totown;
	// 是否上平台交易
	private String tradefacility;
	/**
	 * tradeid is an uncommented String like tradenumber below; the class never relates the two and
	 * never checks either for null or format.
	 */
	private String tradeid;
	// 联系人手机
	private String trademobilenumber;
	/**
	 * tradenumber is set and read only through its own accessors; this class keeps no link between
	 * it and tradeid or the contact numbers below.
	 */
	private String tradenumber;
	// 联系人固话
	private String tradetelephonenumber;
	// 交易日期
	private String transactiondate;
	
	
	// 到付运费/货主支付
	private String transportamount;
	// 最后修改时间
	private InputdateInfo updatedate;
	// 车辆要求
	private String vaildtype;
	
	/**
	 * Getters return the field exactly as last set, so a listing built without a value gives null
	 * here, and callers must handle that rather than expect an empty string.
	 */
	public String getCaraxlerequire() {
		return caraxlerequire;
	}
	/**
	 * Setters accept null, empty or malformed text and overwrite the previous value, so a later
	 * setter call for the same field silently replaces an earlier one.
	 */
	public void setCaraxlerequire(String caraxlerequire) {
		this.caraxlerequire = caraxlerequire;
	}
	public String getCardno() {
		return cardno;
	}
	public void setCardno(String cardno) {
		this.cardno = cardno;
	}
	/**
	 * carlengthmax and carlengthmin are independent Strings; nothing compares them, so a maximum
	 * smaller than the minimum is stored as given and any range check is left to the caller.
	 */
	public String getCarlengthmax() {
		return carlengthmax;
	}
	public void setCarlengthmax(String carlengthmax) {
		this.carlengthmax = carlengthmax;
	}
	public String getCarlengthmin() {
		return carlengthmin;
	}
	public void setCarlengthmin(String carlengthmin) {
		this.carlengthmin = carlengthmin;
	}
	public String getCarlengthrequire() {
		return carlengthrequire;
	}
	public void setCarlengthrequire(String carlengthrequire) {
		this.carlengthrequire = carlengthrequire;
	}
	public String getCarotherrequire() {
		return carotherrequire;
	}
	public void setCarotherrequire(String carotherrequire) {
		this.carotherrequire = carotherrequire;
	}
	public String getCarplatenumber() {
		return carplatenumber;
	}
	public void setCarplatenumber(String carplatenumber) {
		this.carplatenumber = carplatenumber;
	}
	public String getCarstructrequire() {
		return carstructrequire;
	}
	public void setCarstructrequire(String carstructrequire) {
		this.carstructrequire = carstructrequire;
	}
	public String getDatasource() {
		return datasource;
	}
	public void setDatasource(String datasource) {
		this.datasource = datasource;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getElescreen() {
		return elescreen;
	}
	public void setElescreen(String elescreen) {
		this.elescreen = elescreen;
	}
	public String getFromaddress() {
		return fromaddress;
	}
	public void setFromaddress(String fromaddress) {
		this.fromaddress = fromaddress;
	}
	public String getFromcity() {
		return fromcity;
	}
	public void setFromcity(String fromcity) {
		this.fromcity = fromcity;
	}
	/**
	 * Coordinates are text, so numeric use needs parsing: Double.parseDouble("30.5") gives 30.5,
	 * while an empty value throws NumberFormatException and null throws NullPointerException.
	 */
	public String getFromlatitude() {
		return fromlatitude;
	}
	public void setFromlatitude(String fromlatitude) {
		this.fromlatitude = fromlatitude;
	}
	public String getFromlongitude() {
		return fromlongitude;
	}
	public void setFromlongitude(String fromlongitude) {
		this.fromlongitude = fromlongitude;
	}
	public String getFrompartyid() {
		return frompartyid;
	}
	public void setFrompartyid(String frompartyid) {
		this.frompartyid = frompartyid;
	}
	public String getFromprovince() {
		return fromprovince;
	}
	public void setFromprovince(String fromprovince) {
		this.fromprovince = fromprovince;
	}
	public String getFromregion() {
		return fromregion;
	}
	public void setFromregion(String fromregion) {
		this.fromregion = fromregion;
	}
	public String getFromtown() {
		return fromtown;
	}
	public void setFromtown(String fromtown) {
		this.fromtown = fromtown;
	}
	public String getGoodsname() {
		return goodsname;
	}
	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}
	/**
	 * The goods count is text as well; converting it, for example Integer.parseInt("12") giving
	 * 12, is up to the caller, as is deciding what to do when it holds a decimal or a unit.
	 */
	public String getGoodsnumber() {
		return goodsnumber;
	}
	public void setGoodsnumber(String goodsnumber) {
		this.goodsnumber = goodsnumber;
	}
	public String getGoodssourceid() {
		return goodssourceid;
	}
	public void setGoodssourceid(String goodssourceid) {
		this.goodssourceid = goodssourceid;
	}
	public String getGoodstype() {
		return goodstype;
	}
	public void setGoodstype(String goodstype) {
		this.goodstype = goodstype;
	}
	public String getGoodsunit() {
		return goodsunit;
	}
	public void setGoodsunit(String goodsunit) {
		this.goodsunit = goodsunit;
	}
	public String getGoodsvolume() {
		return goodsvolume;
	}
	public void setGoodsvolume(String goodsvolume) {
		this.goodsvolume = goodsvolume;
	}
	public String getGoodsvolumemax() {
		return goodsvolumemax;
	}
	public void setGoodsvolumemax(String goodsvolumemax) {
		this.goodsvolumemax = goodsvolumemax;
	}
	public String getGoodsweight() {
		return goodsweight;
	}
	public void setGoodsweight(String goodsweight) {
		this.goodsweight = goodsweight;
	}
	/**
	 * goodsweightmax, like goodsvolumemax, is stored beside its base value with no check that it
	 * is at least goodsweight.
	 */
	public String getGoodsweightmax() {
		return goodsweightmax;
	}
	public void setGoodsweightmax(String goodsweightmax) {
		this.goodsweightmax = goodsweightmax;
	}
	/**
	 * The getter hands back the same InputdateInfo instance the setter stored, not a copy, so
	 * changes made through the returned object are seen by this listing. Java serialization of
	 * this class also writes these objects, so InputdateInfo has to be Serializable or writing
	 * fails with NotSerializableException.
	 */
	public InputdateInfo getInputdate() {
		return inputdate;
	}
	/**
	 * The setter keeps the caller's reference, so the caller and this listing share one
	 * InputdateInfo afterwards.
	 */
	public void setInputdate(InputdateInfo inputdate) {
		this.inputdate = inputdate;
	}
	/**
	 * invaliddate is held like inputdate; nothing here compares the two or checks whether the
	 * listing is past invaliddate.
	 */
	public InputdateInfo getInvaliddate() {
		return invaliddate;
	}
	public void setInvaliddate(InputdateInfo invaliddate) {
		this.invaliddate = invaliddate;
	}
	/**
	 * Flags such as invisible, needfresh and tradefacility are Strings, so no set of allowed
	 * values is enforced and callers compare the text themselves.
	 */
	public String getInvisible() {
		return invisible;
	}
	public void setInvisible(String invisible) {
		this.invisible = invisible;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public String getIsshowhall() {
		return isshowhall;
	}
	public void setIsshowhall(String isshowhall) {
		this.isshowhall = isshowhall;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getMac() {
		return mac;
	}
	public void setMac(String mac) {
		this.mac = mac;
	}
	public String getMileage() {
		return mileage;
	}
	public void setMileage(String mileage) {
		this.mileage = mileage;
	}
	public String getNeedfresh() {
		return needfresh;
	}
	public void setNeedfresh(String needfresh) {
		this.needfresh = needfresh;
	}
	public String getOldpartyid() {
		return oldpartyid;
	}
	public void setOldpartyid(String oldpartyid) {
		this.oldpartyid = oldpartyid;
	}
	public String getOnlycode() {
		return onlycode;
	}
	public void setOnlycode(String onlycode) {
		this.onlycode = onlycode;
	}
	public String getOperator() {
		return operator;
	}
	public void setOperator(String operator) {
		this.operator = operator;
	}
	public String getRealname() {
		return realname;
	}
	public void setRealname(String realname) {
		this.realname = realname;
	}
	/**
	 * releasedate follows the same shared-reference behaviour described for inputdate.
	 */
	public InputdateInfo getReleasedate() {
		return releasedate;
	}
	public void setReleasedate(InputdateInfo releasedate) {
		this.releasedate = releasedate;
	}
	public String getSite() {
		return site;
	}
	public void setSite(String site) {
		this.site = site;
	}
	public String getSourcecode() {
		return sourcecode;
	}
	public void setSourcecode(String sourcecode) {
		this.sourcecode = sourcecode;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getTimeconsume() {
		return timeconsume;
	}
	public void setTimeconsume(String timeconsume) {
		this.timeconsume = timeconsume;
	}
	public String getToaddress() {
		return toaddress;
	}
	public void setToaddress(String toaddress) {
		this.toaddress = toaddress;
	}
	public String getTocity() {
		return tocity;
	}
	public void setTocity(String tocity) {
		this.tocity = tocity;
	}
	public String getTolatitude() {
		return tolatitude;
	}
	public void setTolatitude(String tolatitude) {
		this.tolatitude = tolatitude;
	}
	public String getTolongitude() {
		return tolongitude;
	}
	public void setTolongitude(String tolongitude) {
		this.tolongitude = tolongitude;
	}
	public String getTopartyid() {
		return topartyid;
	}
	public void setTopartyid(String topartyid) {
		this.topartyid = topartyid;
	}
	public String getToprovince() {
		return toprovince;
	}
	public void setToprovince(String toprovince) {
		this.toprovince = toprovince;
	}
	public String getToregion() {
		return toregion;
	}
	public void setToregion(String toregion) {
		this.toregion = toregion;
	}
	public String getTotown() {
		return totown;
	}
	public void setTotown(String totown) {
		this.totown = totown;
	}
	public String getTradefacility() {
		return tradefacility;
	}
	public void setTradefacility(String tradefacility) {
		this.tradefacility = tradefacility;
	}
	public String getTradeid() {
		return tradeid;
	}
	public void setTradeid(String tradeid) {
		this.tradeid = tradeid;
	}
	public String getTrademobilenumber() {
		return trademobilenumber;
	}
	public void setTrademobilenumber(String trademobilenumber) {
		this.trademobilenumber = trademobilenumber;
	}
	public String getTradenumber() {
		return tradenumber;
	}
	public void setTradenumber(String tradenumber) {
		this.tradenumber = tradenumber;
	}
	public String getTradetelephonenumber() {
		return tradetelephonenumber;
	}
	public void setTradetelephonenumber(String tradetelephonenumber) {
		this.tradetelephonenumber = tradetelephonenumber;
	}
	/**
	 * transactiondate is a plain String, unlike the four InputdateInfo dates, so code comparing it
	 * with inputdate or releasedate has to convert between the two forms.
	 */
	public String getTransactiondate() {
		return transactiondate;
	}
	public void setTransactiondate(String transactiondate) {
		this.transactiondate = transactiondate;
	}
	
	/**
	 * The freight amount is text, so any arithmetic on it needs parsing; new BigDecimal("1200.50")
	 * keeps the two decimal places exactly, which a double may not.
	 */
	public String getTransportamount() {
		return transportamount;
	}
	public void setTransportamount(String transportamount) {
		this.transportamount = transportamount;
	}
	/**
	 * updatedate is not touched by the setters of other fields; changing any value leaves it as it
	 * was until setUpdatedate is called.
	 */
	public InputdateInfo getUpdatedate() {
		return updatedate;
	}
	public void setUpdatedate(InputdateInfo updatedate) {
		this.updatedate = updatedate;
	}
	/**
	 * vaildtype, the last field, follows the same pass-through pattern: the getter returns what
	 * setVaildtype stored, or null if it was never called.
	 */
	public String getVaildtype() {
		return vaildtype;
	}
	public void setVaildtype(String vaildtype) {
		this.vaildtype = vaildtype;
	}
	
}
