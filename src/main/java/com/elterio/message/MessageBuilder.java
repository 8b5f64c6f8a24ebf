/*
 * Builds outgoing frames from a title and hex body and parses incoming frame strings, keeping
 * protocol state in static fields. buildMessage adds a one-byte body length (and a CRC-8 for A0
 * titles), then splits the result into frames of at most 13 data bytes, each numbered with a
 * rolling sequence 0 to 7 continued from MessageSender. parseMessage checks a received frame,
 * treats a packet total of 00 as an acknowledgment or handshake reply, answers old-protocol data
 * frames at once and merges multi-frame data in packageCollector. Its result is an integer code or
 * the finished message object.
 */
package com.elterio.message;

import android.text.TextUtils;
import android.util.Log;

import com.crc.Crc8;
import com.elterio.ex.ComException;
import com.elterio.link.ConnectionManager;
import com.elterio.link.MessageSender;
import com.elterio.util.CodecUtil;
import com.elterio.util.Logger;

import etc.obu.service.OBUManager;

public class MessageBuilder {
	private static String START_PREFIX = "24";
	public static int crcPolynomial;

	/**
	 * Moves only under the new protocol and cycles 0 to 7; buildMessage writes it after an F
	 * inside the title, e.g. title "A1" with counter 3 becomes "A1F3".
	 */
	public static void advanceFlagCounter() {
		if (ConnectionManager.newProtocol) {
			flagCounter++;
			if (flagCounter > 7)
				flagCounter = 0;
		}
	}

	private static int sequenceNumber = 0;
	public static String pendingCommand = "";
	public static String currentPackIndex = "00";
	private static int flagCounter;
	public static String lastSentTitle = "";
	public static String lastCommandData = "";
	public static String lastResponseData = "";
	/**
	 * Data bytes per frame; a longer payload is split into several frames.
	 */
	private static int MAX_PACK_LENGTH = 13;
	public static String auxiliaryText = "";
	public static String extraText = "";

	public static MultiPackageMessage buildMessage(String title, String buf) throws Exception {
		if ((title == null) || (buf == null))
			throw new ComException("title or content can't be null.");

		if ((title.length() % 2 != 0) || (buf.length() % 2 != 0))
			throw new ComException("Invalid length of title or content.");  //无效的标题或内容的长度

		// Continues from the last sent frame's sequence digit plus one, wrapping 7 to 0.
		MessageBuilder.sequenceNumber = (MessageSender.getInstance().getSequenceNumber() + 1);
		if (MessageBuilder.sequenceNumber > 7){
			MessageBuilder.sequenceNumber = 0;
		}
		MultiPackageMessage mp = new MultiPackageMessage();
		// Constructed only for its side effects; the instance is discarded.
		new Crc8();//初始化Crc8.java
		StringBuilder sb = new StringBuilder();
		// Title 0000 is always sent unchanged, even under the new protocol.
		if (title.equals("0000")) {
			sb.append(title);
		} else {
			if (!ConnectionManager.newProtocol) {
				sb.append(title);
			} else {
				sb.append(title.substring(0, 2));
				sb.append("F" + flagCounter);
				if (title.length() > 2) {
					sb.append(title.substring(2));
				}
			}
		}
		if (!TextUtils.isEmpty(buf)) {
			// Counts bytes, not characters: a 10-character body gives "05"; above 255 bytes more
			// than two digits remain, since padding never truncates.
			String temp = Integer.toHexString(buf.length() / 2);
			temp = padHex(temp, 1);										//返回补零字符串
			sb.append(temp);															//填入sb
			
			
			sb.append(buf);												//填入sb buf为发送的正文
			// CRC only for non-empty bodies whose title starts with A0; it covers title, length
			// and body built so far.
			if (("A0".equals(title.substring(0, 2)))) {
				String szstr = sb+"";
				// Without a polynomial from OBUManager 0xff is used, otherwise the XOR of the
				// polynomial's hex bytes.
				if (null == OBUManager.polynomial) {
					crcPolynomial = 0xff;

				}else {
					crcPolynomial = CodecUtil.hexToInt(computeXor(OBUManager.polynomial));
				}
				Log.e("random","poly=  "+crcPolynomial+"commad ="+szstr);
				int crc8_checksum = Crc8.calculate(crcPolynomial, szstr);
				Log.e("MessageBuilder","  crc8 "+crc8_checksum);

				temp = String.valueOf(CodecUtil.intToHex(crc8_checksum));
				temp = padHex(temp, 1);										//返回补零字符串
				Log.e("MessageBuilder","  CRC8 "+temp);
				sb.append(temp);															//填入sb
				Log.e("MessageBuilder","  sb "+sb);

			}
		}
		// Counted in bytes; sb holds hex text, two characters per byte.
		int dataLength = sb.length() / 2;
		if (dataLength > MAX_PACK_LENGTH) {            //一包最大的长度：MAX_PACK_LENGTH = 13;
			// Ceiling division, e.g. 30 bytes gives 2 full frames plus a 4-byte remainder, so 3
			// frames.
			int packageCount = dataLength / MAX_PACK_LENGTH;     //共几包
			if (dataLength % MAX_PACK_LENGTH > 0) {
				packageCount++;                                  //再加上不足13字节的余数
			}
			for (int i = 0; i < packageCount; i++) {                      //给每一包填数据
				MessageBean mb = new MessageBean();
				mb.setHeader(MessageBuilder.START_PREFIX);                //开头24H
				// Each frame takes its own sequence digit, so 3 frames starting at 6 use A6, A7
				// and A0.
				mb.setTerminal("A" + MessageBuilder.sequenceNumber);      //流水号
				mb.setPacketIndex(padHex(Integer.toHexString(i), 1));    //包号
				mb.setPacketTotal(padHex(Integer.toHexString(packageCount), 1));//总包数
				if (i + 1 == packageCount) {
					// The last frame takes whatever remains, from 1 to 13 bytes.
					mb.setData(sb.substring(i * MAX_PACK_LENGTH * 2));
				} else {
					mb.setData(sb.substring(i * MAX_PACK_LENGTH * 2, i * MAX_PACK_LENGTH * 2 + MAX_PACK_LENGTH * 2));
				}//拷贝一包数据
				mb.setDataLength(padHex(Integer.toHexString(mb.getData().length() / 2), 1));//拷贝一包数据长度
				// computeXor returns unpadded hex such as "5", which padHex turns into "05".
				mb.setChecksum(padHex(computeXor(mb.buildChecksumInput()), 1));
				//异或运算checksum

				mp.addPackage(mb);                                      //添加一包数据
				sequenceNumber++;                                           //流水号自增
				if (sequenceNumber > 7)                                  //最多8个流水号
				{
					sequenceNumber = 0;
				}
			}
			return mp;
		}
		MessageBean mb = new MessageBean();
		mb.setHeader(START_PREFIX);
		mb.setTerminal("A" + sequenceNumber);
		mb.setPacketIndex("00");
		// A single frame gets index 00 and total 01, except new-protocol titles starting AA get
		// total 00, the value the parser treats as an acknowledgment.
		if ((ConnectionManager.newProtocol) && (title.startsWith("AA"))) {
			mb.setPacketTotal("00");
		} else {
			mb.setPacketTotal("01");
		}
		mb.setDataLength(padHex(Integer.toHexString(dataLength), 1));
		mb.setData(sb.toString());
		mb.setChecksum(padHex(computeXor(mb.buildChecksumInput()), 1));
		mp.addPackage(mb);

		sequenceNumber++;
		if (sequenceNumber > 7)
			sequenceNumber = 0;
		return mp;
	}

