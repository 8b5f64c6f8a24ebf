/*
 * Wraps one API response: the constructor parses a JSON string into result, count, msg and data,
 * and getResult reports success only for the exact value "success".
 */
package tf56.wallet.entity;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Description: 封装接口请求的响应结果
 */
public class BaseResult implements Serializable {

	private static final long serialVersionUID = 0x1;

	// 接口数据返回结果，success 表示成功
	private String result = "";

	// 操作结果信息
	private String msg = "";

	// 总条目数
	private String count = "";

	// 结果数据
	private String dataString = "";

	public String getData() {
		return dataString;
	}

	public void setData(String data) {
		this.dataString = data;
	}

	public boolean getResult() {
		return result != null && result.equals("success");
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public BaseResult() {

	}

	public boolean isException = false;

	/**
	 * getString throws for any missing key, so a response lacking, e.g., "count" sets isException
	 * while result stays filled and msg and data keep their empty defaults.
	 */
	public BaseResult(String data) {
		try {
			JSONObject o = new JSONObject(data);
			setResult(o.getString("result"));
			setCount(o.getString("count"));
			setMsg(o.getString("msg"));
			setData(o.getString("data"));
		} catch (Exception e) {
			isException = true;
			e.printStackTrace();
		}
	}

}
