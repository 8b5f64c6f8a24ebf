/*
 * Mutable holder of two strings, a key and a value; the no-argument constructor leaves both null
 * until the setters are called.
 */
package com.garvimex.mobile.entiy;

public class StringPair {

	private String key ;
	
	private String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public StringPair(String key, String value) {
		super();
		this.key = key;
		this.value = value;
	}

	public StringPair() {
	}

}