	public static String lastReceivedKey = "";
	private static MultiPackageMessage packageCollector = new MultiPackageMessage();
	private static String reservedText = "";

	/**
	 * 返回 0 丢弃, 1 需继续收包, 2 应答, 3 握手应答; 单包时返回该包, 多包收齐时返回合并的包
	 */
	public static Object parseMessage(String buf) throws Exception {
		MessageBean mb = new MessageBean();
		Object r = mb;

		// Needs header 24 and at least 12 characters; anything else is dropped with 0.
		if ((buf.startsWith(START_PREFIX)) && (buf.length() >= 12)) {
			mb.setHeader(buf.substring(0, 2));
			mb.setTerminal(buf.substring(2, 4));
			mb.setPacketIndex(buf.substring(4, 6));
			mb.setPacketTotal(buf.substring(6, 8));
			mb.setDataLength(buf.substring(8, 10));
			// E.g. length "03" gives dataEnd 16, so the buffer needs at least 18 characters for
			// data plus checksum, else 0.
			int dataEnd = 10 + mb.getDataLengthValue() * 2;
			if (dataEnd + 2 > buf.length()) {
				return 0;
			}
			mb.setData(buf.substring(10, dataEnd));
			// Read from the last two characters of the buffer, wherever the data ends.
			mb.setChecksum(buf.substring(buf.length() - 2));


			// Total 00 marks an acknowledgment: its swapped terminal goes to MessageSender, and a
			// non-empty payload switches on the new protocol.
			if (mb.getPacketTotalValue() == 0) {
				MessageSender.getInstance().checkAck(mb.getSwappedTerminal());
				if (mb.getDataLengthValue() == 0) {
					ConnectionManager.newProtocol = false;
				} else {
					ConnectionManager.newProtocol = true;
				}
				Log.e("MessageBuilder", "LEN_INT=" + mb.getDataLengthValue() + ", newProtocol=" + ConnectionManager.newProtocol);
				// A pending handshake step turns this acknowledgment into the handshake reply and
				// marks the link connected.
				if (ConnectionManager.handshakeStep != 0) {
					ConnectionManager.handshakeStep = 0;
					OBUManager.receiveStatus = 1;
					ConnectionManager.getInstance().connected = true;
					Logger.info("MessageBuilder", "收到握手应答了:");
					r = 3;
				} else {
					ConnectionManager.getInstance().updateState(0, 2);
					r = 2;
				}
			} else if (!mb.isChecksumValid()) {
				//校验不正确
				Logger.warn("校验不正确:" + mb.toString());
				r = 0;
			} else if (!ConnectionManager.newProtocol) {    //老协议直接发回复包
				Log.i("test", "旧协议");
				try {

					// Old protocol answers each checksum-valid data frame at once with index,
					// total and length 00 and the swapped terminal as both terminal and checksum,
					// e.g. terminal A3 yields 243A0000003A.
					ConnectionManager.getInstance().sendBytes(hexToBytes("24" + mb.getSwappedTerminal() + "000000" + mb.getSwappedTerminal()));
				} catch (Exception ex) {
					System.err.println("disable() msgBean" + mb.getSwappedTerminal() + ", " + mb.getSwappedTerminal());
					ex.printStackTrace();
				}
				if (mb.getPacketTotalValue() == 1) {  //总包数为1 直接发去业务字段处理
					// A repeat of the last terminal is a duplicate and returns 0; a new single
					// frame returns the MessageBean itself.
					if (lastReceivedKey.equals(mb.getTerminal())) {
						r = 0;
					} else {
						lastReceivedKey = mb.getTerminal();
						packageCollector.reset();
					}
				} else if (mb.getPacketTotalValue() > 1) {   //总包数大于1，需要合并包
					// Index 0 starts a new batch, clearing collected frames and the duplicate key.
					if (mb.getPacketIndexValue() == 0) {
						packageCollector.reset();
						lastReceivedKey = "";
					}
					if (lastReceivedKey.equals(mb.getTerminal())) {//流水重了的话就不管,丢掉
						r = 0;
					} else {
						lastReceivedKey = mb.getTerminal();
						packageCollector.addPackage(mb);
						if (packageCollector.isComplete()) {   //全部包都收到了
							r = packageCollector;
						} else {
							ConnectionManager.getInstance().updateState(0, 2);
							r = 1;
						}
					}
				} else {
					r = 0;
				}

			} else {
				Log.i("test", "新协议");
				if (mb.getPacketTotalValue() == 1) {
					if (lastReceivedKey.equals(mb.getTerminal())) {
						r = 0;
					} else {
						lastReceivedKey = mb.getTerminal();
						packageCollector.reset();
					}
				} else if (mb.getPacketTotalValue() > 1) {
					// The new protocol accepts frames strictly in order; currentPackIndex is the
					// only index taken next, starting at 00.
					if (!currentPackIndex.equals(mb.getPacketIndex())) {
						Logger.info("test", "取数不正确->丢弃:" + mb.toString());
						r = 0;
					} else {
						if (mb.getPacketIndexValue() == 0) {
							packageCollector.reset();
							lastReceivedKey = "";
						}
						if (lastReceivedKey.equals(mb.getTerminal())) {
							r = 0;
						} else {
							lastReceivedKey = mb.getTerminal();
							packageCollector.addPackage(mb);
							if (packageCollector.isComplete()) {
								ConnectionManager.getInstance().updateState(1, 5);
								currentPackIndex = "00";
								r = packageCollector;
							} else {
								// Advances the expected index in hex, e.g. after 09 comes 0A.
								currentPackIndex = padHex(Integer.toHexString(mb.getPacketIndexValue() + 1), 1);
								Log.i("test", "sCurPack=" + currentPackIndex);
								ConnectionManager.getInstance().updateState(0, 4);
								r = 1;
							}
						}
					}
				} else {
					r = 0;
				}
			}
		} else {
			r = 0;
		}

		return r;
	}

