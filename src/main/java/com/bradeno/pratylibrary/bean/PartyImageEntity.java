package com.bradeno.pratylibrary.bean;

/**
 * 会员图片
 */
public class PartyImageEntity extends BaseEntity {

	private String keyname;
	private String url;

	public String getKeyname() {
		return keyname;
	}

	public void setKeyname(String keyname) {
		this.keyname = keyname;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
