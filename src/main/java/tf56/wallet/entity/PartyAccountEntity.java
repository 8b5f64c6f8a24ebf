/*
 * Holds one party account record with personal, company and vehicle fields, all as strings, and
 * parses it from JSON. A static parser shared by all instances does the parsing. Through the
 * PartyAccountAdapter.AccountItem methods it gives a display view. That view chooses the personal
 * real name or the company's legal person from partytype and masks the account number and name for
 * showing. It always reports itself as not primary. The JsonParsable methods forward to the shared
 * parser and ignore this instance's fields.
 */
package tf56.wallet.entity;

import java.io.Serializable;

import org.json.JSONObject;

import tf56.wallet.adapter.PartyAccountAdapter;
import tf56.wallet.api.TFWallet;
import tf56.wallet.compat.json.JsonParsable;
import tf56.wallet.compat.utils.EntityParseUtil;

/**
 * The lowercase accessors map one-to-one to the JSON fields; the camel-case methods further down
 * are the AccountItem view and add null handling, name selection and masking on top of them.
 */
public class PartyAccountEntity implements Serializable,PartyAccountAdapter.AccountItem, JsonParsable {
	/**
	 * Fixed serialization id; the static parser field is not serialized because Java serialization
	 * skips static fields.
	 */
	private static final long serialVersionUID = 1L;
	/** partyId */
	private String partyid;
	/** 法人 */
	private String legalperson;
	/** 车牌号 */
	private String carplatenumber;
	/** realname */
	private String realname;
	/** carid */
	private String carid;
	/** accounttype */
	private String accounttype;
	/** accountnumber */
	private String accountnumber;
	/** certificatenumber */
	private String certificatenumber;
	/** email */
	private String email;
	/** mobilenumber */
	private String mobilenumber;
	/** partyname */
	private String partyname;
	/** carhigh */
	private String carhigh;
	/** operator */
	private String operator;
	/** tradetype */
	private String tradetype;
	/** liveaddress */
	private String liveaddress;
	/** operatorid */
	private String operatorid;
	/** cardnumber */
	private String cardnumber;
	/** carwidth */
	private String carwidth;
	/** partytype */
	private String partytype;
	/** status */
	private String status;
	/** careffectivelength */
	private String careffectivelength;
	/**   挂车车牌号 */
	private String trailerid;

	public String getLegalperson() {
		return legalperson;
	}

	public void setLegalperson(String legalperson) {
		this.legalperson = legalperson;
	}

	public String getTrailerid() {
		return trailerid;
	}

	public void setTrailerid(String trailerid) {
		this.trailerid = trailerid;
	}

	public String getCareffectivelength() {
		return careffectivelength;
	}

