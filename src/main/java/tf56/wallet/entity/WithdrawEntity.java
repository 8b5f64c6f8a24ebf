/*
 * Holds one withdrawal record parsed from JSON and supplies the text a summary list row shows. A
 * shared static parser builds an entity from each JSON object but returns null for any object that
 * carries an amountcount key. The row getters build a bank label from the bank name and the digits
 * after the last mask character, a formatted amount, a relative time from inputdate, and the raw
 * status.
 */
package tf56.wallet.entity;

import org.json.JSONObject;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import tf56.wallet.adapter.SummaryAdapter;
import tf56.wallet.api.TFWallet;
import tf56.wallet.api.WalletUtils;
import tf56.wallet.compat.json.JsonParsable;
import tf56.wallet.compat.utils.EntityParseUtil;

public class WithdrawEntity implements Serializable, SummaryAdapter.SummaryItem, JsonParsable {

	private static final long serialVersionUID = 1L;
	private String partyrealname; // 交易人姓名
	private String description; // 交易描述
	private String bankrealname; // 账户实名
	private String updatedate; // 最后更新时间
	/**
	 * Starts as null, and the parser never sets it because it skips records that have this key.
	 */
	private String amountcount = null; // 累计交易额
	private String bankname; // 银行名称
	private String bankaccountnumber; // 银行卡号
	private String amount; // 交易额
	/**
	 * Returned unchanged as the row's status text, and shown by bill rows that carry a withdrawal.
	 */
	private String status; // 提现状态
	private String inputdate;
	private String partyid; // 交易人

	public String getPartyrealname() {
		return partyrealname;
	}

	public void setPartyrealname(String partyrealname) {
		this.partyrealname = partyrealname;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getBankrealname() {
		return bankrealname;
	}

	public void setBankrealname(String bankrealname) {
		this.bankrealname = bankrealname;
	}

	public String getUpdatedate() {
		return updatedate;
	}

	public void setUpdatedate(String updatedate) {
		this.updatedate = updatedate;
	}

	public String getAmountcount() {
		return amountcount;
	}

	public void setAmountcount(String amountcount) {
		this.amountcount = amountcount;
	}

	public String getBankname() {
		return bankname;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public String getBankaccountnumber() {
		return bankaccountnumber;
	}

	public void setBankaccountnumber(String bankaccountnumber) {
		this.bankaccountnumber = bankaccountnumber;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getStatus() {
		return status;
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

	public String getPartyid() {
		return partyid;
	}

	public void setPartyid(String partyid) {
		this.partyid = partyid;
	}

	@Override
	public String getTitleString() {
		String bankIdendity = "";
		try {
			// Keeps the text after the last '*', so bank name X with number ****1234 gives
			// X(1234); with no '*', lastIndexOf is -1 and the whole number is used, and a null
			// number leaves the title empty.
			String temp = getBankaccountnumber().substring(getBankaccountnumber().lastIndexOf("*") + 1);
			bankIdendity = getBankname() + "(" + temp + ")";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bankIdendity;
	}

	@Override
	public String getSumString() {
		return WalletUtils.formatAmount(getAmount());
	}

	@Override
	public String getTimeString() {
		// Defaults to now, so an inputdate not in yyyy-MM-dd HH:mm form is shown relative to the
		// current time.
		Date date = new Date();

		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			date = dateFormat.parse(getInputdate());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return WalletUtils.formatRelativeDate(date);
	}

	@Override
	public String getStatusString() {
		return getStatus();
	}

	@Override
	public Object parseJsonObject(String json, String key) {
		// Delegates to the static parser below, so this instance itself is not filled.
		return entityEntityParseUtil.parseJsonObject(json, key);
	}

	@Override
	public Object parseJsonArray(String json) {
		return entityEntityParseUtil.parseJsonArray(json);
	}
	
	/**
	 * Shared by all instances; it reads every field except amountcount by key through the compat
	 * config's getString.
	 */
	private static EntityParseUtil<WithdrawEntity> entityEntityParseUtil = new EntityParseUtil<WithdrawEntity>() {
		@Override
		public WithdrawEntity parseJsonObject(JSONObject js) {
			WithdrawEntity target = null;
			// 含amountcount的记录返回null
			if (!js.has("amountcount")) {
                target = new WithdrawEntity();
                target.setAmount(TFWallet.getInstance().getCompatConfig().getString(js, "amount"));// 交易金额
                target.setBankname(TFWallet.getInstance().getCompatConfig().getString(js, "bankname"));// 银行名称
                target.setBankaccountnumber(TFWallet.getInstance().getCompatConfig().getString(js, "bankaccountnumber"));// 银行卡号
                target.setBankrealname(TFWallet.getInstance().getCompatConfig().getString(js, "bankrealname"));// 账户实名
                target.setDescription(TFWallet.getInstance().getCompatConfig().getString(js, "description"));// 交易描述
                target.setInputdate(TFWallet.getInstance().getCompatConfig().getString(js, "inputdate"));
                target.setUpdatedate(TFWallet.getInstance().getCompatConfig().getString(js, "updatedate"));// 最后更新时间
                target.setPartyid(TFWallet.getInstance().getCompatConfig().getString(js, "partyid"));// 交易人
                target.setPartyrealname(TFWallet.getInstance().getCompatConfig().getString(js, "partyrealname"));// 交易人姓名
                target.setStatus(TFWallet.getInstance().getCompatConfig().getString(js, "status"));// 提现状态
            }
			return target;
		}
	};

}
