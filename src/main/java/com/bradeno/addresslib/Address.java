/*
 * Holds one address record as string fields (code, name, parent code, level, coordinates and more)
 * and is Serializable. Its only logic is ordering: sortProvince may set sortIndex from the name,
 * and compareTo orders records by sortIndex ascending.
 */
package com.bradeno.addresslib;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 地址bean
 *
 */
public class Address implements Serializable, Comparable<Address>
{
	private String id;
	// 地址代码
	private String addressCode;
	// 地址名称
	private String addressName;
	// 地址助记名称
	private String addressHelpName;
	// 地址全拼
	private String addressNamePinyin;
	// 父地址代码
	private String addressBelongCode;
	// 地址级别
	private String level;
	// 地址经度
	private String longitude;
	// 地址纬度
	private String latitude;
	// 地址简写
	private String addressNameJx;
	// 地址区域
	private String addressArea;

	/**
	 * Ordering key read by compareTo; it stays 0 until setSortIndex or a matching sortProvince
	 * call changes it.
	 */
	private int sortIndex;

	public void setSortIndex(int sortIndex)
	{
		this.sortIndex = sortIndex;
	}

	public int getSortIndex()
	{
		return this.sortIndex;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getAddressCode()
	{
		return addressCode;
	}

	public void setAddressCode(String addressCode)
	{
		this.addressCode = addressCode;
	}

	public String getAddressHelpName()
	{
		return addressHelpName;
	}

	public void setAddressHelpName(String addressHelpName) {
		this.addressHelpName = addressHelpName;
	}

	public String getAddressNamePinyin()
	{
		return addressNamePinyin;
	}

	public void setAddressNamePinyin(String addressNamePinyin)
	{
		this.addressNamePinyin = addressNamePinyin;
	}

	public String getAddressName()
	{
		return addressName;
	}

	/**
	 * Ranks the four municipality names and one given province: 北京 5, 天津 4, 上海 3, 重庆 2, and a
	 * record whose name equals provinceName 1. The municipalities are tested first, so passing
	 * "北京" as provinceName still gives 5. A null or empty provinceName skips the last test, and a
	 * name that matches nothing keeps its current sortIndex.
	 */
	public void sortProvince(String provinceName)
	{
		if ("北京".equals(addressName))
		{
			sortIndex = 5;
		} else if ("天津".equals(addressName))
		{
			sortIndex = 4;
		} else if ("上海".equals(addressName))
		{
			sortIndex = 3;
		} else if ("重庆".equals(addressName))
		{
			sortIndex = 2;
		} else if (!TextUtils.isEmpty(provinceName) && provinceName.equals(addressName))
		{
			sortIndex = 1;
		}
	}

	public void setAddressName(String addressName)
	{
		this.addressName = addressName;
	}

	public String getAddressNameJx()
	{
		return addressNameJx;
	}

	public void setAddressNameJx(String addressNameJx)
	{
		this.addressNameJx = addressNameJx;
	}

	public String getLevel()
	{
		return level;
	}

	public void setLevel(String level)
	{
		this.level = level;
	}

	public String getLongitude()
	{
		return longitude;
	}

	public void setLongitude(String longitude)
	{
		this.longitude = longitude;
	}

	public String getLatitude()
	{
		return latitude;
	}

	public void setLatitude(String latitude)
	{
		this.latitude = latitude;
	}

	public String getAddressArea()
	{
		return addressArea;
	}

	public void setAddressArea(String addressArea)
	{
		this.addressArea = addressArea;
	}

	public String getAddressBelongCode()
	{
		return addressBelongCode;
	}

	public void setAddressBelongCode(String addressBelongCode)
	{
		this.addressBelongCode = addressBelongCode;
	}

	/**
	 * Leaves the remaining string fields null and sortIndex at 0.
	 */
	public Address(String addressCode, String addressName, String addressBelongCode, String addressHelpName)
	{
		super();
		this.addressCode = addressCode;
		this.addressName = addressName;
		this.addressBelongCode = addressBelongCode;
		this.addressHelpName = addressHelpName;
	}

	/**
	 * Same as the four-argument constructor, except that addressHelpName stays null.
	 */
	public Address(String addressCode, String addressName, String addressBelongCode)
	{
		super();
		this.addressCode = addressCode;
		this.addressName = addressName;
		this.addressBelongCode = addressBelongCode;
	}

	public Address()
	{

	}

	/**
	 * Ascending by sortIndex: a 北京 record (5) compared with an unranked one (0) returns 5, so in a
	 * plain ascending sort the municipality comes after it.
	 */
	@Override
	public int compareTo(Address another)
	{
		return this.getSortIndex() - another.getSortIndex();
	}
}
