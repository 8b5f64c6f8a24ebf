package com.soldavan.cardsdk;

import com.soldavan.cardsdk.reader.CardReader;

/**
 * 卡片协议(PBOC/ETC): 应答解析与卡片会话(选文件、读文件、查余额、校验PIN、圈存初始化与圈存)
 */
public class CardProtocol {

	/**
	 * 卡片应答: 数据 + 状态字(SW)
	 */
	public static class CardResponse {
		public static final byte[] TRANSCEIVE_ERROR = { 0x6F, (byte) 0xFF };
		public static final byte[] INVALID_RESPONSE = { 0x6F, (byte) 0xF0 };
		public static final byte[] NO_AUTH_KEY = { 0x6F, (byte) 0xF1 };
		public static final byte[] AUTH_FAILED = { 0x6F, (byte) 0xF2 };
		public static final byte[] STATUS_FORMAT_ERROR = { 0x6F, (byte) 0xF3 };

		private final byte[] raw;

		public CardResponse(byte[] raw) {
			this.raw = raw == null || raw.length < 2 ? TRANSCEIVE_ERROR : raw;
		}

		public short getSwCode() {
			return (short) (((raw[raw.length - 2] & 0xFF) << 8) | (raw[raw.length - 1] & 0xFF));
		}

		public String getSw() {
			return ByteUtil.subBytesToHex(raw, raw.length - 2, 2);
		}

		public boolean isSuccess() {
			return getSwCode() == (short) 0x9000;
		}

		/** 数据(不含SW)的十六进制 */
		public String getData() {
			return ByteUtil.subBytesToHex(raw, 0, raw.length - 2);
		}

		public int length() {
			return raw.length - 2;
		}

		public String getRaw() {
			return ByteUtil.bytesToHex(raw);
		}

		/** 数据与SW的十六进制 */
		@Override
		public String toString() {
			return getRaw();
		}
	}

	/**
	 * 一张卡的会话: 经读卡器收发APDU
	 */
	public static class CardSession {
		private final CardReader reader;
		private long deadline;
		private int timeout = 10 * 1000;
		private int errorCode = 0;
		private String errorDesc = "";
		private int result = -1;

		public CardSession(CardReader reader) {
			this.reader = reader;
		}

		public void setTimeout(int ms) {
			timeout = ms;
			reader.setTimeout(ms);
		}

		/** 卡片复位; 失败抛出 */
		public void connectCard() throws MyException {
			deadline = System.currentTimeMillis() + timeout;
			int ret = reader.reset();
			if (ret < 0) {
				errorCode = ret;
				errorDesc = reader.getNoCardTip();
				throw new MyException(errorDesc);
			}
			errorCode = 0;
		}

		public boolean isReady() {
			return reader.isConnected();
		}

		/** 读卡器状态 */
		public int getStatus() {
			return reader.getState();
		}

		public int getErrorCode() {
			return errorCode;
		}

		public String getErrorDesc() {
			return errorDesc;
		}

		public int getRemainingSeconds() {
			return (int) Math.max(0, (deadline - System.currentTimeMillis()) / 1000);
		}

		/** 寻卡结果 */
		public int getResult() {
			return result;
		}

		public int seek(int timeoutMs, CallbackHandler handler) {
			result = reader.seekCard(timeoutMs, handler);
			return result;
		}

		public void close() {
			reader.release();
		}

		public String getDeviceId() {
			return reader.getDeviceId();
		}

		public CardResponse transceive(String apdu) {
			byte[] resp = reader.transceive(ByteUtil.hexToBytes(apdu));
			CardResponse r = new CardResponse(resp);
			if (!r.isSuccess()) {
				errorCode = r.getSwCode() & 0xFFFF;
				errorDesc = r.getSw();
			}
			return r;
		}

		/** 按文件标识选文件, 如 {0x10, 0x01} */
		public CardResponse select(byte[] fid) {
			return transceive("00A40000" + String.format("%02X", fid.length) + ByteUtil.bytesToHex(fid));
		}

		/** 读短文件标识为sfi的二进制文件 */
		public CardResponse readBinary(int sfi) {
			return transceive("00B0" + String.format("%02X", 0x80 | sfi) + "0000");
		}

		/** 读短文件标识为sfi的第一条记录 */
		public CardResponse readRecord(int sfi) {
			return transceive("00B201" + String.format("%02X", (sfi << 3) | 4) + "00");
		}

		/** 查余额(电子钱包) */
		public CardResponse queryBalance(boolean wallet) {
			return transceive("805C00" + (wallet ? "02" : "01") + "04");
		}

		/** 校验默认PIN */
		public CardResponse verifyPin() {
			return transceive("0020000003123456");
		}

		/**
		 * 圈存初始化: amount 8位十六进制金额(分), key 为密钥索引(2位)加终端机编号(12位)
		 */
		public CardResponse initLoad(String amount, String key) {
			String k = ByteUtil.padString(key, 14, "0", false, true);
			return transceive("805000020B" + k.substring(0, 2) + amount + k.substring(2, 14) + "10");
		}

		/** 圈存: storeTime 14位日期时间, mac2 8位 */
		public CardResponse writeLoad(String storeTime, String mac2) {
			return transceive("805200000B" + storeTime + mac2 + "04");
		}
	}
}
