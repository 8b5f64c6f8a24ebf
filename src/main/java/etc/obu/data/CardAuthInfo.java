package etc.obu.data;

import com.lannovio.bluetooth.manage.HexUtils;

/**
 * 圈存认证信息: 圈存初始化填入的卡余额(cbb)、随机数、MAC1、联机序号及原始应答
 */
public class CardAuthInfo extends RechargeResult {

	public byte[] getCbb() {
		return getBalance() == null ? new byte[0] : HexUtils.hexToBytes(getBalance());
	}

	public String getRnd() {
		return getRandom();
	}

	public String getM1() {
		return getMac1();
	}

	public String getOn() {
		return getOnlineSequence();
	}

	public String getPayload() {
		return getCreditResult();
	}
}
