package etc.obu.service;

/**
 * 操作结果: code 0成功, 说明与详情
 */
public class OperationResult {
	private int code = -1;
	private String message = "";
	private String detail = "";

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}
}
