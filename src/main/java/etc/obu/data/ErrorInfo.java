package etc.obu.data;

/**
 * 执行结果: 代码与说明
 */
public class ErrorInfo {
	private int code;
	private String message = "";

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

}
