package etc.obu.service;

/**
 * 持卡人信息(0016 文件)
 */
public class CardOwnerInfo {
    private String ownerFlag;
    private String staffFlag;
    private String name;
    private String idNumber;
    private String idType;

    public void setOwnerFlag(String ownerFlag) {
        this.ownerFlag = ownerFlag;
    }

    public void setStaffFlag(String staffFlag) {
        this.staffFlag = staffFlag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }
}
