/*
 * A LinearLayout that keeps its Context so loadAreaData can read the "areadata-v2.js" asset. That
 * method stores the asset text in areaData, parses it as JSON and reads its "province", "city" and
 * "county" entries. The view also holds province, city and county lists of string maps.
 */
package com.bradeno.tradeowner.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.tradeowner.common.util.AssetJsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ComponentAdress extends LinearLayout {
	private Context context;
	private List<Map<String, String>> provinceList = new ArrayList<Map<String, String>>(); // 省级联动数据
	private List<Map<String, String>> cityList = new ArrayList<Map<String, String>>(); // 市级联动数据
	private List<Map<String, String>> countyList = new ArrayList<Map<String, String>>(); // 县级联动数据
	String areaData = null;

	public ComponentAdress(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public ComponentAdress(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		
	}

	private void loadAreaData() {
		areaData = AssetJsonUtil.readAssetText(context, "areadata-v2.js");
		JSONObject jsonObject = JsonUtil.convertJsonObj(areaData);
		// The "province" value is read as a string and parsed again as a JSON object; "city" and
		// "county" are read only as strings.
		JsonUtil.convertJsonObj(JsonUtil.getStr(jsonObject, "province"));
		JsonUtil.getStr(jsonObject, "city");
		JsonUtil.getStr(jsonObject, "county");
	}

}
