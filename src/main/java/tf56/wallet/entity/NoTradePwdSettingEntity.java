/*
 * Holds one account parameter record as strings and parses it from JSON through a static parser
 * shared by all instances. The status is stored as text but exposed as a boolean: getStatus tests
 * it against "启用", and setStatus(boolean) writes "启用" or "停用". paramvalue has a second view,
 * getAmount/setAmount. getAmount turns a null value into "". The JsonParsable methods only forward
 * to the shared parser, which can be replaced at runtime.
 */
package tf56.wallet.entity;

import java.io.Serializable;

import org.json.JSONObject;

import tf56.wallet.api.TFWallet;
import tf56.wallet.compat.json.JsonParsable;
import tf56.wallet.compat.utils.EntityParseUtil;

public class NoTradePwdSettingEntity implements Serializable, JsonParsable{

	private static final long serialVersionUID = 1L;
	
	/** 交易参数id */
	private String partyaccountparamid;
	/** 账号 */
	private String accountnumber;
	/** 状态 (启用/停用) */
	private String status;
	/** 插入时间 */
	private String inputdate;
	/** 修改时间 */
	private String updatedate;
	/** 参数名称 */
	private String paramname;
	/** 值 */
	private String paramvalue;
	
	public String getPartyaccountparamid() {
		return partyaccountparamid;
	}

	public void setPartyaccountparamid(String partyaccountparamid) {
		this.partyaccountparamid = partyaccountparamid;
	}

	public String getAccountnumber() {
		return accountnumber;
	}

	public void setAccountnumber(String accountnumber) {
		this.accountnumber = accountnumber;
	}


	/**
	 * String form of the status setter, used by the parser to store the raw JSON text; no String
	 * getter exists, so the stored text can only be read back as the boolean from getStatus.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public String getInputdate() {
		return inputdate;
	}

	public void setInputdate(String inputdate) {
		this.inputdate = inputdate;
	}

	public String getUpdatedate() {
		return updatedate;
	}

	public void setUpdatedate(String updatedate) {
		this.updatedate = updatedate;
	}

	public String getParamname() {
		return paramname;
	}

	public void setParamname(String paramname) {
		this.paramname = paramname;
	}

	public String getParamvalue() {
		return paramvalue;
	}

	public void setParamvalue(String paramvalue) {
		this.paramvalue = paramvalue;
	}

	/**
	 * Static parser that builds a fresh entity per JSON object and fills all seven fields through
	 * their setters; the status line uses the String overload, not the boolean one.
	 */
	private static EntityParseUtil<NoTradePwdSettingEntity> entityEntityParseUtil = new EntityParseUtil<NoTradePwdSettingEntity>() {
		@Override
		public NoTradePwdSettingEntity parseJsonObject(JSONObject jsonObject) {
			NoTradePwdSettingEntity result = new NoTradePwdSettingEntity();
			result.setPartyaccountparamid(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "partyaccountparamid"));
			result.setAccountnumber(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "accountnumber"));
			result.setStatus(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "status"));
			result.setInputdate(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "inputdate"));
			result.setUpdatedate(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "updatedate"));
			result.setParamname(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "paramname"));
			result.setParamvalue(TFWallet.getInstance().getCompatConfig().getString(jsonObject, "paramvalue"));
			return result;
		}
	};

	/**
	 * Returns the static parser, so every instance hands back the same object.
	 */
	public EntityParseUtil<NoTradePwdSettingEntity> getEntityEntityParseUtil() {
		return entityEntityParseUtil;
	}

	/**
	 * Writes the static field, so calling it on any one instance swaps the parser used by every
	 * instance's parseJsonObject and parseJsonArray from then on.
	 */
	public void setEntityEntityParseUtil(EntityParseUtil<NoTradePwdSettingEntity> entityEntityParseUtil) {
		NoTradePwdSettingEntity.entityEntityParseUtil = entityEntityParseUtil;
	}

	/** 获取状态: 启用时 true, 否则 false */
	public boolean getStatus() {
		if (status != null)
		{
			return status.equals("启用");
		}
		else
		{
			return false;
		}
	}

	public void setStatus(boolean status) {
		// Inverse of getStatus: true stores "启用" and false stores "停用", so a value set here reads
		// back unchanged through getStatus.
		this.status = status ? "启用" : "停用";
	}
	/** 金额 */
	public String getAmount() {
		// Null and "" both end up as "", so callers always get a non-null string; any other value,
		// even all spaces, is returned as stored.
		if (paramvalue != null && !paramvalue.equals("")) {
			return paramvalue;
		}
		return "";
	}

	/**
	 * Writes paramvalue directly, so getParamvalue sees the same value and a null set here comes
	 * back from getAmount as "".
	 */
	public void setAmount(String amount) {
		this.paramvalue = amount;
	}



	@Override
	public Object parseJsonObject(String clsName, String json) {
		return entityEntityParseUtil.parseJsonObject(clsName, json);
	}

	@Override
	public Object parseJsonArray(String json) {
		return entityEntityParseUtil.parseJsonArray(json);
	}
}
