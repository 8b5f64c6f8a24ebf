/*
 * Holds one wallet bill as a set of string fields and turns them into display text for the bill
 * list, the bill detail page and the party-account list. A static EntityParseUtil subclass builds
 * instances from JSON by copying each key through the TFWallet compat config into the matching
 * setter, and parseJsonObject and parseJsonArray delegate to it. The display methods derive a sign
 * from cashflow, format amounts and times through WalletUtils, and switch to bank details whenever
 * a WithdrawEntity has been attached. The counterparty methods compare the bill's party ids with
 * the logged-in user's party id from WalletEntity, so a login result must exist before they are
 * called.
 */
package tf56.wallet.entity;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import tf56.wallet.adapter.BillAdapter;
import tf56.wallet.adapter.PartyAccountAdapter;
import tf56.wallet.api.TFWallet;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.api.WalletUtils;
import tf56.wallet.compat.json.JsonParsable;
import tf56.wallet.compat.utils.EntityParseUtil;
import tf56.wallet.contract.BillDetailStatusProvider;
import tf56.wallet.contract.BillDetailTop;
import tf56.wallet.contract.BillInfo;

public class BillEntity implements Serializable, PartyAccountAdapter.AccountItem, BillAdapter.BillItem,
		BillInfo, JsonParsable {
	private static final long serialVersionUID = 1L;

	/**
	 * Only the JSONObject overload is overridden here; the string and array entry points inherited
	 * from EntityParseUtil are what parseJsonObject and parseJsonArray at the end of the class
	 * call, and each JSON object they handle comes through this method.
	 */
	private static EntityParseUtil<BillEntity> entityEntityParseUtil = new EntityParseUtil<BillEntity>() {
		@Override
		public BillEntity parseJsonObject(JSONObject jsonObject) {
			// Every key below goes through the same getStringValue lookup, so whatever it returns
			// for an absent key, possibly null, replaces the "" defaults that some fields declare.
			BillEntity bill = new BillEntity();
			bill.setRefundamount(TFWallet
					.getInstance()
					.getCompatConfig()
					.getStringValue(jsonObject, "refundamount"));
			bill.setCashflow(TFWallet
					.getInstance()
					.getCompatConfig()
					.getStringValue(jsonObject, "cashflow"));
			bill.setMerchantname(TFWallet
					.getInstance()
					.getCompatConfig()
					.getStringValue(jsonObject, "merchantname"));
			bill.setUpdatedate(TFWallet
					.getInstance()
					.getCompatConfig()
					.getStringValue(jsonObject, "updatedate"));
			bill.setInputman(TFWallet
					.getInstance()
					.getCompatConfig()
					.getStringValue(jsonObject, "inputman"));
			bill.setTransactionnumber(TFWallet
					.getInstance()
					.getCompatConfig()
					.getStringValue(jsonObject, "transactionnumber"));
			bill.setBusinessrecordnumber(TFWallet
					.getInstance()
					.getCompatConfig()
					.getStringValue(jsonObject, "businessrecordnumber"));
			bill.setToaccountnumber(TFWallet
					.getInstance()
					.getCompatConfig()
					.getStringValue(jsonObject, "toaccountnumber"));
			bill.setFromrealname(TFWallet
					.getInstance()
					.getCompatConfig()
					.getStringValue(jsonObject, "fromrealname"));
			bill.setBillamount(TFWallet
					.getInstance()
					.getCompatConfig()
					.getStringValue(jsonObject, "billamount"));
			bill.setBillid(TFWallet
					.getInstance()
					.getCompatConfig()
					.getStringValue(jsonObject, "billid"));
			bill.setBusinesstype(TFWallet
					.getInstance()
					.getCompatConfig()
					.getStringValue(jsonObject, "businesstype"));
			bill.setInputdate(TFWallet
					.getInstance()
					.getCompatConfig()
					.getStringValue(jsonObject, "inputdate"));
			bill.setStatus(TFWallet
					.getInstance()
					.getCompatConfig()
					.getStringValue(jsonObject, "status"));
			bill.setMerchantaccountnumber(TFWallet
					.getInstance()
					.getCompatConfig()
					.getStringValue(jsonObject, "merchantaccountnumber"));
			bill.setBackurl(TFWallet
					.getInstance()
					.getCompatConfig()
					.getStringValue(jsonObject, "backurl"));
			bill.setTransactionsite(TFWallet
					.getInstance()
					.getCompatConfig()
					.getStringValue(jsonObject, "transactionsite"));
			bill.setDescription(TFWallet
					.getInstance()
					.getCompatConfig()
					.getStringValue(jsonObject, "description"));
			bill.setTransactiondate(TFWallet
					.getInstance()
					.getCompatConfig()
					.getStringValue(jsonObject, "transactiondate"));
			bill.setTopartyid(TFWallet
					.getInstance()
					.getCompatConfig()
					.getStringValue(jsonObject, "topartyid"));
			bill.setKind(TFWallet
					.getInstance()
					.getCompatConfig()
					.getStringValue(jsonObject, "kind"));
			bill.setBusinessnumber(TFWallet
					.getInstance()
					.getCompatConfig()
					.getStringValue(jsonObject, "businessnumber"));
			bill.setTransactionamount(TFWallet
					.getInstance()
					.getCompatConfig()
					.getStringValue(jsonObject, "transactionamount"));
			bill.setAppid(TFWallet
					.getInstance()
					.getCompatConfig()
					.getStringValue(jsonObject, "appid"));
			bill.setTransactiontype(TFWallet
					.getInstance()
					.getCompatConfig()
					.getStringValue(jsonObject, "transactiontype"));
			bill.setFacilityname(TFWallet
					.getInstance()
					.getCompatConfig()
					.getStringValue(jsonObject, "facilityname"));
			bill.setFrompartyid(TFWallet
					.getInstance()
					.getCompatConfig()
					.getStringValue(jsonObject, "frompartyid"));
			bill.setFromaccountnumber(TFWallet
					.getInstance()
					.getCompatConfig()
					.getStringValue(jsonObject, "fromaccountnumber"));
			bill.setChannelname(TFWallet
					.getInstance()
					.getCompatConfig()
					.getStringValue(jsonObject, "channelname"));
			bill.setMonthcount(TFWallet
					.getInstance()
					.getCompatConfig()
					.getStringValue(jsonObject, "monthcount"));
			// The WithdrawEntity is never filled from JSON here; the caller must set it separately
			// to get the withdrawal variants of the detail methods.
			bill.setExteriorshow(TFWallet
					.getInstance()
					.getCompatConfig()
					.getStringValue(jsonObject, "exteriorshow"));
			return bill;
		}
	};
	/**
	 * 单据的月统计总数
	 */
	private String monthcount = "";
	/**
	 * 服务支付通道
	 */
	private String channelname;

	/**
	 * 对外显示状态
	 */
	private String exteriorshow = "";

	public String getMonthcount() {
		return monthcount;
	}

	public void setMonthcount(String monthcount) {
		this.monthcount = monthcount;
	}

	public String getChannelname() {
		return channelname;
	}

	public void setChannelname(String channelname) {
		this.channelname = channelname;
	}

	public String getExteriorshow() {
		return exteriorshow;
	}

	public void setExteriorshow(String exteriorshow) {
		this.exteriorshow = exteriorshow;
	}

	/** 金额 */
	private String transactionamount;
	private String transactionsite;
	/** 金额正负方向 */
	private String cashflow = "";
	/** 退款金额 */
	private String refundamount = "";

	/**
	 * Null is turned into "" so that the equals checks on cashflow in getBillCount,
	 * getBillDetailTopAmount and getBillBackCount never throw.
	 */
	public String getCashflow() {
		return cashflow != null ? cashflow : "";
	}

	public void setCashflow(String cashflow) {
		this.cashflow = cashflow;
	}

	public String getRefundamount() {
		return refundamount;
	}

	public void setRefundamount(String refundamount) {
		this.refundamount = refundamount;
	}

	/**
	 * When this is non-null the bill is shown as a withdrawal: getBillDetailTopStatus,
	 * getBillDetailTopName, getBillTo and getBillMemo read from it instead of from this entity.
	 */
	private WithdrawEntity withdrawEntity;

	public WithdrawEntity getWithdrawEntity() {
		return withdrawEntity;
	}

	public void setWithdrawEntity(WithdrawEntity withdrawEntity) {
		this.withdrawEntity = withdrawEntity;
	}

	// 交易号
	private String businessnumber;

	public String getBusinessnumber() {
		return businessnumber;
	}

	public void setBusinessnumber(String businessnumber) {
		this.businessnumber = businessnumber;
	}

	// 交易记录表号
	private String businessrecordnumber;

	public String getBusinessrecordnumber() {
		return businessrecordnumber;
	}

	public void setBusinessrecordnumber(String businessrecordnumber) {
		this.businessrecordnumber = businessrecordnumber;
	}

	// 业务类型
	private String businesstype;

	public String getBusinesstype() {
		return businesstype;
	}

	public void setBusinesstype(String businesstype) {
		this.businesstype = businesstype;
	}

	// 描述
	private String description;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	// 付款账号
	private String fromaccountnumber;

	public String getFromaccountnumber() {
		return fromaccountnumber;
	}

	public void setFromaccountnumber(String fromaccountnumber) {
		this.fromaccountnumber = fromaccountnumber;
	}

	// 付款方id
	private String frompartyid;

	public String getFrompartyid() {
		return frompartyid;
	}

	public void setFrompartyid(String frompartyid) {
		this.frompartyid = frompartyid;
	}

	// 输入时间
	private String inputdate;

	public String getInputdate() {
		return inputdate;
	}

	public void setInputdate(String inputdate) {
		this.inputdate = inputdate;
	}

	// 账单状态
	private String status;

	/**
	 * Because null comes back as "", callers' null checks on getStatus always pass, and
	 * String.contains(getStatus()) is true for any text when no status was set.
	 */
	public String getStatus() {
		return status != null ? status : "";
	}

	public void setStatus(String status) {
		this.status = status;
	}

	// 收款账号
	private String toaccountnumber;

	/**
	 * The "" fallback lets getBillPartyId, getAccountNumber and getaccountNumberHide call
	 * equals("") on the payee fields without a null check.
	 */
	public String getToaccountnumber() {
		return toaccountnumber != null ? toaccountnumber : "";
	}

	public void setToaccountnumber(String toaccountnumber) {
		this.toaccountnumber = toaccountnumber;
	}

	// 收款id
	private String topartyid;

	public String getTopartyid() {
		return topartyid != null ? topartyid : "";
	}

	public void setTopartyid(String topartyid) {
		this.topartyid = topartyid;
	}

	public String getTransactionamount() {
		return transactionamount;
	}

	public void setTransactionamount(String transactionamount) {
		this.transactionamount = transactionamount;
	}

	// 交易时间
	private String transactiondate;

	public String getTransactiondate() {
		return transactiondate;
	}

	public void setTransactiondate(String transactiondate) {
		this.transactiondate = transactiondate;
	}

	// 交易地点
	public String getTransactionsite() {
		return transactionsite;
	}

	public void setTransactionsite(String transactionsite) {
		this.transactionsite = transactionsite;
	}

	// 交易类型
	String transactiontype;

	public String getTransactiontype() {
		return transactiontype;
	}

	public void setTransactiontype(String transactiontype) {
		this.transactiontype = transactiontype;
	}

	// 设备名称
	private String facilityname;

	public String getFacilityname() {
		return facilityname;
	}

	public void setFacilityname(String facilityname) {
		this.facilityname = facilityname;
	}

	// 应用程序ID
	private String appid;

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	// 类型
	private String kind;

	public String getKind() {
		return kind;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	// 通知URL
	private String backurl;

	public String getBackurl() {
		return backurl;
	}

	public void setBackurl(String backurl) {
		this.backurl = backurl;
	}

	// 商户账号
	private String merchantaccountnumber;

	public String getMerchantaccountnumber() {
		return merchantaccountnumber;
	}

	public void setMerchantaccountnumber(String merchantaccountnumber) {
		this.merchantaccountnumber = merchantaccountnumber;
	}

	/**
	 * 单据ID（billID）
	 */
	private String billid;

	public String getBillid() {
		return billid;
	}

	public void setBillid(String billid) {
		this.billid = billid;
	}

	/**
	 * 单据金额（billamount）
	 */
	private String billamount;

	public String getBillamount() {
		return billamount;
	}

	public void setBillamount(String billamount) {
		this.billamount = billamount;
	}

	// 付款方真实姓名（fromrealname）
	private String fromrealname;

	public String getFromrealname() {
		return fromrealname;
	}

	public void setFromrealname(String fromrealname) {
		this.fromrealname = fromrealname;
	}

	// 交易流水号
	private String transactionnumber;

	public String getTransactionnumber() {
		return transactionnumber;
	}

	public void setTransactionnumber(String transactionnumber) {
		this.transactionnumber = transactionnumber;
	}

	// 输入人
	private String inputman;

	public String getInputman() {
		return inputman;
	}

	public void setInputman(String inputman) {
		this.inputman = inputman;
	}

	// 更新时间
	private String updatedate;

	public String getUpdatedate() {
		return updatedate;
	}

	public void setUpdatedate(String updatedate) {
		this.updatedate = updatedate;
	}

	private String merchantname;

	public String getMerchantname() {
		return merchantname;
	}

	public void setMerchantname(String merchantname) {
		this.merchantname = merchantname;
	}

	/**
	 * The list amount is a sign plus the formatted amount: cashflow "in" gives "+", "out" gives
	 * "-", while "transfer" and any other value give none. With cashflow "out" and amount "12.5",
	 * the result is "-" plus formatAmount("12.5"). A transaction type of "退票" appends "(退款详情)".
	 * The type is compared without a null check, so it is expected to be set.
	 */
	@Override
	public String getBillCount() {
		// 是否是退款单,退票有退款详情
		String refund = "";
		if (getTransactiontype().equals("退票")) {
			refund = "(退款详情)";
		}
		return (getCashflow().equals("in") ? "+" : getCashflow()
				.equals("transfer") ? "" : (getCashflow().equals("out") ? "-"
				: ""))
				+ WalletUtils.formatAmount(getTransactionamount()) + refund;
	}

	/**
	 * The title is chosen in order: a withdrawal (see hasBillStatus) gives "提现"; type "消费" with a
	 * non-empty business type gives that business type; otherwise the transaction type is used.
	 */
	@Override
	public String getBillType() {
		String sul = "";
		// 提现
		if (hasBillStatus()) {
			sul = "提现";
		}
		// 消费
		else if (getTransactiontype().equals("消费")
				&& getBusinesstype() != null && !getBusinesstype().equals("")) {
			sul = getBusinesstype();
		} else {
			// The parenthesised part is only stripped when the type contains the status. For type
			// "转账（成功）" with status "成功", the first full-width pair is cut out, giving "转账". An
			// empty status matches any type, so stripping also happens then.
			String amount = getTransactiontype();
			if (amount.contains(getStatus())) {
				if (amount.contains("（") && amount.contains("）")) {
					int beginIndex = amount.indexOf("（");
					int endIndex = amount.indexOf("）");
					// The full-width pair is removed first and then the first ASCII pair, so a
					// type holding one of each loses both.
					amount = amount.substring(0, beginIndex) + amount.substring(endIndex + 1);
				}
				if (amount.contains("(") && amount.contains(")")) {
					int beginIndex = amount.indexOf("(");
					int endIndex = amount.indexOf(")");
					amount = amount.substring(0, beginIndex) + amount.substring(endIndex + 1);
				}
			}
			sul = amount;
		}
		return sul;
	}

	/**
	 * Gives a relative time label from transactiondate; an unparsable or missing date is swallowed
	 * by the two catch blocks and yields "".
	 */
	@Override
	public String getBillTime() {

		String date = "";
		String time = getTransactiondate();
		SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date d;
		try {
			// DateFormat.parse(String) reads from the start and ignores trailing text, so a value
			// that also carries seconds still parses, and the seconds are dropped.
			d = formater.parse(time);
			date = WalletUtils.formatRelativeDate(d);
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * Starts from "交易完成" and lets later rules override it: freeze and unfreeze types show nothing,
	 * an attached withdrawal shows the withdrawal's status, and otherwise a non-empty bill status
	 * is used.
	 */
	public String getBillDetailTopStatus() {
		String topstate = "交易完成";

		if (transactiontype.equals("冻结") || (transactiontype.equals("解冻"))) {
			// 冻结、解冻不显示交易状态
			topstate = "";
		} else {
			if (getWithdrawEntity() != null) {
				topstate = getWithdrawEntity().getStatus();
			} else {
				if (getStatus() != null && !getStatus().equals("")) {
					topstate = getStatus();
				}
				if (getTransactiontype().equals("冻结")
						&& getBusinesstype().equals("网银提现")) {
					topstate = "交易处理中";
				} else if (getTransactiontype().equals("退票")) {
					topstate = "有退款";
				}
			}
		}
		return topstate;
	}

	/**
	 * Same sign rule as getBillCount, except that only "in" and "out" get a sign and no refund
	 * suffix is added.
	 */
	public String getBillDetailTopAmount() {
		String amount = ((getCashflow().equals("in") ? "+" : (getCashflow()
				.equals("out") ? "-" : "")) + WalletUtils
				.formatAmount(getTransactionamount()));
		return amount;
	}

	/**
	 * Looks up the counterparty's real name from the party id chosen by getBillPartyId, with null
	 * mapped to "". For a withdrawal the bank name replaces it, and that value is not
	 * null-guarded.
	 */
	public String getBillDetailTopName() {
		String sul = "";
		String name = "";
		String partyid = WalletEntity.getUser().getRealNameByPartyId(
				getBillPartyId());
		name = partyid;
		if (name == null) {
			name = "";
		}

		// 提现 名称为银行
		if (getWithdrawEntity() != null) {
			name = getWithdrawEntity().getBankname();
		}
		sul = name;

		return sul;

	}

	@Override
	public BillDetailTop getBillDetailTop() {
		// The detail header and status views get this entity itself rather than a copy, so later
		// changes to its fields are visible to them.
		return new BillRowDisplay(this);
	}

	@Override
	public BillDetailStatusProvider getBillDetailStatus() {
		return new BillStatusBuilder(this);
	}

	@Override
	public String getBillNo() {
		return getBusinessnumber();
	}

	/**
	 * Only withdrawals have a destination. For a bank account number "6222****1234", the digits
	 * after the last '*' are "1234", so the result is bank name + "(1234)" + a tab + the account
	 * holder's name. A number without '*' gives lastIndexOf -1, so the whole number is kept.
	 * Non-withdrawal bills return "".
	 */
	@Override
	public String getBillTo() {
		String sul = "";
		if (getWithdrawEntity() != null) {
			String bankaccountnumber = getWithdrawEntity()
					.getBankaccountnumber();
			int index = getWithdrawEntity().getBankaccountnumber().lastIndexOf(
					"*");
			String restcode = bankaccountnumber.substring(index + 1);
			sul = getWithdrawEntity().getBankname() + "("
					+ restcode + ")"+ "\t" + getWithdrawEntity().getBankrealname();
			
		}		
		return sul;
	}

	/**
	 * Takes the memo from the withdrawal when one is attached, else from this bill. The values
	 * null, "", "null" and the quoted "\"null\"" all count as having no memo and become "无".
	 */
	@Override
	public String getBillMemo() {
		String josn = "无";
		// 是否是提现类
		if (getWithdrawEntity() != null) {
			josn = getWithdrawEntity().getDescription();
			if (josn == null || josn.equals("") || josn.equals("null")
					|| josn.equals("\"null\"")) {
				josn = "无";
			}
		} else {
			josn = getDescription();
			if (josn == null || josn.equals("") || josn.equals("null")
					|| josn.equals("\"null\"")) {
				josn = "无";
			}
		}
		return josn;
	}

	/**
	 * Unlike getBillTime, this starts from the raw transactiondate, so text that fails to parse is
	 * shown unchanged instead of as "".
	 */
	@Override
	public String getBillCreateTime() {
		String createtime = "";
		String time = getTransactiondate();
		SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		createtime = time;
		Date d;
		try {
			d = formater.parse(time);
			createtime = WalletUtils.formatDateTime(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return createtime;
	}

	/**
	 * The payment method label is always "余额支付", whatever the channel, paired with the formatted
	 * transaction amount.
	 */
	@Override
	public String[] getBillDetailCount() {
		String result[] = { "余额支付",
				WalletUtils.formatAmount(getTransactionamount()) };
		return result;
	}

	/**
	 * A refund row exists only when the status contains "退款"; otherwise refund stays null and the
	 * row is {"无", ""}. A non-empty refundamount is used as given, while an empty one falls back
	 * to the formatted transaction amount.
	 */
	@Override
	public String[] getBillBackCount() {
		// 判断是否有退款(如果status包含退款,就要取transactionamount)
		String refund = null;
		if (getStatus().contains("退款")) {
			refund = getRefundamount();
			// 退款金额为空时取交易金额
			if (refund != null && refund.equals("")) {
				refund = WalletUtils.formatAmount(getTransactionamount());
			}
		}
		if (refund != null && !refund.equals("")) {
			// Since refund can only be non-null when the status contains "退款", the sign expression
			// here evaluates to "" and the refund amount is shown without a sign.
			String backcount[] = { "退款金额",
					(getStatus().contains("退款") ? "" : (getCashflow().equals(
							"in") ? "-" : (getCashflow().equals("out") ? "+"
							: ""))) + refund };
			return backcount;
		} else {
			String backcount[] = { "无", "" };
			return backcount;
		}

	}

	@Override
	public String getBillName() {
		String realname = "";
		String partyid = getBillPartyId();

		realname = WalletEntity.getUser().getRealNameByPartyId(partyid);

		return realname;
	}

	/**
	 * Picks the other side of the bill. If we are the payer and the payee is a different,
	 * non-empty id, the payee is returned. If we are the payee and the payer is a different,
	 * non-empty id, the payer is returned. In every other case, including a transfer to ourselves,
	 * our own id is returned. Example: ours "A", from "A", to "B" gives "B".
	 */
	@Override
	public String getBillPartyId() {
		// 获取自己的partyid;
		String ourPartyId = WalletEntity.getUser().getLoginResult()
				.getPartyId();
		String partyid = ourPartyId;
		if (ourPartyId.equals(getFrompartyid())
				&& !ourPartyId.equals(getTopartyid())
				&& !getTopartyid().equals("")) {
			partyid = getTopartyid();
		} else if (!ourPartyId.equals(getFrompartyid())
				&& ourPartyId.equals(getTopartyid())
				&& !getFrompartyid().equals("")) {
			partyid = getFrompartyid();
		}
		if (partyid.equals("")) {
			partyid = ourPartyId;
		}
		return partyid;
	}

	/**
	 * The status is shown in brackets only when exteriorshow is exactly "Y". With status "成功" this
	 * gives "(成功)"; otherwise the result is "".
	 */
	@Override
	public String getBillStatus() {
		String statusSul = "";

		String status = getStatus();
		if (status != null && getExteriorshow()!=null&&getExteriorshow().equals("Y")) {
			statusSul = "(" + status + ")";
		}
		return statusSul;
	}

	/**
	 * True only when both the transaction type and the business type are "提现". The status null
	 * check always passes, because getStatus never returns null.
	 */
	@Override
	public boolean hasBillStatus() {
		boolean result = false;
		if (getTransactiontype() != null && getBusinesstype() != null
				&& getStatus() != null) {
			// 提现并且状态不为空
			result = getTransactiontype().equals("提现")
					&& getBusinesstype().equals("提现");
		}
		return result;
	}

	/** 是否担保 */
	public boolean isDanbao() {
		return  false;
	}

	/** 是否为消费 */
	public boolean isConsume() {
		return false;
	}

	/**
	 * Matches by substring, so any transaction type containing "充值" counts as a deposit, and the
	 * same rule applies to "转账" in isTransfer.
	 */
	public boolean isDeposite() {
		return getTransactiontype() != null
				&& getTransactiontype().contains("充值");
	}

	/** 是否为转账 */
	public boolean isTransfer() {
		return getTransactiontype() != null
				&& getTransactiontype().contains("转账");
	}

	/** 支付渠道 */
	public String getChannelName() {
		return (getChannelname() != null && !getChannelname().equals("")) ? (getChannelname().equals("UNIONPAY001") ? "银联"
				: getChannelname().equals("ICBC301") ? "工行" : "")
				: "";
	}

	/** 支付订单号 */
	public String getPayOrderNo() {
		return (getBusinessrecordnumber() != null && !getBusinessrecordnumber()
				.equals("")) ? getBusinessrecordnumber() : "";
	}

	/** 支付原因 */
	public String getPayCause() {
		return (getDescription() != null && !getDescription().equals("")) ? getDescription()
				: "";
	}

	/**
	 * Uses the same payer and payee branching as getBillPartyId but returns account numbers. When
	 * no counterparty applies, or its account number is "", the logged-in user's own account
	 * number is used.
	 */
	@Override
	public String getAccountNumber() {
		// 获取自己的partyid;
		String ourPartyId = WalletEntity.getUser().getLoginResult()
				.getPartyId();
		String accountNumber = ourPartyId;
		if (ourPartyId.equals(getFrompartyid())
				&& !ourPartyId.equals(getTopartyid())
				&& !getTopartyid().equals("")) {
			accountNumber = getToaccountnumber();
		} else if (!ourPartyId.equals(getFrompartyid())
				&& ourPartyId.equals(getTopartyid())
				&& !getFrompartyid().equals("")) {
			accountNumber = getFromaccountnumber();
		} else {
			accountNumber = WalletEntity.getUser().getLoginResult()
					.getAccountNumber();
		}

		if (accountNumber.equals("")) {
			accountNumber = WalletEntity.getUser().getLoginResult()
					.getAccountNumber();
		}
		return accountNumber;
	}

	@Override
	public String getRealName() {
		String realname = "";
		String partyid = getBillPartyId();
		realname = WalletEntity.getUser().getRealNameByPartyId(partyid);

		return realname;
	}

	@Override
	public String getMobileNumber() {
		return "";
	}

	@Override
	public String getPartyId() {
		return getBillPartyId();
	}

	/**
	 * Picks the account exactly as getAccountNumber does, then masks it.
	 */
	@Override
	public String getaccountNumberHide() {
		// 获取自己的partyid;
		String ourPartyId = WalletEntity.getUser().getLoginResult()
				.getPartyId();
		String accountNumber = ourPartyId;
		if (ourPartyId.equals(getFrompartyid())
				&& !ourPartyId.equals(getTopartyid())
				&& !getTopartyid().equals("")) {
			accountNumber = getToaccountnumber();
		} else if (!ourPartyId.equals(getFrompartyid())
				&& ourPartyId.equals(getTopartyid())
				&& !getFrompartyid().equals("")) {
			accountNumber = getFromaccountnumber();
		} else {
			accountNumber = WalletEntity.getUser().getLoginResult()
					.getAccountNumber();
		}

		if (accountNumber.equals("")) {
			accountNumber = WalletEntity.getUser().getLoginResult()
					.getAccountNumber();
		}

		String hideaccountnumber = accountNumber;
		// Only numbers longer than 8 characters are masked, as "****" plus the last four
		// characters. For example, "6222000011112222" becomes "****2222". Shorter numbers are
		// shown in full.
		if (accountNumber.length() > 8) {
			hideaccountnumber = "****"
					+ accountNumber.substring(accountNumber.length() - 4);
		}
		return hideaccountnumber;
	}

	/**
	 * The first character is replaced by "*" when the name has at least two characters, so "张三"
	 * becomes "*三". Single-character names and null pass through unchanged.
	 */
	@Override
	public String getRealNameHide() {
		String realname = "";
		String partyid = getBillPartyId();

		realname = WalletEntity.getUser().getRealNameByPartyId(partyid);
		String newrealname = realname;
		if (realname != null && realname.length() >= 2) {
			newrealname = "*" + realname.substring(1);
		}

		return newrealname;
	}

	@Override
	public boolean isPrimary() {
		return false;
	}

	/**
	 * Both JSON entry points ignore this instance's fields and delegate to the shared static
	 * parser, which creates new BillEntity objects.
	 */
	@Override
	public Object parseJsonObject(String jsonObject, String modelName) {
		return entityEntityParseUtil.parseJsonObject(jsonObject, modelName);
	}

	@Override
	public Object parseJsonArray(String jsons) {
		return entityEntityParseUtil.parseJsonArray(jsons);
	}
}
