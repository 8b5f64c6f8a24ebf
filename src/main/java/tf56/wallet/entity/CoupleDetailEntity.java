/*
 * Holds one coupon-detail record as 25 plain String fields and turns JSON text into such records.
 * A single static parser, shared by every instance, builds a fresh object for each JSON object it
 * reads. It reads each key through TFWallet.getInstance().getCompatConfig().getString and passes
 * the result to the matching setter. The two JsonParsable methods only forward to that shared
 * parser and read no instance state. Any instance, even an empty one, can therefore act as the
 * parser. The accessors are plain reads and writes used by the parser and by callers.
 */
package tf56.wallet.entity;

import java.io.Serializable;

import org.json.JSONObject;

import tf56.wallet.api.TFWallet;
import tf56.wallet.compat.json.JsonParsable;
import tf56.wallet.compat.utils.EntityParseUtil;

/**
 * Every field is a String, including the amount, time, count and flag fields, so nothing is
 * converted to a number, date or boolean here; any conversion is left to whoever reads the values.
 */
public class CoupleDetailEntity implements Serializable, JsonParsable{

	/**
	 * Fixed serialization id for this Serializable class; the static parser field is not part of
	 * the serialized state because static fields are never written by Java serialization.
	 */
	private static final long serialVersionUID = 1L;
	
	/** F码 */
	private String fcode;
	/** 账号 */
	private String accountnumber;
	/** 备注 */
	private String quotanote;
	/** 结束时间 */
	private String useendtime;
	/** 优惠劵编号 */
	private String couponcode;
	/** 是否线上使用 */
	private String isonlineuse;
	/** 密码 */
	private String password;
	/** 适用机构 */
	private String applicabledesc;
	/** 接收优惠券机构id */
	private String topartyid;
	/** id */
	private String id;
	/** 金额 */
	private String quota;
	/** 获取优惠券方式 */
	private String getcoupontype;
	/** 说明 */
	private String description;
	/** 优惠券名称 */
	private String name;
	/** 消费类型 */
	private String consumetype;
	/** 商户编号 */
	private String merchantcode;
	/** 	派送优惠券机构id */
	private String partyid;
	/** 优惠券限额说明 */
	private String quotanotevalue;
	/** 使用开始时间 */
	private String usestarttime;
	/** 领券的商家数量 */
	private String receivednumber;
	/** 状态 */
	private String status;
	/** 是否删除 */
	private String isdelete;
	/** 优惠券类型 */
	private String coupontype;
	/** 商家优惠券id */
	private String merchantcouponid;
	/** 商家名称 */
	private String merchantname;




	/**
	 * All getters and setters below are bare field accesses with no checks or defaults, so a null
	 * passed in or read from JSON stays null.
	 */
	public String getFcode() {
		return fcode;
	}

	public void setFcode(String fcode) {
		this.fcode = fcode;
	}

	public String getAccountnumber() {
		return accountnumber;
	}

	public void setAccountnumber(String accountnumber) {
		this.accountnumber = accountnumber;
	}

	public String getQuotanote() {
		return quotanote;
	}

	public void setQuotanote(String quotanote) {
		this.quotanote = quotanote;
	}

	public String getUseendtime() {
		return useendtime;
	}

	public void setUseendtime(String useendtime) {
		this.useendtime = useendtime;
	}

	public String getCouponcode() {
		return couponcode;
	}

	public void setCouponcode(String couponcode) {
		this.couponcode = couponcode;
	}

	public String getIsonlineuse() {
		return isonlineuse;
	}