	public static void resetPackages() {
		packageCollector.reset();
	}

	/**
	 * Left-pads with zeros to byteCount*2 characters and never truncates: "5" becomes "05", "123"
	 * stays.
	 */
	private static String padHex(String buf, int byteCount) {
		if (buf != null) {
			int i = 0;
			while ((i < byteCount * 2) && (buf.length() < byteCount * 2)) {
				buf = "0" + buf;
				i++;
			}
		}
		return buf;
	}

	/**
	 * XOR of each byte, returned as unpadded lowercase hex, e.g. "A101" gives "a0".
	 */
	private static String computeXor(String buf) {
		String[] ip = splitHexPairs(buf);

		int r = 0;
		for (int i = 0; i < ip.length ; i++) {
			r ^= Integer.parseInt(ip[i], 16);
		}
		return Integer.toHexString(r);
	}

	/**
	 * An odd trailing character is ignored; non-hex input throws NumberFormatException.
	 */
	private static byte[] hexToBytes(String buf)
			throws NumberFormatException {
		int i = buf.length() / 2;
		byte[] rs = new byte[i];
		for (int j = 0; j < i; j++) {
			rs[j] = ((byte) Integer.parseInt(buf.substring(j * 2, j * 2 + 2), 16));
		}
		return rs;
	}

	private static String[] splitHexPairs(String buf) {
		int i = buf.length() / 2;
		String[] rs = new String[i];
		for (int j = 0; j < i; j++)
			try {
				rs[j] = buf.substring(j * 2, j * 2 + 2);
			} catch (Exception e) {
				e.printStackTrace();
			}
		return rs;
	}
}
