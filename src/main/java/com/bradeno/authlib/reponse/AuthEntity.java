package com.bradeno.authlib.reponse;

/**
 * 权限返回的认证信息：认证等级（如"V1"）和认证类型
 */
public class AuthEntity
{

	private String level;

	private String type;

	public String getLevel()
	{
		return level;
	}

	public void setLevel(String level)
	{
		this.level = level;
	}

	public void setType(String type)
	{
		this.type = type;
	}

}
