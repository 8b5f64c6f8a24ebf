/*
 * Holds one bill order detail as strings parsed from JSON, and presents it through OrderInfo as an
 * order summary. kind becomes the order info, transactionamount supplies both the numeric and the
 * formatted amount, and the pay type is fixed. A single static parser shared by all instances
 * builds new objects from JSON. The two JsonParsable methods delegate to that parser and return
 * the new object rather than filling the one they are called on.
 */
package tf56.wallet.entity;

import java.io.Serializable;

import org.json.JSONObject;

import tf56.wallet.api.TFWallet;
import tf56.wallet.api.WalletUtils;
import tf56.wallet.compat.json.JsonParsable;
import tf56.wallet.compat.utils.EntityParseUtil;
import tf56.wallet.contract.OrderInfo;

public class BillOrderDetailEntity implements Serializable,OrderInfo,JsonParsable {
	/**
	 * Pinned so that Java serialization does not derive the version from the class shape, which
	 * would change whenever members are added.
	 */
	private static final long serialVersionUID = 1L;
	private String updatedate;
	private String transactiontype;
	private String transactionsite;
	private String transactiondate;
	private String transactionamount;
	private String topartyid;
	private String toaccountnumber;
	private String status;
	private String result;
	/**
	 * realamount is stored, but the OrderInfo methods below read transactionamount and not this
	 * field.
	 */
	private String realamount;
	/**
	 * Paging values are kept as the strings received; nothing in this class converts them to
	 * numbers.
	 */
	private String pageNo;
	private String pageSize;
	private String pageCount;
	private String offset;
	/**
	 * merchantname and facilityname are only stored; none of the OrderInfo methods read them.
	 */
	private String merchantname;
	private String kind;
	private String inputdate;
	private String frompartyid;
	private String fromaccountnumber;
	private String facilityname;
	private String description;
	private String dataCount;
	private String businessrecordnumber;
	private String businessnumber;
	private String billorderid;
	private String backurl;
	private String appid;
	public String getUpdatedate() {
		return updatedate;
	}
	public void setUpdatedate(String updatedate) {
		this.updatedate = updatedate;
	}
	public String getTransactiontype() {
		return transactiontype;
	}
	public void setTransactiontype(String transactiontype) {
		this.transactiontype = transactiontype;
	}
	public String getTransactionsite() {
		return transactionsite;
	}
	public void setTransactionsite(String transactionsite) {
		this.transactionsite = transactionsite;
	}
	/**
	 * transactiondate, inputdate and updatedate stay unparsed strings; no date handling happens in
	 * this class.
	 */
	public String getTransactiondate() {
		return transactiondate;
	}
	public void setTransactiondate(String transactiondate) {
		this.transactiondate = transactiondate;
	}
	public String getTransactionamount() {
		return transactionamount;
	}
	public void setTransactionamount(String transactionamount) {
		this.transactionamount = transactionamount;
	}
	public String getTopartyid() {
		return topartyid;
	}
	public void setTopartyid(String topartyid) {
		this.topartyid = topartyid;
	}
	public String getToaccountnumber() {
		return toaccountnumber;
	}
	public void setToaccountnumber(String toaccountnumber) {
		this.toaccountnumber = toaccountnumber;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getRealamount() {
		return realamount;
	}
	public void setRealamount(String realamount) {
		this.realamount = realamount;
	}
	public String getPageNo() {
		return pageNo;
	}
	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}
	public String getPageSize() {
		return pageSize;
	}
	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
	public String getPageCount() {
		return pageCount;
	}
	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}
	public String getOffset() {
		return offset;
	}
	public void setOffset(String offset) {
		this.offset = offset;
	}
	public String getMerchantname() {
		return merchantname;
	}
	public void setMerchantname(String merchantname) {
		this.merchantname = merchantname;
	}
	public String getKind() {
		return kind;
	}
	public void setKind(String kind) {
		this.kind = kind;
	}
	public String getInputdate() {
		return inputdate;
	}
	public void setInputdate(String inputdate) {
		this.inputdate = inputdate;
	}
	public String getFrompartyid() {
		return frompartyid;
	}
	public void setFrompartyid(String frompartyid) {
		this.frompartyid = frompartyid;
	}
	public String getFromaccountnumber() {
		return fromaccountnumber;
	}
	public void setFromaccountnumber(String fromaccountnumber) {
		this.fromaccountnumber = fromaccountnumber;
	}
	public String getFacilityname() {
		return facilityname;
	}
	public void setFacilityname(String facilityname) {
		this.facilityname = facilityname;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getDataCount() {
		return dataCount;
	}
	public void setDataCount(String dataCount) {
		this.dataCount = dataCount;
	}
	public String getBusinessrecordnumber() {
		return businessrecordnumber;
	}
	public void setBusinessrecordnumber(String businessrecordnumber) {
		this.businessrecordnumber = businessrecordnumber;
	}
	public String getBusinessnumber() {
		return businessnumber;
	}
	public void setBusinessnumber(String businessnumber) {
		this.businessnumber = businessnumber;
	}
	public String getBillorderid() {
		return billorderid;
	}
	public void setBillorderid(String billorderid) {
		this.billorderid = billorderid;
	}
	public String getBackurl() {
		return backurl;
	}
	public void setBackurl(String backurl) {
		this.backurl = backurl;
	}
	public String getAppid() {
		return appid;
	}
	public void setAppid(String appid) {
		this.appid = appid;
	}
	/**
	 * The order info text is the kind field as stored, which may be null.
	 */
	@Override
	public String getOrderInfo() {
		return getKind();
	}
	/**
	 * Always "账户余额", whatever the fields hold.
	 */
	@Override
	public String getPayType() {
		return "账户余额";
	}
	/**
	 * Parses transactionamount. Any exception is printed and 0.0 is returned: NullPointerException
	 * for a null amount, or NumberFormatException for text such as "abc". So "12.50" gives 12.5,
	 * while null or "abc" gives 0.0.
	 */
	@Override
	public Double getOrderAmount() {
		Double value=0.0;
		try {
			value=Double.parseDouble(getTransactionamount());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
	/**
	 * Passes the raw amount string straight to WalletUtils.formatAmount and appends "元"; it does
	 * not go through getOrderAmount.
	 */
	@Override
	public String getOrderAmountString() {
		return WalletUtils.formatAmount(getTransactionamount())+"元";
	}
	
	/**
	 * Static, so one parser is shared by every instance. Its override copies each of the 27 JSON
	 * keys into a new entity, and the keys are named exactly like the fields, including the
	 * camel-case paging keys. Every non-static field is set here.
	 */
	private static EntityParseUtil<BillOrderDetailEntity> entityEntityParseUtil=new EntityParseUtil<BillOrderDetailEntity>(){

		@Override
		public BillOrderDetailEntity parseJsonObject(JSONObject json) {
			BillOrderDetailEntity e=new BillOrderDetailEntity();
			e.setUpdatedate(TFWallet.getInstance().getCompatConfig().getJsonString(json, "updatedate"));
			e.setTransactiontype(TFWallet.getInstance().getCompatConfig().getJsonString(json, "transactiontype"));
			e.setTransactionsite(TFWallet.getInstance().getCompatConfig().getJsonString(json, "transactionsite"));
			e.setTransactiondate(TFWallet.getInstance().getCompatConfig().getJsonString(json, "transactiondate"));
			e.setTransactionamount(TFWallet.getInstance().getCompatConfig().getJsonString(json, "transactionamount"));
			e.setTopartyid(TFWallet.getInstance().getCompatConfig().getJsonString(json, "topartyid"));
			e.setToaccountnumber(TFWallet.getInstance().getCompatConfig().getJsonString(json, "toaccountnumber"));
			e.setStatus(TFWallet.getInstance().getCompatConfig().getJsonString(json, "status"));
			e.setResult(TFWallet.getInstance().getCompatConfig().getJsonString(json, "result"));
			e.setRealamount(TFWallet.getInstance().getCompatConfig().getJsonString(json, "realamount"));
			e.setPageNo(TFWallet.getInstance().getCompatConfig().getJsonString(json, "pageNo"));
			e.setPageSize(TFWallet.getInstance().getCompatConfig().getJsonString(json, "pageSize"));
			e.setPageCount(TFWallet.getInstance().getCompatConfig().getJsonString(json, "pageCount"));
			e.setOffset(TFWallet.getInstance().getCompatConfig().getJsonString(json, "offset"));
			e.setMerchantname(TFWallet.getInstance().getCompatConfig().getJsonString(json, "merchantname"));
			e.setKind(TFWallet.getInstance().getCompatConfig().getJsonString(json, "kind"));
			e.setInputdate(TFWallet.getInstance().getCompatConfig().getJsonString(json, "inputdate"));
			e.setFrompartyid(TFWallet.getInstance().getCompatConfig().getJsonString(json, "frompartyid"));
			e.setFromaccountnumber(TFWallet.getInstance().getCompatConfig().getJsonString(json, "fromaccountnumber"));
			e.setFacilityname(TFWallet.getInstance().getCompatConfig().getJsonString(json, "facilityname"));
			e.setDescription(TFWallet.getInstance().getCompatConfig().getJsonString(json, "description"));
			e.setDataCount(TFWallet.getInstance().getCompatConfig().getJsonString(json, "dataCount"));
			e.setBusinessrecordnumber(TFWallet.getInstance().getCompatConfig().getJsonString(json, "businessrecordnumber"));
			e.setBusinessnumber(TFWallet.getInstance().getCompatConfig().getJsonString(json, "businessnumber"));
			e.setBillorderid(TFWallet.getInstance().getCompatConfig().getJsonString(json, "billorderid"));
			e.setBackurl(TFWallet.getInstance().getCompatConfig().getJsonString(json, "backurl"));
			e.setAppid(TFWallet.getInstance().getCompatConfig().getJsonString(json, "appid"));
			return e;
		}
		
	};

	/**
	 * Returns the new entity built by the shared parser and leaves the receiver unchanged, so
	 * callers must use the return value.
	 */
	@Override
	public Object parseJsonObject(String json, String extra) {
		return entityEntityParseUtil.parseJsonObject(json, extra);
	}
	/**
	 * Delegates to the shared helper's array parsing. The result is typed Object here, so callers
	 * must cast it to the type they expect.
	 */
	@Override
	public Object parseJsonArray(String json) {
		return entityEntityParseUtil.parseJsonArray(json);
	}
}
