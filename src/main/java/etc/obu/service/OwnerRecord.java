package etc.obu.service;

/**
 * 消费记录(0019 文件)
 */
public class OwnerRecord {
    private String appType;
    private String recordLength;
    private String lockFlag;
    private String entryNetwork;
    private String entryStation;
    private String entryLane;
    private String entryTime;
    private String vehicleType;
    private String entryStatus;
    private String gantryInfo;
    private String staffNo;
    private String shiftNo;
    private String plateNumber;
    private String reserved;

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setRecordLength(String recordLength) {
        this.recordLength = recordLength;
    }

    public void setLockFlag(String lockFlag) {
        this.lockFlag = lockFlag;
    }

    public void setEntryNetwork(String entryNetwork) {
        this.entryNetwork = entryNetwork;
    }

    public void setEntryStation(String entryStation) {
        this.entryStation = entryStation;
    }

    public void setEntryLane(String entryLane) {
        this.entryLane = entryLane;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setEntryStatus(String entryStatus) {
        this.entryStatus = entryStatus;
    }

    public void setGantryInfo(String gantryInfo) {
        this.gantryInfo = gantryInfo;
    }

    public void setStaffNo(String staffNo) {
        this.staffNo = staffNo;
    }

    public void setShiftNo(String shiftNo) {
        this.shiftNo = shiftNo;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setReserved(String reserved) {
        this.reserved = reserved;
    }
}
