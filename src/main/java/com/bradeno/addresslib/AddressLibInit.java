package com.bradeno.addresslib;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 地址库：省、市、区县三级地址的查询与搜索
 * 
 * 数据随应用发布在assets/address_regions.csv，每行一个地址：code,name,parentCode,pinyin,jx，
 * 省的parentCode为"0"。助记名称addressHelpName为完整路径，如"浙江-杭州-西湖区"。
 */
public class AddressLibInit
{
	private static final String ASSET_NAME = "address_regions.csv";

	private static AddressLibInit instance;

	/**
	 * 按文件顺序保存的全部地址，key为地址代码
	 */
	private final Map<String, Address> addresses = new LinkedHashMap<String, Address>();

	private AddressLibInit(Context context)
	{
		load(context);
	}

	/**
	 * 初始化地址库，在Application中调用
	 */
	public static void init(Context context)
	{
		getInstance(context);
	}

	public static synchronized AddressLibInit getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new AddressLibInit(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * 读取assets中的地址数据
	 */
	private void load(Context context)
	{
		BufferedReader reader = null;
		try
		{
			reader = new BufferedReader(new InputStreamReader(context.getAssets().open(ASSET_NAME), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null)
			{
				if (line.length() == 0 || line.startsWith("#"))
				{
					continue;
				}
				String[] fields = line.split(",");
				Address address = new Address(fields[0], fields[1], fields[2]);
				address.setId(fields[0]);
				address.setAddressNamePinyin(fields[3]);
				address.setAddressNameJx(fields[4]);
				Address parent = addresses.get(fields[2]);
				if (parent == null)
				{
					address.setLevel("1");
					address.setAddressHelpName(fields[1]);
				} else
				{
					address.setLevel(String.valueOf(Integer.parseInt(parent.getLevel()) + 1));
					address.setAddressHelpName(parent.getAddressHelpName() + "-" + fields[1]);
				}
				addresses.put(fields[0], address);
			}
		} catch (IOException e)
		{
			throw new IllegalStateException("地址库读取失败: " + ASSET_NAME, e);
		} finally
		{
			if (reader != null)
			{
				try
				{
					reader.close();
				} catch (IOException e)
				{
				}
			}
		}
	}

	/**
	 * 全国省份列表；直辖市排在最前，其后是定位所在省份
	 * 
	 * @param locatedProvince
	 *            定位所在省份，可为空
	 */
	public List<Address> queryProvinces(String locatedProvince)
	{
		List<Address> provinces = queryCities("0");
		for (Address province : provinces)
		{
			province.setSortIndex(0);
			province.sortProvince(locatedProvince);
		}
		Collections.sort(provinces, Collections.reverseOrder());
		return provinces;
	}

	/**
	 * 下级地址列表（省下的市、市下的区县）
	 */
	public List<Address> queryCities(String code)
	{
		List<Address> children = new ArrayList<Address>();
		for (Address address : addresses.values())
		{
			if (address.getAddressBelongCode().equals(code))
			{
				children.add(address);
			}
		}
		return children;
	}

	public List<Address> queryCounties(String code)
	{
		return queryCities(code);
	}

	/**
	 * 根据code查找地址名称，找不到时返回空串
	 */
	public String queryAddressName(String code)
	{
		Address address = addresses.get(code);
		return address == null ? "" : address.getAddressName();
	}

	/**
	 * 按路径查找地址，如"浙江"、"浙江-杭州"、"浙江-杭州-西湖区"；也可只给路径的末尾几级，如"杭州-西湖区"
	 */
	public Address queryAddress(String path)
	{
		for (Address address : addresses.values())
		{
			String helpName = address.getAddressHelpName();
			if (helpName.equals(path) || helpName.endsWith("-" + path))
			{
				return address;
			}
		}
		return null;
	}

	public Address findAddress(String path)
	{
		return queryAddress(path);
	}

	/**
	 * 按上级代码查找上级地址
	 */
	public Address findParent(String belongCode)
	{
		return addresses.get(belongCode);
	}

	/**
	 * 按名称开头（中文）或全拼、简拼开头（字母，不分大小写）搜索市和区县
	 * 
	 * @param historyMode
	 *            true时每条结果为完整路径"省-市[-区县]"，直接作为选中的地址返回；
	 *            false时每条结果为"名称-上级名称"，由调用方再用findAddress换成完整路径
	 */
	public List<String> search(String keyword, boolean historyMode)
	{
		List<String> result = new ArrayList<String>();
		if (TextUtils.isEmpty(keyword))
		{
			return result;
		}
		String letters = keyword.toLowerCase();
		for (Address address : addresses.values())
		{
			Address parent = addresses.get(address.getAddressBelongCode());
			if (parent == null)
			{
				continue;
			}
			if (address.getAddressName().startsWith(keyword) || address.getAddressNamePinyin().startsWith(letters)
					|| address.getAddressNameJx().startsWith(letters))
			{
				result.add(historyMode ? address.getAddressHelpName() : address.getAddressName() + "-" + parent.getAddressName());
			}
		}
		return result;
	}

	public List<Address> getProvinces()
	{
		return queryProvinces(null);
	}

	public List<Address> getCities(String code)
	{
		return queryCities(code);
	}

	public List<Address> getDistricts(String code)
	{
		return queryCities(code);
	}

	public List<Address> getFirstLevelList()
	{
		return queryProvinces(null);
	}

	public List<Address> getChildList(String code)
	{
		return queryCities(code);
	}
}
