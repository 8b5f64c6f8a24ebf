/*
 * Mutable record of a station's name, phone, type, id, location parts (province, city, district,
 * street), code, coordinates, address, count, balance, remark and status. Values arrive through
 * the six-argument constructor, updateLocation or the individual setters. Name, type and phone
 * have getters but no setters, so after construction only updateLocation changes them. getArea
 * returns the district field.
 */
package com.garvimex.mobile.entiy;

public class StationInfo2 {
    /**
     * 名称
     */
    private String name;

    /**
     * 联系电话
     */
    private String phone;

    private String type;

    private String id;

	/**
     * 省份
     */
    private String province;

    /**
     * 城市
     */
    private String city;

    /**
     * 区县
     */
    private String district;

    private String street;
    
    private int count;
    
    private double balance;
    
    private String remark;
    
    private String code;
    
    private double longitude;
    
    private double latitude;
 
    private  String address;  

    private int status;
    
    public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public double getBalance() {
		return balance;
	}

	public int getCount() {
		return count;
	}

	/**
	 * Sets name, type, phone, address and coordinates; id, the location parts, code and remark
	 * stay null, and count, balance and status stay 0.
	 */
	public StationInfo2(String name, String type, String phone,String address, double longitude, double latitude) {
		super();
		this.name = name;
		this.type = type;
		this.phone = phone;
		this.address=address;
		this.longitude = longitude;
		this.latitude = latitude;
	}

	/**
	 * Replaces name, type, phone and coordinates together but leaves address unchanged, so a
	 * changed address needs a separate setAddress call.
	 */
	public void updateLocation(String name , String type , String phone , double longitude , double latitude) {
		this.name = name;
		this.type = type;
		this.phone = phone;
		this.longitude = longitude;
		this.latitude = latitude;
	}

    
	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getPhone() {
		return phone;
	}

	/**
	 * Leaves every String null and every number 0, for filling through setters.
	 */
	public StationInfo2() {
		super();
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getDistrict() {
		return district;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	

    /**
     * 所在区县
     */
    public String getArea() {
        // Reads the same field as getDistrict, so setDistrict changes both results.
        return district;
    }
}
