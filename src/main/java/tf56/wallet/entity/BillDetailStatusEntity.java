/*
 * Serializable state of one step in a bill's progress: label text, time text, and a Status value
 * that BillDetailViewHolder switches on to style the step.
 */
package tf56.wallet.entity;

import java.io.Serializable;

public class BillDetailStatusEntity implements Serializable {
	private static final long serialVersionUID = 0x1;
	private String statusString, billTimeString;

	public static enum Status implements Serializable {
		STATUS_Failed, STATUS_Done,

		STATUS_Doing,

		STATUS_None
	}

	public String getStatusString() {
		return statusString;
	}

	public void setStatusString(String statusString) {
		this.statusString = statusString;
	}

	public Status getBillStatus() {
		return billStatus;
	}

	public void setBillStatus(Status billStatus) {
		this.billStatus = billStatus;
	}

	/**
	 * Starts out null and must be set before the holder's switch runs, because switching on null
	 * throws.
	 */
	private Status billStatus;

	public String getBillTimeString() {
		return billTimeString;
	}

	public void setBillTimeString(String billTimeString) {
		this.billTimeString = billTimeString;
	}
}
