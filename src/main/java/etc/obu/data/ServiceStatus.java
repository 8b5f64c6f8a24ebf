package etc.obu.data;

/**
 * 接口返回状态: 代码(0成功)与说明
 */
public class ServiceStatus {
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

	public int getStatusCode() {
		return code;
	}
}
