package etc.obu.service;

/**
 * 卡片信息(0015 文件和余额)
 */
public class CardInformation {
    private String issuer;
    private String cardType;
    private String cardVersion;
    private String cardNo;
    private String startDate;
    private String expireDate;
    private String plateNumber;
    private String userType;
    private String vehicleInfo;
    private String reserved;
    private int balance;

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardVersion(String cardVersion) {
        this.cardVersion = cardVersion;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setVehicleInfo(String vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

    public void setReserved(String reserved) {
        this.reserved = reserved;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }
}
