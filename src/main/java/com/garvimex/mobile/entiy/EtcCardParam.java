/*
 * Serializable holder for a card applicant's owner, ID document, photo, contact and vehicle
 * fields, with a getter and setter for each. It can be rendered in two ways. toString joins every
 * field as name=value pairs separated by "&", and toJsonObject puts the same sixteen keys into a
 * JSONObject. The two int fields start at -1, so an object built with the no-argument constructor
 * reports -1 for them until they are set.
 */
package com.garvimex.mobile.entiy;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class EtcCardParam implements Serializable {

	/**
	 * Fixed serialVersionUID: serialized instances stay compatible only while it is unchanged, and
	 * changing it makes earlier serialized objects fail to deserialize.
	 */
	private static final long serialVersionUID = 2813179220501418715L;
	
	/** 车主姓名 */ 
	private String name;
	
	/** 车主类型 */ 
	private int customerType = -1;
	
	/** 证件号 */ 
	private String identificationCardId;
	
	/** 身份证正面照 */ 
	private String identificationCardPic;
	
	/** 身份证反面照 */ 
	private String identificationCardPicBack;
	
	private String certificate;
	
	/** 车头照 */ 
	private String vehicleHeadPIc;
	
	/** 营业执照照 */ 
	private String businessLicence;
	
	/** 手机号 */ 
	private String phone;
	
	/** 车牌号 */ 
	private String plateNum;
	
	/** 车牌颜色 */
	private String plateColor;
	
	/** 车身颜色 */
	private String carColor;
	
	/** 品牌 */
	private String brand;
	
	/** 车辆型号 */ 
	private String carModel;
	
	/**
	 * Starts at -1 like customerType; the full constructor overwrites both with whatever the
	 * caller passes.
	 */
	private int modelAttr = -1;
	
	private String carBusiType;
	
	/**
	 * Leaves every String field null and both int fields at -1; the fields are filled afterwards
	 * through the setters.
	 */
	public EtcCardParam() {
		super();
	}

	/**
	 * Takes every field in declaration order. The int parameters are customerType (second) and
	 * modelAttr (second to last), so swapping two of the many String arguments still compiles and
	 * silently stores them in the wrong fields.
	 */
	public EtcCardParam(String name, int customerType,
			String identificationCardId, String identificationCardPic,
			String identificationCardPicBack, String certificate, String vehicleHeadPIc,
			String businessLicence, String phone, String plateNum,
			String plateColor, String carColor, String brand, String carModel,
			int modelAttr, String carBusiType) {
		super();
		this.name = name;
		this.customerType = customerType;
		this.identificationCardId = identificationCardId;
		this.identificationCardPic = identificationCardPic;
		this.identificationCardPicBack = identificationCardPicBack;
		this.certificate = certificate;
		this.vehicleHeadPIc = vehicleHeadPIc;
		this.businessLicence = businessLicence;
		this.phone = phone;
		this.plateNum = plateNum;
		this.plateColor = plateColor;
		this.carColor = carColor;
		this.brand = brand;
		this.carModel = carModel;
		this.modelAttr = modelAttr;
		this.carBusiType = carBusiType;
	}

	public int getCustomerType() {
		return customerType;
	}

	public void setCustomerType(int customerType) {
		this.customerType = customerType;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPlateNum() {
		return plateNum;
	}

	public void setPlateNum(String plateNum) {
		this.plateNum = plateNum;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdentificationCardId() {
		return identificationCardId;
	}

	public void setIdentificationCardId(String identificationCardId) {
		this.identificationCardId = identificationCardId;
	}

	public String getIdentificationCardPic() {
		return identificationCardPic;
	}

	public void setIdentificationCardPic(String identificationCardPic) {
		this.identificationCardPic = identificationCardPic;
	}

	public String getVehicleHeadPIc() {
		return vehicleHeadPIc;
	}

	public void setVehicleHeadPIc(String vehicleHeadPIc) {
		this.vehicleHeadPIc = vehicleHeadPIc;
	}

	public String getBusinessLicence() {
		return businessLicence;
	}

	public void setBusinessLicence(String businessLicence) {
		this.businessLicence = businessLicence;
	}

	public String getCertificate() {
		return certificate;
	}

	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}

	public String getPlateColor() {
		return plateColor;
	}

	public void setPlateColor(String plateColor) {
		this.plateColor = plateColor;
	}

	public String getCarColor() {
		return carColor;
	}

	public void setCarColor(String carColor) {
		this.carColor = carColor;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getCarModel() {
		return carModel;
	}

	public void setCarModel(String carModel) {
		this.carModel = carModel;
	}

	public int getModelAttr() {
		return modelAttr;
	}

	public void setModelAttr(int modelAttr) {
		this.modelAttr = modelAttr;
	}

	public String getCarBusiType() {
		return carBusiType;
	}

	public void setCarBusiType(String carBusiType) {
		this.carBusiType = carBusiType;
	}

	public String getIdentificationCardPicBack() {
		return identificationCardPicBack;
	}

	public void setIdentificationCardPicBack(String identificationCardPicBack) {
		this.identificationCardPicBack = identificationCardPicBack;
	}
    
	@Override
	public String toString() {
		// Uses the same field order as toJsonObject. Values are concatenated as-is without URL
		// encoding, and a null field appears as the text "null", so a fresh object begins
		// "name=null&customerType=-1".
		return "name=" + name +
				"&customerType=" + customerType +
				"&identificationCardId=" + identificationCardId +
				"&identificationCardPic=" + identificationCardPic +
				"&identificationCardPicBack=" + identificationCardPicBack +
				"&certificate=" + certificate +
				"&vehicleHeadPIc=" + vehicleHeadPIc +
				"&businessLicence=" + businessLicence +
				"&phone=" + phone +
				"&plateNum=" + plateNum +
				"&plateColor=" + plateColor +
				"&carColor=" + carColor +
				"&brand=" + brand +
				"&carModel=" + carModel +
				"&modelAttr=" + modelAttr + 
				"&carBusiType=" + carBusiType;
	}

	/**
	 * Builds a new JSONObject holding all sixteen fields; org.json's put with a null value removes
	 * the key, so null String fields are absent from the result rather than stored as JSON null.
	 */
	public JSONObject toJsonObject() {
		JSONObject jo = new JSONObject();
		try {
			jo.put("name", name);
			jo.put("customerType", customerType);
			jo.put("identificationCardId", identificationCardId);
			jo.put("identificationCardPic", identificationCardPic);
			jo.put("identificationCardPicBack", identificationCardPicBack);
			jo.put("certificate", certificate);
			jo.put("vehicleHeadPIc", vehicleHeadPIc);
			jo.put("businessLicence", businessLicence);
			jo.put("phone", phone);
			jo.put("plateNum", plateNum);
			jo.put("plateColor", plateColor);
			jo.put("carColor", carColor);
			jo.put("brand", brand);
			jo.put("carModel", carModel);
			jo.put("modelAttr", modelAttr);
			jo.put("carBusiType", carBusiType);
		} catch (JSONException e) {
			// Only a stack trace is printed, and the object built so far is still returned.
			e.printStackTrace();
		}
		return jo;
	}
}
