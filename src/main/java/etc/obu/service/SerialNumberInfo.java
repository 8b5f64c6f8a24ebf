package etc.obu.service;

/**
 * 设备信息: MAC 地址、表面号、型号、固件版本
 */
public class SerialNumberInfo {
    private String message = "";
    private String macAddress = "";
    private String serialNumber = "";
    private String deviceModel = "";
    private String firmwareVersion = "";

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }
}
