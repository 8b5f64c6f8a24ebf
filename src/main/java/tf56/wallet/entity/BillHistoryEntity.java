/*
 * Holds one wallet bill-history record as raw strings read from JSON, and turns it into display
 * text for a bill list through the BillAdapter.BillItem methods. The parser field builds a new
 * record from each JSON object. The null-safe getters feed getBillCount, getBillType, getBillTime
 * and getBillStatus, and getWithdrawStatus expands a withdrawal into three BillDetailStatusEntity
 * steps. Several getters return "" for null so that later equals and contains calls can run on the
 * result directly.
 */
package tf56.wallet.entity;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import tf56.wallet.adapter.BillAdapter;
import tf56.wallet.api.TFWallet;
import tf56.wallet.api.WalletUtils;
import tf56.wallet.compat.json.JsonParsable;
import tf56.wallet.compat.utils.EntityParseUtil;
import tf56.wallet.entity.BillDetailStatusEntity.Status;

public class BillHistoryEntity implements Serializable, BillAdapter.BillItem,JsonParsable {
	private String businessnumber;
	private String inputdate;// 交易时间
	private String businesstype;
	private String accountnumber;
	private String businessrecordnumber;
	private String bankaccountnumber;// 提现银行的卡号
	private String cashflow;// 'in'或者'out',充值进，消费出
	private String description;
	private String finaldate;
	private String transactiontype;
	private String transactionamount;// 交易金额
	private String realname;// 付款人名字
	private String status;// 成功，失败
	private String paytype;// 充值方式

	private String torealname;
	private String frompartyid; // 转帐方
	private String fromaccountnumber;
	private String partyid;// 收款方
	private String exteriorshow;
	private String bankname;
	private String channelname;// 银行名字


	/**
	 * Per-instance parser. Its override reads each listed key through TFWallet's compat config
	 * into a brand-new BillHistoryEntity, so parsing through an existing object never changes that
	 * object's own fields. Every field declared above is set here.
	 */
	EntityParseUtil<BillHistoryEntity> entityEntityParseUtil = new EntityParseUtil<BillHistoryEntity>() {
		@Override
		public BillHistoryEntity parseJsonObject(JSONObject json) {
			BillHistoryEntity e = new BillHistoryEntity();
			e.setBusinessnumber(TFWallet.getInstance().getCompatConfig().getJsonString(json, "businessnumber"));
			e.setInputdate(TFWallet.getInstance().getCompatConfig().getJsonString(json, "inputdate"));
			e.setBusinesstype(TFWallet.getInstance().getCompatConfig().getJsonString(json, "businesstype"));
			e.setAccountnumber(TFWallet.getInstance().getCompatConfig().getJsonString(json, "accountnumber"));
			e.setBusinessrecordnumber(TFWallet.getInstance().getCompatConfig().getJsonString(json, "businessrecordnumber"));
			e.setCashflow(TFWallet.getInstance().getCompatConfig().getJsonString(json, "cashflow"));
			e.setDescription(TFWallet.getInstance().getCompatConfig().getJsonString(json, "description"));
			e.setFinaldate(TFWallet.getInstance().getCompatConfig().getJsonString(json, "finaldate"));
			e.setTransactiontype(TFWallet.getInstance().getCompatConfig().getJsonString(json, "transactiontype"));
			e.setTransactionamount(TFWallet.getInstance().getCompatConfig().getJsonString(json, "transactionamount"));
			e.setStatus(TFWallet.getInstance().getCompatConfig().getJsonString(json, "status"));
			e.setRealname(TFWallet.getInstance().getCompatConfig().getJsonString(json, "realname"));
			e.setPaytype(TFWallet.getInstance().getCompatConfig().getJsonString(json, "paytype"));
			e.setTorealname(TFWallet.getInstance().getCompatConfig().getJsonString(json, "torealname"));
			e.setFrompartyid(TFWallet.getInstance().getCompatConfig().getJsonString(json, "frompartyid"));
			e.setFromaccountnumber(TFWallet.getInstance().getCompatConfig().getJsonString(json, "fromaccountnumber"));
			e.setPartyid(TFWallet.getInstance().getCompatConfig().getJsonString(json, "partyid"));
			e.setBankname(TFWallet.getInstance().getCompatConfig().getJsonString(json, "bankname"));
			e.setExteriorshow(TFWallet.getInstance().getCompatConfig().getJsonString(json, "exteriorshow"));
			e.setBankaccountnumber(TFWallet.getInstance().getCompatConfig().getJsonString(json, "bankaccountnumber"));
			e.setChannelname(TFWallet.getInstance().getCompatConfig().getJsonString(json, "channelname"));
			return e;
		}
	};
	/**
	 * Maps the stored channel code to a short label: "UNIONPAY001" gives "银联" and "ICBC301" gives
	 * "工行". Null, empty or any other code gives "", so the raw code is never returned.
	 */
	public String getChannelname() {
		return channelname==null||channelname.equals("")?"":channelname.equals("UNIONPAY001")?"银联":channelname.equals("ICBC301")?"工行":"";
	}
	public void setChannelname(String channelname) {
		this.channelname = channelname;
	}

