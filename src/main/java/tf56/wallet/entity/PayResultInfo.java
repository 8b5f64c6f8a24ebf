/*
 * Plain serializable holder for a payment result: a success flag plus amount, serial number and
 * time, all kept as the strings given, with getters and setters and no parsing or checks.
 */
package tf56.wallet.entity;

import java.io.Serializable;

public class PayResultInfo implements Serializable {

	private boolean flag;//是否成功标志
	
	/**
	 * Kept as text, so nothing here rounds or formats it; callers parse it if they need
	 * arithmetic.
	 */
	private String transactionamount;//交易金额
	
	private String businessnumber;//交易流水号
	
	private String transactiondate;//交易时间
	

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public String getTransactionamount() {
		return transactionamount;
	}

	public void setTransactionamount(String transactionamount) {
		this.transactionamount = transactionamount;
	}

	public String getBusinessnumber() {
		return businessnumber;
	}

	public void setBusinessnumber(String businessnumber) {
		this.businessnumber = businessnumber;
	}

	public String getTransactiondate() {
		return transactiondate;
	}

	public void setTransactiondate(String transactiondate) {
		this.transactiondate = transactiondate;
	}

}
