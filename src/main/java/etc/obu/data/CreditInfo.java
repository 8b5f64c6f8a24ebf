package etc.obu.data;

/**
 * 圈存初始化结果
 */
public class CreditInfo {
	private String balance;
	private String onlineSequence;
	private String keyVersion;
	private String algorithmId;
	private String random;
	private String mac1;
	private String creditResult;

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getOnlineSequence() {
		return onlineSequence;
	}

	public void setOnlineSequence(String onlineSequence) {
		this.onlineSequence = onlineSequence;
	}

	public String getKeyVersion() {
		return keyVersion;
	}

	public void setKeyVersion(String keyVersion) {
		this.keyVersion = keyVersion;
	}

	public String getAlgorithmId() {
		return algorithmId;
	}

	public void setAlgorithmId(String algorithmId) {
		this.algorithmId = algorithmId;
	}

	public String getRandom() {
		return random;
	}

	public void setRandom(String random) {
		this.random = random;
	}

	public String getMac1() {
		return mac1;
	}

	public void setMac1(String mac1) {
		this.mac1 = mac1;
	}

	public String getCreditResult() {
		return creditResult;
	}

	public void setCreditResult(String creditResult) {
		this.creditResult = creditResult;
	}

}
