package etc.obu.data;

/**
 * 读卡/连接的执行结果。代码: 0成功, 65536失败, 65538连接超时, 65540设备未连接, 65552解密失败
 */
public class CardInfo extends ErrorInfo {
	private int detail;

	/**
	 * 设置结果代码与附加代码，说明随代码
	 */
	public void setResult(int code, int detail) {
		setCode(code);
		this.detail = detail;
		setMessage(describe(code));
	}

	public void set(int code, int detail) {
		setResult(code, detail);
	}

	public void reportStatus(int code, int detail) {
		setResult(code, detail);
	}

	public void setInfo(int code, int detail) {
		setResult(code, detail);
	}

	public int getDetail() {
		return detail;
	}

	private static String describe(int code) {
		switch (code) {
			case 0:
				return "成功";
			case 65538:
				return "连接超时";
			case 65540:
				return "设备未连接";
			case 65552:
				return "解密失败";
			default:
				return "失败";
		}
	}
}
