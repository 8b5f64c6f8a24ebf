/*
 * Serializable holder for card-opening data: the owner's name and customer type, the ID number and
 * photos, the contact phone, and the vehicle's plate, colors, brand, model and business type. The
 * all-arguments constructor fills every field, and the setters can change any field later. The
 * object leaves this class in two forms: toString gives key=value text joined by ampersands, and
 * toJsonObject gives an org.json object with the same keys. The two forms handle null fields
 * differently, as noted on each method.
 */
package com.garvimex.mobile.etcsdk.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * etc开卡参数
 */
public class EtcCardParam implements Serializable {
	/**
	 * Fixed serialization version, so Java serialization keeps accepting stored or sent instances
	 * after class changes that leave the fields compatible.
	 */
	private static final long serialVersionUID = 2813179220501418715L;
	private String name; // 车主姓名
	/**
	 * Plain int, so an unset customer type reads as 0 rather than null in both output forms.
	 */
	private int customerType; // 客户类型
	private String identificationCardId; // 证件号
	private String identificationCardPic; // 身份证照片
	private String identificationCardPicBack;
	private String certificate;
	private String vehicleHeadPIc; // 车辆头部照片
	private String businessLicence; // 营业执照照片
	private String phone; // 联系手机
	private String plateNum; // 车牌号码
	private String plateColor; // 车牌颜色
	private String carColor; // 车身颜色
	private String brand; // 车辆品牌
	private String carModel; // 车型
	/**
	 * Also an int, written as a number in the JSON form and as decimal text in toString.
	 */
	private int modelAttr; // 车标识
	private String carBusiType; // 车辆业务类型
	/**
	 * The field name is capitalized, but both output forms use the key idNo, and its accessors are
	 * getIdNo and setIdNo.
	 */
	private String IdNo;

	public String getIdNo() {
		return IdNo;
	}

	public void setIdNo(String idNo) {
		IdNo = idNo;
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

		// Builds query-string style text from all seventeen fields in declaration order, with no
		// URL encoding, and a null field is written as the text null. Example: with name Zhang,
		// customerType 1, modelAttr 0 and every other field null, the text starts
		// name=Zhang&customerType=1&identificationCardId=null and ends
		// &modelAttr=0&carBusiType=null&idNo=null.
		return "name=" + name + "&customerType=" + customerType + "&identificationCardId=" + identificationCardId
				+ "&identificationCardPic="
				+ identificationCardPic + "&identificationCardPicBack=" + identificationCardPicBack + "&certificate="
				+ certificate + "&vehicleHeadPIc=" + vehicleHeadPIc + "&businessLicence=" + businessLicence + "&phone="
				+ phone + "&plateNum=" + plateNum + "&plateColor=" + plateColor + "&carColor=" + carColor + "&brand="
				+ brand + "&carModel=" + carModel + "&modelAttr=" + modelAttr + "&carBusiType=" + carBusiType
				+ "&idNo=" + IdNo;
	}

	/**
	 * 
	 * @param name
	 *            车主姓名
	 * @param customerType
	 *            客户类型
	 * @param identificationCardId
	 *            证件号
	 * @param identificationCardPic
	 *            身份证照片
	 * @param vehicleHeadPIc
	 *            车辆头部照片
	 * @param businessLicence
	 *            营业执照照片
	 * @param phone
	 *            联系手机
	 * @param plateNum
	 *            车牌号码
	 * @param plateColor
	 *            车牌颜色
	 * @param carColor
	 *            车身颜色
	 * @param brand
	 *            车辆品牌
	 * @param carModel
	 *            车型
	 * @param modelAttr
	 *            车标识
	 * @param carBusiType
	 *            车辆业务类型
	 */
	public EtcCardParam(String name, int customerType, String identificationCardId, String identificationCardPic,
			String identificationCardPicBack, String certificate, String vehicleHeadPIc, String businessLicence,
			String phone, String plateNum, String plateColor, String carColor, String brand, String carModel,
			int modelAttr, String carBusiType, String idNo) {
		// Arguments are assigned one to one in field order, and the idNo argument goes to IdNo
		// last.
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
		this.IdNo = idNo;
	}

	/**
	 * 以JSON对象形式返回全部开卡参数
	 * 
	 * @return
	 */
	public JSONObject toJsonObject() {
		// Each put uses the field name as its key, except IdNo, which becomes idNo. With org.json,
		// putting a null value removes the key, so null string fields are absent here while
		// toString still writes them as null. The two int fields are put as numbers.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("name", name);
			jsonObject.put("customerType", customerType);
			jsonObject.put("identificationCardId", identificationCardId);
			jsonObject.put("identificationCardPic", identificationCardPic);
			jsonObject.put("identificationCardPicBack", identificationCardPicBack);
			jsonObject.put("certificate", certificate);
			jsonObject.put("vehicleHeadPIc", vehicleHeadPIc);
			jsonObject.put("businessLicence", businessLicence);
			jsonObject.put("phone", phone);
			jsonObject.put("plateNum", plateNum);
			jsonObject.put("plateColor", plateColor);
			jsonObject.put("carColor", carColor);
			jsonObject.put("brand", brand);
			jsonObject.put("carModel", carModel);
			jsonObject.put("modelAttr", modelAttr);
			jsonObject.put("carBusiType", carBusiType);
			jsonObject.put("idNo", IdNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	};
}
