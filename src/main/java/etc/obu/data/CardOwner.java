package etc.obu.data;

import android.util.Log;

/**
 * 持卡人信息: 标识、姓名、证件号、证件类型
 */
public class CardOwner {
	private String data = "";
	private String ownerId = "";
	private String name = "";
	private String idNumber = "";
	private String idType = "";

	public String getData() {
		return data;
	}

	/**
	 * 持卡人文件: 标识(1)+姓名(20)+证件号(32)+证件类型(1)
	 */
	public boolean parseFromString(String hex) {
		if (hex == null || hex.length() < 108) {
			return false;
		}
		data = hex;
		ownerId = hex.substring(0, 2);
		name = hex.substring(2, 42);
		idNumber = hex.substring(42, 106);
		idType = hex.substring(106, 108);
		return true;
	}

	public void printData() {
		Log.i("CardOwner", "ownerId=" + ownerId + " name=" + name + " idNumber=" + idNumber + " idType=" + idType);
	}
}
