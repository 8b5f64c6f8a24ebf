/*
 * Models one red packet for display, filled from JSON and shown through the item interfaces of two
 * list adapters. The static parser copies 21 JSON keys into string fields of the same names
 * through the compat config's getString, and the JsonParsable methods pass raw text to it. The
 * adapter methods then derive display text: a title from the name, times from the input and
 * invalid date strings, a plus-signed amount, and used or expired flags from the status and the
 * invalid date. Voucher fields with no red-packet counterpart return empty values.
 */
package tf56.wallet.entity;

import android.text.SpannableString;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import tf56.wallet.adapter.RedpacketAdapter;
import tf56.wallet.adapter.VoucherPacketAdapter;
import tf56.wallet.api.TFWallet;
import tf56.wallet.api.WalletUtils;
import tf56.wallet.compat.json.JsonParsable;
import tf56.wallet.compat.utils.EntityParseUtil;

/**
 * 页面显示的红包信息
 */
public class RedPacketEntity implements Serializable,VoucherPacketAdapter.VoucherItem,RedpacketAdapter.RedpacketItem,JsonParsable{

	/**
	 * Fixed value, so serialized instances stay readable while the field layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Anonymous parser with no fields of its own; each call makes a new entity and sets all 21
	 * fields from the JSON keys of the same names.
	 */
	private static EntityParseUtil<RedPacketEntity> entityEntityParseUtil = new EntityParseUtil<RedPacketEntity>() {

		@Override
		public RedPacketEntity parseJsonObject(JSONObject jsonObject) {
			
			RedPacketEntity accountInfo = new RedPacketEntity();
			
			// Of the date fields, only inputdatestr and invaliddatestr feed the display methods
			// below; the other date values are only stored.
			accountInfo.setValiddatestr(TFWallet.getInstance().getCompatConfig().getString(jsonObject,"validdatestr"));
			accountInfo.setValiddate(TFWallet.getInstance().getCompatConfig().getString(jsonObject,"validdate"));
			accountInfo.setUsedatestr(TFWallet.getInstance().getCompatConfig().getString(jsonObject,"usedatestr"));
			accountInfo.setUsedate(TFWallet.getInstance().getCompatConfig().getString(jsonObject,"usedate"));
			accountInfo.setUseamount(TFWallet.getInstance().getCompatConfig().getString(jsonObject,"useamount"));
			accountInfo.setUpdatedatestr(TFWallet.getInstance().getCompatConfig().getString(jsonObject,"updatedatestr"));
			accountInfo.setUpdatedate(TFWallet.getInstance().getCompatConfig().getString(jsonObject,"updatedate"));
			accountInfo.setStatus(TFWallet.getInstance().getCompatConfig().getString(jsonObject,"status"));
			accountInfo.setType(TFWallet.getInstance().getCompatConfig().getString(jsonObject,"type"));
			accountInfo.setRedpacketpoolid(TFWallet.getInstance().getCompatConfig().getString(jsonObject,"redpacketpoolid"));
			accountInfo.setRedpacketname(TFWallet.getInstance().getCompatConfig().getString(jsonObject,"redpacketname"));
			accountInfo.setRedpacketid(TFWallet.getInstance().getCompatConfig().getString(jsonObject,"redpacketid"));
			accountInfo.setRedpacketcode(TFWallet.getInstance().getCompatConfig().getString(jsonObject,"redpacketcode"));
			accountInfo.setPartyid(TFWallet.getInstance().getCompatConfig().getString(jsonObject,"partyid"));
			accountInfo.setInvaliddatestr(TFWallet.getInstance().getCompatConfig().getString(jsonObject,"invaliddatestr"));
			accountInfo.setInvaliddate(TFWallet.getInstance().getCompatConfig().getString(jsonObject,"invaliddate"));
			accountInfo.setInputdatestr(TFWallet.getInstance().getCompatConfig().getString(jsonObject,"inputdatestr"));
			accountInfo.setInputdate(TFWallet.getInstance().getCompatConfig().getString(jsonObject,"inputdate"));
			accountInfo.setFreezeamount(TFWallet.getInstance().getCompatConfig().getString(jsonObject,"freezeamount"));
			accountInfo.setAppid(TFWallet.getInstance().getCompatConfig().getString(jsonObject,"appid"));
			accountInfo.setAmount(TFWallet.getInstance().getCompatConfig().getString(jsonObject,"amount"));
			return accountInfo;
		}
		
	};
	
	private String amount;
	
	private String appid;
	
	private String freezeamount;
	
	private String inputdate;
	
	private String inputdatestr;
	
	private String invaliddate;
	
	private String invaliddatestr;
	
	private String partyid;
	
	private String redpacketcode;
	
	private String redpacketid;
	
	private String redpacketname;
	
	private String redpacketpoolid;
	
	private String status;
	
	private String type;
	
	private String updatedate;
	
	private String updatedatestr;
	
	private String useamount;
	
	private String usedate;
	
	private String usedatestr;
	
	private String validdate;
	
	private String validdatestr;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getFreezeamount() {
		return freezeamount;
	}

	public void setFreezeamount(String freezeamount) {
		this.freezeamount = freezeamount;
	}

	public String getInputdate() {
		return inputdate;
	}

	public void setInputdate(String inputdate) {
		this.inputdate = inputdate;
	}

	public String getInputdatestr() {
		return inputdatestr;
	}

	public void setInputdatestr(String inputdatestr) {
		this.inputdatestr = inputdatestr;
	}

