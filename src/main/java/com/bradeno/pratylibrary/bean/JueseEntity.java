/*
 * Holds one party-to-product role record: business number and role id, party id, product id, the
 * party-product role id, status, input and invalid dates, and two flags. All the setters come
 * first and the getters after, each a plain field access with no checks, so every value is null
 * until set.
 */
package com.bradeno.pratylibrary.bean;

public class JueseEntity extends BaseEntity {

	private String businessnumber;
	private String businessroleid;
	private String inputdate;
	private String invaliddate;
	/**
	 * Flags such as ismain and isselected are strings rather than booleans, so the class does not
	 * limit them to two values; callers must compare them against whatever text the source
	 * supplies.
	 */
	private String ismain;
	private String partyid;
	private String partyproductroleid;
	private String status;
	private String isselected;
	private String productid;

	public void setBusinessnumber(String businessnumber) {
		this.businessnumber = businessnumber;
	}

	public void setBusinessroleid(String businessroleid) {
		this.businessroleid = businessroleid;
	}

	public void setInputdate(String inputdate) {
		this.inputdate = inputdate;
	}

	public void setInvaliddate(String invaliddate) {
		this.invaliddate = invaliddate;
	}

	public void setIsmain(String ismain) {
		this.ismain = ismain;
	}

	public void setPartyid(String partyid) {
		this.partyid = partyid;
	}

	public void setPartyproductroleid(String partyproductroleid) {
		this.partyproductroleid = partyproductroleid;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setIsselected(String isselected) {
		this.isselected = isselected;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	public String getBusinessnumber() {
		return businessnumber;
	}

	public String getBusinessroleid() {
		return businessroleid;
	}

	public String getInputdate() {
		return inputdate;
	}

	public String getInvaliddate() {
		return invaliddate;
	}

	public String getIsmain() {
		return ismain;
	}

	public String getPartyid() {
		return partyid;
	}

	public String getPartyproductroleid() {
		return partyproductroleid;
	}

	public String getStatus() {
		return status;
	}

	public String getIsselected() {
		return isselected;
	}

	public String getProductid() {
		return productid;
	}

}