	public void setIsonlineuse(String isonlineuse) {
		this.isonlineuse = isonlineuse;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getApplicabledesc() {
		return applicabledesc;
	}

	public void setApplicabledesc(String applicabledesc) {
		this.applicabledesc = applicabledesc;
	}

	public String getTopartyid() {
		return topartyid;
	}

	public void setTopartyid(String topartyid) {
		this.topartyid = topartyid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getQuota() {
		return quota;
	}

	public void setQuota(String quota) {
		this.quota = quota;
	}

	public String getGetcoupontype() {
		return getcoupontype;
	}

	public void setGetcoupontype(String getcoupontype) {
		this.getcoupontype = getcoupontype;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getConsumetype() {
		return consumetype;
	}

	public void setConsumetype(String consumetype) {
		this.consumetype = consumetype;
	}

	public String getMerchantcode() {
		return merchantcode;
	}

	public void setMerchantcode(String merchantcode) {
		this.merchantcode = merchantcode;
	}

	public String getPartyid() {
		return partyid;
	}

	public void setPartyid(String partyid) {
		this.partyid = partyid;
	}

	public String getQuotanotevalue() {
		return quotanotevalue;
	}

	public void setQuotanotevalue(String quotanotevalue) {
		this.quotanotevalue = quotanotevalue;
	}

	public String getUsestarttime() {
		return usestarttime;
	}

	public void setUsestarttime(String usestarttime) {
		this.usestarttime = usestarttime;
	}

	public String getReceivednumber() {
		return receivednumber;
	}

	public void setReceivednumber(String receivednumber) {
		this.receivednumber = receivednumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getIsdelete() {
		return isdelete;
	}

	public void setIsdelete(String isdelete) {
		this.isdelete = isdelete;
	}

	public String getCoupontype() {
		return coupontype;
	}

	public void setCoupontype(String coupontype) {
		this.coupontype = coupontype;
	}

	public String getMerchantcouponid() {
		return merchantcouponid;
	}

	public void setMerchantcouponid(String merchantcouponid) {
		this.merchantcouponid = merchantcouponid;
	}

	public String getMerchantname() {
		return merchantname;
	}

	public void setMerchantname(String merchantname) {
		this.merchantname = merchantname;
	}

	/**
	 * One anonymous EntityParseUtil, created once when the class loads and held in a static field;
	 * it supplies the only per-field mapping this class defines, and both JsonParsable methods at
	 * the bottom forward to it.
	 */
	private static EntityParseUtil<CoupleDetailEntity> coupleDetailEntityEntityParseUtil = new EntityParseUtil<CoupleDetailEntity>() {
		@Override
		public CoupleDetailEntity parseJsonObject(JSONObject jsonObject) {
			// A new entity is built on every call, so parsed results never share state with the
			// instance that invoked the parse.
			CoupleDetailEntity result = new CoupleDetailEntity();
			// Each line reads one key by its exact JSON name and stores what the helper returns
			// unchanged; a key spelled differently here would leave its field at whatever the
			// helper yields for that name.
			result.setAccountnumber(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "accountnumber"));
			result.setMerchantname(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "merchantname"));
			result.setMerchantcouponid(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "merchantcouponid"));
			result.setCoupontype(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "coupontype"));
			result.setIsdelete(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "isdelete"));
			result.setStatus(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "status"));
			result.setReceivednumber(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "receivednumber"));
			result.setUsestarttime(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "usestarttime"));
			result.setQuotanotevalue(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "quotanotevalue"));
			result.setPartyid(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "partyid"));
			result.setMerchantcode(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "merchantcode"));
			result.setConsumetype(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "consumetype"));
			// The setter calls run in a different order from the field declarations, but each
			// writes a separate field, so their order has no effect on the result.
			result.setName(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "name"));
			result.setDescription(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "description"));
			result.setGetcoupontype(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "getcoupontype"));
			result.setQuota(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "quota"));
			result.setId(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "id"));
			result.setTopartyid(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "topartyid"));
			result.setApplicabledesc(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "applicabledesc"));
			result.setPassword(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "password"));
			result.setIsonlineuse(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "isonlineuse"));
			result.setCouponcode(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "couponcode"));
			result.setUseendtime(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "useendtime"));
			result.setQuotanote(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "quotanote"));
			// By this point each of the 25 fields has been set exactly once, so a new field added
			// to the class also needs its own line above or it stays null after parsing.
			result.setFcode(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "fcode"));
			return result;
		}
	};
	
	/**
	 * Forwards the class name and raw JSON text to the shared parser's string-based entry point
	 * and returns its result as a plain Object; this instance's own fields are neither read nor
	 * changed.
	 */
	@Override
	public Object parseJsonObject(String clsName, String json) {
		return coupleDetailEntityEntityParseUtil.parseJsonObject(clsName, json);
	}

	/**
	 * Same forwarding for a JSON array; the value comes straight from the shared parser, so
	 * callers must cast it to whatever collection type that parser produces.
	 */
	@Override
	public Object parseJsonArray(String json) {
		return coupleDetailEntityEntityParseUtil.parseJsonArray(json);
	}
	
}