	public String getInvaliddate() {
		return invaliddate;
	}

	public void setInvaliddate(String invaliddate) {
		this.invaliddate = invaliddate;
	}

	public String getInvaliddatestr() {
		return invaliddatestr;
	}

	public void setInvaliddatestr(String invaliddatestr) {
		this.invaliddatestr = invaliddatestr;
	}

	public String getPartyid() {
		return partyid;
	}

	public void setPartyid(String partyid) {
		this.partyid = partyid;
	}

	public String getRedpacketcode() {
		return redpacketcode;
	}

	public void setRedpacketcode(String redpacketcode) {
		this.redpacketcode = redpacketcode;
	}

	public String getRedpacketid() {
		return redpacketid;
	}

	public void setRedpacketid(String redpacketid) {
		this.redpacketid = redpacketid;
	}

	public String getRedpacketname() {
		return redpacketname;
	}

	public void setRedpacketname(String redpacketname) {
		this.redpacketname = redpacketname;
	}

	public String getRedpacketpoolid() {
		return redpacketpoolid;
	}

	public void setRedpacketpoolid(String redpacketpoolid) {
		this.redpacketpoolid = redpacketpoolid;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUpdatedate() {
		return updatedate;
	}

	public void setUpdatedate(String updatedate) {
		this.updatedate = updatedate;
	}

	public String getUpdatedatestr() {
		return updatedatestr;
	}

	public void setUpdatedatestr(String updatedatestr) {
		this.updatedatestr = updatedatestr;
	}

	public String getUseamount() {
		return useamount;
	}

	public void setUseamount(String useamount) {
		this.useamount = useamount;
	}

	public String getUsedate() {
		return usedate;
	}

	public void setUsedate(String usedate) {
		this.usedate = usedate;
	}

	public String getUsedatestr() {
		return usedatestr;
	}

	public void setUsedatestr(String usedatestr) {
		this.usedatestr = usedatestr;
	}

	public String getValiddate() {
		return validdate;
	}

	public void setValiddate(String validdate) {
		this.validdate = validdate;
	}

	public String getValiddatestr() {
		return validdatestr;
	}

	public void setValiddatestr(String validdatestr) {
		this.validdatestr = validdatestr;
	}

	/**
	 * Both adapter interfaces show the packet name as the title, so getTitle returns the same
	 * text.
	 */
	@Override
	public String getRedpacketTitle() {
		return getRedpacketname();
	}

	@Override
	public String getRedpacketTimeStamp() {
		// Parses the input date string and reformats it, both through WalletUtils; unlike isOverd,
		// nothing here catches an exception from the parse.
		return WalletUtils.formatDateTime(WalletUtils.parseDateTime(getInputdatestr()));
	}

	@Override
	public String getRedpacketBanlance() {
		// Prefixes "+" without checking, so "5.00" shows as "+5.00"; getBalanceString below checks
		// first.
		return "+"+getAmount();
	}

	/**
	 * Voucher-only fields have no red-packet value, so these methods return empty text rather than
	 * null.
	 */
	@Override
	public String getCoupleType() {
		return "";
	}

	@Override
	public String getTitle() {
		return getRedpacketname();
	}

	@Override
	public String getTimeStamp() {
		// Shows only the day part of the invalid date, using the yyyy-MM-dd pattern. A new
		// SimpleDateFormat is made on each call, so no formatter instance is shared.
		return new SimpleDateFormat("yyyy-MM-dd").format(WalletUtils.parseDateTime(getInvaliddatestr()));
	}

	@Override
	public String getBalanceString() {
		// Adds "+" only to a non-null, non-empty amount that does not already start with it: "8"
		// becomes "+8", "+8" stays as it is, and null or "" come back unchanged.
		String amt = getAmount();
		if(amt!=null&&!amt.equals("")&&!amt.startsWith("+")){
			amt = "+"+amt;
		}
		return amt;
	}

	@Override
	public boolean isUsed() {
		// Any status lacking the literal "未使用" counts as used, an empty status included; a null
		// status throws NullPointerException.
		return !getStatus().contains("未使用");
	}

	@Override
	public boolean isOverd() {
		// Defaults to false, so an invalid date that cannot be parsed counts as not expired. The
		// catch logs and swallows any exception, including the NullPointerException that follows
		// if parseDateTime returns null.
		boolean ret = false;
		try {
			Date date = WalletUtils.parseDateTime(getInvaliddatestr());
			// Expired means the invalid date is strictly before now; a packet whose date is this
			// instant or later still counts as live.
			ret = date.before(new Date());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public String getMerchantName() {
		return "";
	}

	@Override
	public String getCoupleName() {
		return "";
	}

	@Override
	public SpannableString getCoupleLabel() {
		// Returns a new empty SpannableString on each call, so no instance is shared between
		// callers.
		return new SpannableString("");
	}

	@Override
	public String getUseRule() {
		return "";
	}

	@Override
	public String getUseLimit() {
		return "";
	}

    @Override
    public Object parseJsonObject(String jsonObject, String item) {
        // Passes the raw text and item key unchanged to the shared parser above.
        return entityEntityParseUtil.parseJsonObject(jsonObject, item);
    }

    @Override
    public Object parseJsonArray(String jsonArray) {
        // Same delegation for array text; the shape of the result is set by EntityParseUtil.
        return entityEntityParseUtil.parseJsonArray(jsonArray);
    }
	

}
