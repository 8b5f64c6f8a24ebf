package etc.obu.service;

/**
 * 交易明细(0018 文件的一条记录)
 */
public class TransactionRecord {
    private String serialNo;
    private String overdraftLimit;
    private String amount;
    private String transType;
    private String terminalNo;
    private String date;
    private String time;

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setOverdraftLimit(String overdraftLimit) {
        this.overdraftLimit = overdraftLimit;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public void setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
