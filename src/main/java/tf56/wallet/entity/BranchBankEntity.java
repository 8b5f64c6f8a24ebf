/*
 * Holds one bank branch record parsed from JSON into string fields, and supplies the branch name
 * as the label for a LabelAdapter list. An instance parser builds a fresh entity from each JSON
 * object, and parseJsonObject and parseJsonArray delegate to it.
 */
package tf56.wallet.entity;

import java.io.Serializable;

import org.json.JSONObject;

import tf56.wallet.adapter.LabelAdapter;
import tf56.wallet.api.TFWallet;
import tf56.wallet.compat.json.JsonParsable;
import tf56.wallet.compat.utils.EntityParseUtil;

public class BranchBankEntity implements Serializable,LabelAdapter.LabelItem,JsonParsable{
	private String bankbranchid;
	private String bankno;
	private String branchname;
	private String city;
	private String headquartersname;
	private String inputdate;
	/**
	 * Kept as the raw string; nothing in this class filters out deleted branches by it.
	 */
	private String isdelete;
	private String province;
	private String updatedate;
	
	/**
	 * Per-instance parser. Each call creates a new BranchBankEntity and copies all nine keys,
	 * named like the fields, so the instance that calls it is never filled in.
	 */
	private EntityParseUtil<BranchBankEntity> parseUtil=new EntityParseUtil<BranchBankEntity>(){
		@Override
		public BranchBankEntity parseJsonObject(JSONObject json) {
			BranchBankEntity e=new BranchBankEntity();
			e.setBankbranchid(TFWallet.getInstance().getCompatConfig().getJsonString(json, "bankbranchid"));
			e.setBankno(TFWallet.getInstance().getCompatConfig().getJsonString(json, "bankno"));
			e.setBranchname(TFWallet.getInstance().getCompatConfig().getJsonString(json, "branchname"));
			e.setCity(TFWallet.getInstance().getCompatConfig().getJsonString(json, "city"));
			e.setHeadquartersname(TFWallet.getInstance().getCompatConfig().getJsonString(json, "headquartersname"));
			e.setInputdate(TFWallet.getInstance().getCompatConfig().getJsonString(json, "inputdate"));
			e.setIsdelete(TFWallet.getInstance().getCompatConfig().getJsonString(json, "isdelete"));
			e.setProvince(TFWallet.getInstance().getCompatConfig().getJsonString(json, "province"));
			e.setUpdatedate(TFWallet.getInstance().getCompatConfig().getJsonString(json, "updatedate"));
			return e;
		}
	};
	
	public String getBankbranchid() {
		return bankbranchid;
	}

	public void setBankbranchid(String bankbranchid) {
		this.bankbranchid = bankbranchid;
	}

	public String getBankno() {
		return bankno;
	}

	public void setBankno(String bankno) {
		this.bankno = bankno;
	}

	public String getBranchname() {
		return branchname;
	}

	public void setBranchname(String branchname) {
		this.branchname = branchname;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getHeadquartersname() {
		return headquartersname;
	}

	public void setHeadquartersname(String headquartersname) {
		this.headquartersname = headquartersname;
	}

	public String getInputdate() {
		return inputdate;
	}

	public void setInputdate(String inputdate) {
		this.inputdate = inputdate;
	}

	public String getIsdelete() {
		return isdelete;
	}

	public void setIsdelete(String isdelete) {
		this.isdelete = isdelete;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getUpdatedate() {
		return updatedate;
	}

	public void setUpdatedate(String updatedate) {
		this.updatedate = updatedate;
	}

	/**
	 * Returns the new entity from the parser rather than this, so callers must use the return
	 * value.
	 */
	@Override
	public Object parseJsonObject(String json, String extra) {
		return parseUtil.parseJsonObject(json, extra);
	}

	@Override
	public Object parseJsonArray(String json) {
		return parseUtil.parseJsonArray(json);
	}

	/**
	 * The label is the branch name passed through with no null default, unlike BillHistoryEntity's
	 * null-safe getters, so it can be null.
	 */
	@Override
	public String getLabel() {
		return getBranchname();
	}

}
