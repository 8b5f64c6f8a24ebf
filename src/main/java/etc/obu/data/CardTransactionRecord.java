package etc.obu.data;

/**
 * 交易记录(PBOC): 序号、透支限额、金额、类型、终端号、日期、时间
 */
public class CardTransactionRecord {
	private String serial;
	private String overdraft;
	private String amount;
	private String tradeType;
	private String terminalNo;
	private String date;
	private String time;

	public String getSerial() {
		return serial;
	}

	public String getOverdraft() {
		return overdraft;
	}

	public String getAmount() {
		return amount;
	}

	public String getTradeType() {
		return tradeType;
	}

	public String getTerminalNo() {
		return terminalNo;
	}

	public String getDate() {
		return date;
	}

	public String getTime() {
		return time;
	}

	/**
	 * 从指令返回的十六进制记录取值; 长度不足时返回false
	 */
	public boolean parseFromString(String hex) {
		if (hex == null || hex.length() < 46) {
			return false;
		}
		int pos = 0;
		serial = hex.substring(pos, pos + 4);
		pos += 4;
		overdraft = hex.substring(pos, pos + 6);
		pos += 6;
		amount = hex.substring(pos, pos + 8);
		pos += 8;
		tradeType = hex.substring(pos, pos + 2);
		pos += 2;
		terminalNo = hex.substring(pos, pos + 12);
		pos += 12;
		date = hex.substring(pos, pos + 8);
		pos += 8;
		time = hex.substring(pos, pos + 6);
		pos += 6;
		return true;
	}
}