	public String getBankname() {
		return bankname!=null?bankname:"";
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public String getBankaccountnumber() {
		return bankaccountnumber!=null?bankaccountnumber:"";
	}

	public void setBankaccountnumber(String bankaccountnumber) {
		this.bankaccountnumber = bankaccountnumber;
	}

	public String getExteriorshow() {
		return exteriorshow;
	}

	public void setExteriorshow(String exteriorshow) {
		this.exteriorshow = exteriorshow;
	}

	public String getFromaccountnumber() {
		return fromaccountnumber;
	}

	public void setFromaccountnumber(String fromaccountnumber) {
		this.fromaccountnumber = fromaccountnumber;
	}

	public String getFrompartyid() {
		return frompartyid;
	}

	public void setFrompartyid(String frompartyid) {
		this.frompartyid = frompartyid;
	}

	/**
	 * Returns "" for null so that getBillStatus and getWithdrawStatus can call contains without a
	 * null check.
	 */
	public String getStatus() {
		return status!=null?status:"";
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getInputdate() {
		return inputdate;
	}

	public void setInputdate(String inputdate) {
		this.inputdate = inputdate;
	}

	public String getBusinesstype() {
		return businesstype;
	}

	public void setBusinesstype(String businesstype) {
		this.businesstype = businesstype;
	}

	public String getTransactiontype() {
		return transactiontype;
	}

	public void setTransactiontype(String transactiontype) {
		this.transactiontype = transactiontype;
	}

	public String getTransactionamount() {
		return transactionamount;
	}

	public void setTransactionamount(String transactionamount) {
		this.transactionamount = transactionamount;
	}

	public String getBusinessnumber() {
		return businessnumber!=null?businessnumber:"";
	}

	public void setBusinessnumber(String businessnumber) {
		this.businessnumber = businessnumber;
	}

	/**
	 * Returns "" for null; getBillCount compares this value with "in" and "out" to pick the sign.
	 */
	public String getCashflow() {
		return cashflow!=null?cashflow:"";
	}

	public void setCashflow(String cashflow) {
		this.cashflow = cashflow;
	}

	public String getTorealname() {
		return torealname;
	}

	public void setTorealname(String torealname) {
		this.torealname = torealname;
	}

	/**
	 * A null or empty description is shown as "无", so callers never get an empty description.
	 */
	public String getDescription() {
		return description!=null&&!description.equals("")?description:"无";
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPaytype() {
		return paytype;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public String getAccountnumber() {
		return accountnumber;
	}

	public void setAccountnumber(String accountnumber) {
		this.accountnumber = accountnumber;
	}

	public String getRealname() {
		return realname!=null?realname:"";
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getBusinessrecordnumber() {
		return businessrecordnumber;
	}

	public void setBusinessrecordnumber(String businessrecordnumber) {
		this.businessrecordnumber = businessrecordnumber;
	}

	public String getFinaldate() {
		return finaldate!=null?finaldate:"";
	}

	public void setFinaldate(String finaldate) {
		this.finaldate = finaldate;
	}

	public String getPartyid() {
		return partyid;
	}

	public void setPartyid(String partyid) {
		this.partyid = partyid;
	}

	@Override
	public Object parseJsonObject(String json, String extra) {
		return entityEntityParseUtil.parseJsonObject(json, extra);
	}

	@Override
	public Object parseJsonArray(String json) {
		return entityEntityParseUtil.parseJsonArray(json);
	}

	/**
	 * Builds the amount line in three parts. The sign comes from cashflow: "in" gives "+", "out"
	 * gives "-", and anything else gives no sign. Next comes WalletUtils.formatAmount of the raw
	 * amount, then a "(退款详情)" suffix when transactiontype is "退票". For example, cashflow "out"
	 * with type "退票" yields "-", the formatted amount and "(退款详情)". transactiontype must be set
	 * here, since equals is called on it directly.
	 */
	@Override
	public String getBillCount() {
		String opreation="";
		if(getTransactiontype().equals("退票")){
			opreation="(退款详情)";
		}
		return (getCashflow().equals("in") ? "+" : getCashflow().equals("out") ? "-" : "") + WalletUtils.formatAmount(getTransactionamount())+opreation;
	}

	/**
	 * Withdrawals, as decided by hasBillStatus, show "提现". A "消费" record with a non-empty
	 * businesstype shows that business type instead, so type "消费" with businesstype "X" shows "X".
	 * Every other record shows its transactiontype.
	 */
	@Override
	public String getBillType() {
		if(hasBillStatus()){
			return "提现";
		}
		return getTransactiontype().equals("消费") && getBusinesstype() != null && !getBusinesstype().equals("") ? getBusinesstype() : getTransactiontype();
	}

	/**
	 * Prefers finaldate when it is non-empty and falls back to inputdate otherwise.
	 */
	@Override
	public String getBillTime() {
		String input;
		if (getFinaldate() != null && !getFinaldate().equals("")) {
			input = getFinaldate();
		} else {
			input = getInputdate();
		}
		// getWithdrawStatus parses the same pattern. DateFormat.parse reads from the start of the
		// text, so any characters after the minutes are ignored. If parsing fails, the raw date
		// string is returned as it is instead of a relative date.
		SimpleDateFormat sdfI = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			input = WalletUtils.formatRelativeDate(sdfI.parse(input));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return input;
	}

	@Override
	public String getBillName() {
		return getRealname() != null ? getRealname() : "";
	}

	@Override
	public String getBillPartyId() {
		return "";
	}

	/**
	 * Only statuses containing "失败" are shown, wrapped in parentheses, so "失败" becomes "(失败)". A
	 * success or any other status shows nothing.
	 */
	@Override
	public String getBillStatus() {
		String s=getStatus();
		if(s!=null&&s.contains("失败")){
			return "("+s+")";
		}
		return "";
	}

	/**
	 * True only when transactiontype is "提现"; getBillType checks this before anything else.
	 */
	public boolean hasBillStatus() {
		return getTransactiontype()!=null&&getTransactiontype().equals("提现");
	}
	// three withdrawal steps: paid, bank processing, arrived
	public List<BillDetailStatusEntity> getWithdrawStatus(){
		// The first step is always marked done and timed from inputdate. If inputdate cannot be
		// parsed, d1 keeps its initial value, which is the current time.
		List<BillDetailStatusEntity> list = new ArrayList<BillDetailStatusEntity>();
		BillDetailStatusEntity e1 = new BillDetailStatusEntity();
		e1.setBillStatus(Status.STATUS_Done);
		Date d1=new Date();
		try {
			d1=new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(getInputdate());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		e1.setStatusString("付款成功");
		e1.setBillTimeString(WalletUtils.formatDateTime(d1));
		list.add(e1);
		BillDetailStatusEntity e2 = new BillDetailStatusEntity();
		// "成功" is checked before "失败", so a status containing both counts as success. Any other
		// status leaves the bank step in progress.
		if(getStatus().contains("成功")){
			e2.setBillStatus(Status.STATUS_Done);
		}else if(getStatus().contains("失败")){
			e2.setBillStatus(Status.STATUS_Failed);
		}else{
			e2.setBillStatus(Status.STATUS_Doing);
		}
		e2.setStatusString("银行处理中");
		Date d2=new Date();
		try {
			d2=new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(getInputdate());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The bank-processing step always carries an empty time string.
		e2.setBillTimeString("");
		list.add(e2);
		BillDetailStatusEntity e3 = new BillDetailStatusEntity();
		// Success and failure each get their own label and state here. A pending record gets
		// STATUS_None but still carries the "到账成功" label.
		if(getStatus().contains("成功")){
			e3.setBillStatus(Status.STATUS_Done);
			e3.setStatusString("到账成功");
		}else if(getStatus().contains("失败")){
			e3.setBillStatus(Status.STATUS_Failed);
			e3.setStatusString("到账失败");
		}else{
			e3.setBillStatus(Status.STATUS_None);
			e3.setStatusString("到账成功");
		}
		// d3 starts as null so that a missing time can be detected. getFinaldate returns "" for
		// null, parsing "" throws ParseException, and in that case the arrival step gets an empty
		// time string.
		Date d3=null;
		try {
			d3=new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(getFinaldate());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Only finished records, success or failure, show the arrival time. Pending ones show ""
		// even when finaldate parses.
		if(getStatus().contains("成功")){
			e3.setBillTimeString(d3!=null?WalletUtils.formatDateTime(d3):"");
		}else if(getStatus().contains("失败")){
			e3.setBillTimeString(d3!=null?WalletUtils.formatDateTime(d3):"");
		}else{
			e3.setBillTimeString("");
		}
		list.add(e3);
		
		
		return list;
	}

}