	public void setCareffectivelength(String careffectivelength) {
		this.careffectivelength = careffectivelength;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPartytype() {
		return partytype;
	}

	public void setPartytype(String partytype) {
		this.partytype = partytype;
	}

	public String getCarwidth() {
		return carwidth;
	}

	public void setCarwidth(String carwidth) {
		this.carwidth = carwidth;
	}

	public String getCardnumber() {
		return cardnumber;
	}

	public void setCardnumber(String cardnumber) {
		this.cardnumber = cardnumber;
	}

	public String getOperatorid() {
		return operatorid;
	}

	public void setOperatorid(String operatorid) {
		this.operatorid = operatorid;
	}

	public String getLiveaddress() {
		return liveaddress;
	}

	public void setLiveaddress(String liveaddress) {
		this.liveaddress = liveaddress;
	}

	public String getTradetype() {
		return tradetype;
	}

	public void setTradetype(String tradetype) {
		this.tradetype = tradetype;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getCarhigh() {
		return carhigh;
	}

	public void setCarhigh(String carhigh) {
		this.carhigh = carhigh;
	}

	public String getPartyname() {
		return partyname;
	}

	public void setPartyname(String partyname) {
		this.partyname = partyname;
	}

	public String getMobilenumber() {
		return mobilenumber;
	}

	public void setMobilenumber(String mobilenumber) {
		this.mobilenumber = mobilenumber;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCertificatenumber() {
		return certificatenumber;
	}

	public void setCertificatenumber(String certificatenumber) {
		this.certificatenumber = certificatenumber;
	}

	public String getAccountnumber() {
		return accountnumber;
	}

	public void setAccountnumber(String accountnumber) {
		this.accountnumber = accountnumber;
	}

	public String getAccounttype() {
		return accounttype;
	}

	public void setAccounttype(String accounttype) {
		this.accounttype = accounttype;
	}

	public String getCarid() {
		return carid;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getCarplatenumber() {
		return carplatenumber;
	}

	public void setCarplatenumber(String carplateNumber) {
		this.carplatenumber = carplateNumber;
	}

	public String getPartyid() {
		return partyid;
	}

	public void setPartyid(String partyid) {
		this.partyid = partyid;
	}

	/**
	 * Built once at class load and shared by every instance; each call creates a new entity and
	 * fills all 22 fields from the JSON key of the same name.
	 */
	private static EntityParseUtil<PartyAccountEntity> entityEntityParseUtil = new EntityParseUtil<PartyAccountEntity>() {
		@Override
		public PartyAccountEntity parseJsonObject(JSONObject jsonObject) {
			PartyAccountEntity result = new PartyAccountEntity();
			result.setPartyid(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "partyid"));
			result.setLegalperson(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "legalperson"));
			result.setCarplatenumber(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "carplatenumber"));
			result.setRealname(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "realname"));
			result.setCarid(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "carid"));
			result.setAccounttype(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "accounttype"));
			result.setAccountnumber(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "accountnumber"));
			result.setCertificatenumber(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "certificatenumber"));
			result.setEmail(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "email"));
			result.setMobilenumber(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "mobilenumber"));
			result.setPartyname(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "partyname"));
			result.setCarhigh(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "carhigh"));
			result.setOperator(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "operator" ));
			result.setTradetype(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "tradetype" ));
			result.setLiveaddress(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "liveaddress"));
			result.setOperatorid(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "operatorid"));
			result.setCardnumber(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "cardnumber"));
			result.setCarwidth(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "carwidth"));
			result.setPartytype(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "partytype"));
			result.setStatus(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "status"));
			result.setCareffectivelength(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "careffectivelength"));
			result.setTrailerid(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "trailerid"));
			return result;
		}
	};

	/**
	 * Turns a null account number into "", so the masking method and any caller can use the result
	 * without a null check.
	 */
	@Override
	public String getAccountNumber() {
		return getAccountnumber() != null ? getAccountnumber() : "";
	}

	/**
	 * Picks the name by partytype: "个人" gives realname, or "" if that is null, while "企业" gives
	 * legalperson as stored, null included; any other partytype gives "".
	 */
	@Override
	public String getRealName() {
		String realName = "";
		// getPartytype() is dereferenced directly, so partytype must be non-null before this is
		// called, for example after parsing a record that carries a partytype key.
		if (getPartytype().equals("个人")) {
			if (getRealname() != null)
				realName = getRealname();
		} else if (getPartytype().equals("企业")) {
			realName = getLegalperson();
		}
		return realName;
	}

	/**
	 * Returns the stored mobile number as is, null included.
	 */
	@Override
	public String getMobileNumber() {
		return getMobilenumber();
	}

	/**
	 * Returns the stored party id as is, null included.
	 */
	@Override
	public String getPartyId() {
		return getPartyid();
	}

	@Override
	public String getaccountNumberHide() {
		// Uses getAccountNumber, so a missing account number gives "".
		String accountNumber=getAccountNumber();
		// Only values of 8 or more characters are masked, keeping the last four: a 16-character
		// number ending in 7890 becomes "****7890", and "12345678" becomes "****5678". Seven or
		// fewer characters, including "", come back unmasked.
		if(accountNumber.length()>=8)
		{
			accountNumber="****"+accountNumber.substring(accountNumber.length()-4);
		}
		return accountNumber;
	}

	/**
	 * Picks the name by the same partytype rule as getRealName, but null-checks both branches, so
	 * the result is never null; partytype itself must still be non-null.
	 */
	@Override
	public String getRealNameHide() {
		String realName = "";
		if (getPartytype().equals("个人")) {
			if (getRealname() != null)
				realName = getRealname();
		} else if (getPartytype().equals("企业")) {
			if (getLegalperson() != null)
				realName = getLegalperson();
		}
		// Replaces only the first character with one asterisk: "张三" becomes "*三" and "王小明" becomes
		// "*小明", while a single-character name or "" is returned unmasked.
		if(realName.length()>=2)
		{
			realName="*"+realName.substring(1);
		}
		return realName;
	}

	/**
	 * Constant false, so this entity type is never reported as the primary account, whatever its
	 * accounttype holds.
	 */
	@Override
	public boolean isPrimary() {
		return false;
	}

	/**
	 * Forwards to the shared static parser and returns its result as a plain Object; the same
	 * holds for parseJsonArray below.
	 */
	@Override
	public Object parseJsonObject(String clsName, String json) {
		return entityEntityParseUtil.parseJsonObject(clsName, json);
	}

	@Override
	public Object parseJsonArray(String json) {
		return entityEntityParseUtil.parseJsonArray(json);
	}
}
