/*
 * Parses a paged JSON reply into result, message, count, an optional code and a data string, plus
 * page numbers when data is an object. getData and getList read and write the same field.
 */
package com.bradeno.square.entity;

import org.json.JSONObject;

public class PageResponse {
	private String result;
	private String message;
	private String count;
	private String data;
	private String code;
	private int currentPage;
	private int allPage;
	public int getCurrentPage() {
		return currentPage;
	}
	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
	public int getAllPage() {
		return allPage;
	}
	public void setAllPage(int allPage) {
		this.allPage = allPage;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	/**
	 * getList and setList share the data field with getData and setData, so either pair sees the
	 * other's writes.
	 */
	public String getList() {
		return data;
	}
	public void setList(String list) {
		this.data = list;
	}
	/**
	 * Exact, case-sensitive match against success; a null result gives false.
	 */
	public boolean isSuccess() {
		return result != null && result.equals("success");
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public PageResponse() {
		super();
	}
	
	
	/**
	 * Failures are caught and printed, never thrown. Keys are read in order: result, count, msg. Any
	 * failure clears result, so isSuccess reports false.
	 */
	public PageResponse(String resultStr) {
		try {
			JSONObject jsonObject= new JSONObject(resultStr);
			setResult(jsonObject.getString("result"));
			setCount(jsonObject.getString("count"));
			setMessage(jsonObject.getString("msg"));
			if(jsonObject.has("code")){
				setCode(jsonObject.getString("code"));
			}
			// optJSONObject yields null when data is missing or not an object, such as an array or
			// plain string; the else branch then stores its text, and a missing data key makes
			// getString throw.
			JSONObject dataObject = jsonObject.optJSONObject("data");
			if(dataObject!=null){
				// optInt gives 0 for a missing page key.
				int allPage=dataObject.optInt("allPage");
				int currentPage=dataObject.optInt("currentPage");
				setAllPage(allPage);
				setCurrentPage(currentPage);
				// When data holds a list array, only that array's JSON text is kept; otherwise the
				// whole data object's text is.
				if(dataObject.optJSONArray("list")!=null){
					setList(dataObject.getString("list"));
				}else{
					setList(jsonObject.getString("data"));
				}
				
			}else{
				setList(jsonObject.getString("data"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			setResult(null);
		}
	}
}
