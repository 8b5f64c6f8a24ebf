package etc.obu.data;

/**
 * 操作结果: code ("00"成功) 与说明
 */
public class OperationResult extends CreditInfo {
	private String code = "";
	private String message = "";

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
