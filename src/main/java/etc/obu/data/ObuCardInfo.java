package etc.obu.data;

/**
 * OBU中的卡: 类型、卡号及其字节数、状态(1有效)
 */
public class ObuCardInfo {
	public String cardType;
	public int cardTypeLength;
	public String cardNo;
	public int cardNoLength;
	public int status;
}
