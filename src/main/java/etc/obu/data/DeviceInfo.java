package etc.obu.data;

/**
 * 设备信息
 */
public class DeviceInfo {
	public String deviceId = "";
	public String deviceName = "";
	public String deviceAddress = "";
	public String version = "";
	public String batteryStatus = "";
	public String cardId = "";
	public String cardUid = "";
	public int rssi;

	public String getName() {
		return deviceName;
	}

	public String getAddress() {
		return deviceAddress;
	}

	public int getRssi() {
		return rssi;
	}
}
