/*
 * Carries a result code, a description and a JSON data object, and serialises them into one JSON
 * string with result, desc and data keys; an empty instance has code -1, an empty desc and no
 * data.
 */
package com.soldavan.cardsdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务端API统一返回格式
 * {"result":51,"desc":"异常信息","data":""}
 */
public class ApiResult {
	
	private static final String resultKey = "result";
	private static final String descKey = "desc";
	private static final String dataKey = "data";

	private int resultCode = -1;
	private String desc = "";
	private JSONObject data = null;
	
	public ApiResult(){
	}
	
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}
	
	public void setDesc(String desc) {
		this.desc = desc;
	}
	
	public void setData(JSONObject data) {
		this.data = data;
	}
	
	/**
	 * Throws JSONException for malformed text before the assignment happens, so the previous data
	 * is kept on failure.
	 */
	public void parseData(String jsonStr) throws JSONException{
		this.data = new JSONObject(jsonStr);
	}
	
	public String toJson(){
		JSONObject jo = new JSONObject();
		try {
			jo.put(resultKey, resultCode);
			jo.put(descKey, desc);
			// org.json drops a key whose value is null, so when there is no data the output has
			// only result and desc.
			jo.put(dataKey, data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo.toString();
	}
	
	/**
	 * Builds the same shape from its arguments alone and ignores this object's fields.
	 */
	public String buildJson(int code, String desc, JSONObject data){
		JSONObject jo = new JSONObject();
		try {
			jo.put(resultKey, code);
			jo.put(descKey, desc);
			jo.put(dataKey, data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo.toString();
	}
	
	@Override
	public String toString() {
		JSONObject jo = new JSONObject();
		try {
			jo.put(resultKey, resultCode);
			jo.put(descKey, desc);
			jo.put(dataKey, data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo.toString();
	}

}
