package com.bradeno.authlib.reponse;

/**
 * 权限返回结果，字段名与服务端返回的json一致：result、msg、code、data
 */
public class AuthReponse
{

	private String result;

	private String msg;

	private String code;

	private AuthEntity data;

	/**
	 * 是否有权限，result为"success"时成功
	 */
	public boolean isSuccess()
	{
		return "success".equals(result);
	}

	public void setResult(String result)
	{
		this.result = result;
	}

	public String getMsg()
	{
		return msg;
	}

	public void setMsg(String msg)
	{
		this.msg = msg;
	}

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public AuthEntity getData()
	{
		return data;
	}

	public void setData(AuthEntity data)
	{
		this.data = data;
	}

}
