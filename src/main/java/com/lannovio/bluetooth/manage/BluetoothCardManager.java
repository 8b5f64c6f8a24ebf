/*
 * Routes card-reader and smart-card operations to one of several static reader backends chosen by
 * connectionType: 0 goes to DirectReader, 1 and 3 to ChannelReader, 2 to SecureReader, and most
 * other values to SimpleReader or GattTransport. On top of that routing sit card routines that
 * chain hex commands through sendCheckedCommand: reset, select, reading files and records, and
 * load and purchase with MAC checks. sendCheckedCommand leaves the last parsed status word in
 * swStatus and cardInfo for callers to report. For types other than 0, each command travels as a
 * TLV frame built by buildTlv, and the reply is split back by parseResponse into the same String
 * array. Because all state is static, connectionType must be chosen and setGatt called before
 * anything else, and swStatus, segmentIndex and lastCrc carry over from one call to the next.
 */
package com.lannovio.bluetooth.manage;

import android.bluetooth.BluetoothGatt;
import android.util.Log;

import com.android.recharge.MacCalculator;

import etc.obu.update.UpdateSource;
import etc.obu.data.CardConsumeRecord;
import etc.obu.data.CardInfo;
import etc.obu.data.CardOwner;
import etc.obu.data.CardTransactionRecord;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

/**
 * All members are static, so one connection type, one status word and one update position are
 * shared by every caller in the process.
 */
public class BluetoothCardManager {
	/**
	 * Selects the backend for every call: 0 is DirectReader, 1 and 3 are ChannelReader, 2 is
	 * SecureReader, and other values mostly reach SimpleReader or GattTransport. Many methods
	 * return -1, null or false for 0 or for values they don't list.
	 */
	public static byte connectionType = 0;
	/**
	 * Receives the most recent parsed status word through setInfo, from processResponses and the
	 * two transmitChecked methods.
	 */
	public static CardInfo cardInfo = new CardInfo();
	/** 同一执行结果(旧名) */
	public static final CardInfo status = cardInfo;
	/** 日志开关: 1开 0关 */
	public static byte logFlag = 1;

	/**
	 * Only stores the flag in logFlag; no method in this class reads logFlag.
	 */
	public static void checkCardFlag(byte flag) {
		logFlag = flag;
	}

	/** 卡片状态: 1有卡 0无卡, 失败为负 */
	public static int getCardStatus() {
		// Passes selector 0 to queryStatus, so connection type 0 and any type other than 1, 2 or 3
		// give -1 without touching a device.
		return queryStatus((byte) 0);
	}

	/** 切换读卡器通道(连接类型)，返回新通道是否连通 */
	public static boolean switchChannel(byte channel) {
		// Only the static selector changes. The previous backend is not disconnected and setGatt
		// is not re-run, so the returned state is whatever the new backend already holds.
		connectionType = channel;
		return isConnected();
	}
	
	/**
	 * For type 2 and for unlisted types, GattTransport receives the GATT before the reader's
	 * start() runs, so the transport is in place when the reader begins.
	 */
	public static void setGatt(BluetoothGatt gatt) {
		if (connectionType == 0) {
			DirectReader.setGatt(gatt);
		}else if (connectionType==1||connectionType==3) {
			ChannelReader.setGatt(gatt);
		}else if (connectionType==2) {
			GattTransport.setGatt(gatt);
			SecureReader.start();
		}else {
			GattTransport.setGatt(gatt);
			SimpleReader.start();
		}
	}
	
	//发送应用层的数据
	public static  int transmit(byte[] data){
		// data must be non-null because its length is read. Types 0, 1 and 3 send through their
		// reader from offset 0; every other type, 2 included, goes straight to GattTransport.
		if (connectionType == 0) {
			return DirectReader.send(data, 0, data.length);
		}
		if (connectionType==1||connectionType==3) {
			return ChannelReader.send(data, 0, data.length);
		}
		return GattTransport.send(data);
	}
	
	//断开连接
	public static void disconnect(){
		// Type 2 and every unlisted type disconnect through GattTransport, the same object setGatt
		// gave the GATT to.
		if (connectionType == 0) {
			DirectReader.disconnect();
		}else if (connectionType==1||connectionType==3) {
			ChannelReader.disconnect();
		}else {
			GattTransport.disconnect();
		}
	}
	
	/**
	 * Reads the selected backend's state field directly; readCardNo compares this value with 0x91.
	 */
	public static byte getState(){
		if (connectionType == 0) {
			return DirectReader.state;
		}
		if (connectionType==1||connectionType==3) {
			return ChannelReader.state;
		}
		if (connectionType==2) {
			return SecureReader.state;
		}
		return SimpleReader.state;
	}
	
	/**
	 * For type 0, the card is activated first, with at most two attempts, and the method returns
	 * null if both fail. Then the UID is read. If that gives null, types other than 0 retry once,
	 * with readCardId when the state is 0x91 and with readCardUid otherwise. A non-null number
	 * triggers loadKey, whose result is ignored.
	 */
	public static String readCardNo() {
		String cardNo = null;
		if (connectionType == 0) {
			boolean reset = false;
			for (int i = 0; i < 2; i++) {
				if (DirectReader.activate((byte) 0)) {
					reset = true;
					break;
				}
			}
			if (!reset) {
				return null;
			}
		}
		cardNo = readCardUid();
		if (cardNo == null) {
			// Type 0 gets no second read; its null UID is returned as it is.
			if (connectionType == 0) {
			}else if (getState()==(byte) 0x91) {
				cardNo = readCardId();
			}else {
				cardNo = readCardUid();
			}
		}
		if (cardNo != null) {
			loadKey();
		}
		
		return cardNo;
	}
	
	/**
	 * Only types 1, 2 and 3 exchange data; type 0 and unlisted types return null.
	 */
	public static byte[] exchangeData(int length, byte[] data) {
		byte[] response = null;
		if (connectionType == 0) {
			return response;
		}
		if (connectionType==1||connectionType==3) {
			response = ChannelReader.exchange(length, data);
		}else if (connectionType==2) {
			response = SecureReader.exchange(length, data);
		}
		return response;
	}
	
	/**
	 * 设备是否已连接
	 * @return true-已连接 false-未连接
	 */
	public static boolean isConnected(){
		if (connectionType == 0) {
			return DirectReader.isConnected();
		}
		if (connectionType==1||connectionType==3) {
			return ChannelReader.isConnected();
		}
		if (connectionType==2) {
			return SecureReader.isConnected();
		}
		return SimpleReader.isConnected();
	}
	
	/**
	 * 发送控制指令
	 * @return 成功或失败 true-成功 false-失败
	 */
	public static boolean sendCommand(byte nIns, byte byLenOrFlag, int nDataLen){
		// Types 0 and unlisted ones report false without sending anything.
		boolean bRet = false;
		if (connectionType == 0) {
			return bRet;
		}
		if (connectionType==1||connectionType==3) {
			bRet = ChannelReader.sendCommand(nIns, byLenOrFlag, nDataLen);
		}else if (connectionType==2) {
			bRet = SecureReader.sendCommand(nIns, byLenOrFlag, nDataLen);
		}
		return bRet;
	}
	
	/**
	 * 获取模块状态
	 * @return 模块的状态，不支持时为-1
	 */
	public static int queryStatus(byte byWhat){
		int nRet = -1;
		if (connectionType == 0) {
			return nRet;
		}
		if (connectionType==1||connectionType==3) {
			nRet = ChannelReader.queryStatus(byWhat);
		}else if (connectionType==2) {
			nRet = SecureReader.queryStatus(byWhat);
		}
		return nRet;
	}
	
	/**
	 * 获取模块错误码
	 * @return 错误码
	 */
	public static int getErrorCode(){
		int nRet = -1;
		if (connectionType == 0) {
			return nRet;
		}
		if (connectionType== 1||connectionType==3) {
			nRet = ChannelReader.getErrorCode();
		}else if (connectionType==2) {
			nRet = SecureReader.getErrorCode();
		}
		return nRet;
	}
	
	/**
	 * 读取ATR
	 * @return ATR
	 */
	public static String readAtr(){
		String sRet = null;
		if (connectionType == 0) {
			return sRet;
		}
		if (connectionType==1||connectionType==3) {
			sRet = ChannelReader.readAtr();
		}else if (connectionType==2) {
			sRet =SecureReader.readAtr();
		}
		return sRet;
	}
	
	/**
	 * 密钥向量验证
	 * @param btE 秘钥向量
	 * @return 密钥向量验证是否成功 true-成功 false-失败
	 */
	public static boolean verifyByte(byte btE) {
		boolean bRet = false;
		if (connectionType == 0) {
			bRet = DirectReader.verify(btE);
		}else if (connectionType==1||connectionType==3) {
			bRet = ChannelReader.verify(btE);
		}else if (connectionType==2) {
			bRet = SecureReader.verify(btE);
		}
		return bRet;
	}
	/**
	 * 加密数据
	 * @param szPinCipher 加密数据，长度为8
	 * @return 加密后的数据
	 */
	public static String encryptHexString(String szPinCipher) {
		String result = null;
		// The input must be exactly 8 characters; anything else, or a null input, gives null
		// before the connection type is even checked.
		if (szPinCipher != null && szPinCipher.length() == 8) {
			if (connectionType == 0) {
				return result;
			}
			if (connectionType==1||connectionType==3) {
				result = ChannelReader.encryptPin(szPinCipher);
			}else if (connectionType==2) {
				result = SecureReader.encryptPin(szPinCipher);
			}
		}
		return result;
	}

	/**
	 * 获取读卡器SW
	 * @return 返回读卡器SW，不支持时为-1
	 */
	public static int getSw() {
		int retval = -1;
		if (connectionType == 0) {
			return retval;
		}
		if (connectionType==1||connectionType==3) {
			retval = ChannelReader.getSw();
		}else if (connectionType==2) {
			retval = SecureReader.getSw();
		}
		return retval;
	}

	/**
	 * 初始化读卡器
	 * @return 读卡是否初始化成功 true-成功 false-失败
	 */
	public static boolean initCard() {
		boolean bRet = false;
		if (connectionType == 0) {
			bRet = DirectReader.init();
		}else if (connectionType==1||connectionType==3) {
			bRet = ChannelReader.init();
		}else if (connectionType==2) {
			bRet = SecureReader.init();
		}
		return bRet;
	}

	/**
	 * 写卡
	 * @param byData 需要写入的内容
	 * @return 返回写入卡片SW
	 */
	public static int writeData(byte[] byData) {
		// Type 0 returns DirectReader's result directly; unlisted types keep the initial -1.
		int nRet = -1;
		if (connectionType == 0) {
			return DirectReader.writeData(byData);
		}
		if (connectionType==1||connectionType==3) {
			nRet = ChannelReader.writeData(byData);
		}else if (connectionType==2) {
			nRet = SecureReader.writeData(byData);
		}
		return nRet;
	}

	/**
	 * Last status word taken from a card response, as a 16-bit value such as 0x9000. Checked sends
	 * set it to 1 first, so a send that yields no readable response leaves 1 here. The card
	 * routines below return it as their error code.
	 */
	private static int swStatus = 0;
	
	public static int getSwStatus() {
		return swStatus;
	}

	/**
	 * 取得卡号
	 * @return 返回的卡号
	 */
	public static String readCardId() {
		String result = null;
		if (connectionType == 0) {
			return DirectReader.readCardId();
		}
		if (connectionType==1||connectionType==3) {
			result = ChannelReader.readCardId();
		}else if (connectionType==2) {
			result = SecureReader.readCardId();
		}
		return result;
	}

	/**
	 * 取得非接触卡uid
	 * @return 返回取得的uid
	 */
	public static String readCardUid() {
		// Unlike most dispatchers here, every type outside 0 to 3 falls through to SimpleReader
		// instead of returning null.
		if (connectionType == 0) {
			return DirectReader.readCardUid();
		}
		if (connectionType==1||connectionType==3) {
			return ChannelReader.readCardUid();
		}
		if (connectionType==2) {
			return SecureReader.readCardUid();
		}
		return SimpleReader.readCardUid();
	}

	/**
	 * 获取卡类型
	 * @return 返回获取的卡类型
	 */
	public static byte getCardType() {
		byte sRet = 0;
		byte[] szAtr;
		if (connectionType == 0) {
			// For type 0 the reader fills a 2-byte buffer and only its first byte is returned; a
			// failed read gives 0.
			szAtr = new byte[2];
			if (DirectReader.readCardType(szAtr)) {
				return szAtr[0];
			}
			return sRet;
		}
		if (connectionType==1||connectionType==3) {
			sRet = ChannelReader.readCardType();
		}else if (connectionType==2) {
			sRet = SecureReader.readCardType();
		}else {
			sRet = SimpleReader.readCardType();
		}
		return sRet;
	}

	/**
	 * 读取版本
	 * @return 返回的读卡器版本内容
	 */
	public static String readCardVersion() {
		String ret = null;
		if (connectionType == 0) {
			ret = DirectReader.readVersion();
		}else if (connectionType==1||connectionType==3) {
			ret = ChannelReader.readVersion();
		}else if (connectionType==2) {
			ret = SecureReader.readVersion();
		}else {
			ret = SimpleReader.readVersion();
		}
		return ret;
	}

	/**
	 * 验证密码
	 * @param szPin 验证的密码，最多16位数字
	 * @return 验证密码的结果 true-成功 false-失败
	 */
	public static boolean validatePin(String szPin) {
		// Accepts 1 to 16 ASCII digits only, checked before any device call: "1234" passes, while
		// "", "12a4" and a 17-digit string fail.
		if (szPin == null || szPin.length() == 0 || szPin.length() > 16) {
			return false;
		} else {
			char ch;
			for (int i = 0; i < szPin.length(); i++) {
				ch = szPin.charAt(i);
				if (ch < '0' || ch > '9') {
					return false;
				}
			}
		}

		if (connectionType == 0) {
			return DirectReader.validatePin(szPin);
		} else if (connectionType==1||connectionType==3) {
			return ChannelReader.validatePin(szPin);
		} else if (connectionType==2) {
			return SecureReader.validatePin(szPin);
		}else {
			return SimpleReader.validatePin(szPin);
		}
		
	}

	/**
	 * 获得设备的唯一识别码
	 * @return 设备的唯一识别码
	 */
	public static String readDeviceId() {
		String result = null;
		if (connectionType == 0) {
			result = DirectReader.readDeviceId();
		}else if (connectionType==1||connectionType==3) {
			result = ChannelReader.readDeviceId();
		}else if (connectionType==2) {
			result = SecureReader.readDeviceId();
		}
		return result;
	}

	/**
	 * 加载密钥
	 * @return true-成功 false-失败
	 */
	public static boolean loadKey() {
		// Returns true without loading anything when readDeviceId gives an empty id per
		// CardUtils.isEmpty, and also for unlisted types. Otherwise the key bytes from
		// CardUtils.getKeyData go to the selected reader.
		boolean bRet = true;
		String szDeviceId = readDeviceId();
		if (!CardUtils.isEmpty(szDeviceId)) {
			byte[] keys = CardUtils.getKeyData();

			if (connectionType == 0) {
				bRet = DirectReader.loadKey(keys);
			}else if (connectionType==1||connectionType==3) {
				bRet = ChannelReader.loadKey(keys);
			}else if (connectionType==2) {
				bRet = SecureReader.loadKey(keys);
			}
		}

		return bRet;
	}

	/**
	 * 发送读卡头命令
	 * @return true-成功 false-失败
	 */
	public static boolean sendHeader(byte val1, byte byCardTypeOrFlag, byte val2, byte val3) {
		boolean bRet = false;
		if (connectionType == 0) {
			bRet = DirectReader.sendHeader(val1, byCardTypeOrFlag, val2, val3);
		}else if (connectionType==1||connectionType==3) {
			bRet = ChannelReader.sendHeader(val1, byCardTypeOrFlag, val2, val3);
		}else if (connectionType==2) {
			bRet =SecureReader.sendHeader(val1, byCardTypeOrFlag, val2, val3);
		}
		return bRet;
	}

	/**
	 * 设置分包参数
	 * @param segmentNos
	 */
	public static void setSegmentNos(int[] segmentNos) {
		if (connectionType == 0) {
			DirectReader.setSegmentNos(segmentNos);
		}else if (connectionType==1||connectionType==3) {
			ChannelReader.setSegmentNos(segmentNos);
		}else if (connectionType==2) {
			SecureReader.setSegmentNos(segmentNos);
		}else {
			SimpleReader.setSegmentNos(segmentNos);
		}
	}

	/**
	 * Wraps one hex command in a one-element list that sendRecordsWithType overwrites in place
	 * with the card's reply. The reply, trailing status word included, is returned only when the
	 * exchange returns 0 and processResponses reads 0x9000; otherwise the result is null, and
	 * swStatus holds 1 or the status word.
	 */
	public static String sendSecureCommand(byte funcType, String hexCommand) {
		String[] list = new String[1];
		list[0] = hexCommand;

		String result = null;
		int ret = sendRecordsWithType(funcType, 1, list);
		if (ret == 0 && processResponses(1, list) == 0x9000) {
			result = list[0];
		}

		return result;
	}

	/**
	 * Same single-command pattern as sendSecureCommand, using the non-secure APDU path of
	 * sendRecordsPlain.
	 */
	public static String sendPlainCommand(String hexCommand) {
		String[] list = new String[1];
		list[0] = hexCommand;

		String result = null;
		if (sendRecordsPlain(false, 1, list) == 0 && processResponses(1, list) == 0x9000) {
			result = list[0];
		}

		return result;
	}

	/**
	 * Identical to sendPlainCommand except that flag true selects each backend's secure APDU
	 * variant.
	 */
	public static String sendSecureCommandAlt(String hexCommand) {
		String[] list = new String[1];
		list[0] = hexCommand;

		String result = null;
		if (sendRecordsPlain(true, 1, list) == 0 && processResponses(1, list) == 0x9000) {
			result = list[0];
		}

		return result;
	}

	/**
	 * Discards its message, so the logError calls in the routines below produce no output.
	 */
	private static void logError(String msg) {
	}

	private static void logDebug(String msg) {
	}

	/**
	 * 单条命令执行
	 * @param param 命令内容
	 * @return 返回的内容
	 */
	public static String transmitOnce(String param) {
		// Unlike sendPlainCommand, no status word is checked: any reply is returned raw with its
		// trailing status word, and only a failed exchange yields null.
		String result = null;
		if (connectionType == 0) {
			result = DirectReader.transmit(param);
		}else {
			String[] args = new String[1];
			args[0] = param;
			int ret = sendRecordsPlain(false, 1, args);
			if (ret == 0) {
				result = args[0];
			}
		}

		return result;
	}

	/**
	 * 单条命令执行，带安全认证
	 * @param param 命令内容
	 * @return 返回的内容
	 */
	public static String transmitOnceSecure(String param) {
		// Secure counterpart of transmitOnce: type 0 uses transmitSecure, the others
		// sendRecordsPlain with flag true.
		String result = null;
		if (connectionType == 0) {
			result = DirectReader.transmitSecure(param);
		}else {
			String[] args = new String[1];
			args[0] = param;
			int ret = sendRecordsPlain(true, 1, args);
			if (ret == 0) {
				result = args[0];
			}
		}

		return result;
	}

	/**
	 * 加密需要加密的内容，如pin等
	 * @param input 输入内容
	 * @return 返回内容
	 */
	public static String encryptData(boolean flag, byte[] input) {
		// Null or empty input returns null. Type 0 crypts into a 384-byte buffer with selector
		// 0x12, and on a positive result all 384 bytes become 768 hex characters. Types 1 and 3
		// use the secure APDU path, and type 2 uses sendApdu.
		String result = null;
		if (input == null || input.length == 0) {
			return result;
		}
		if (connectionType == 0) {
			byte[] b = new byte[384];
			int ret = DirectReader.crypt(flag, (byte) 0x12, input, input.length,b);
			if (ret > 0) {
				result = HexUtils.bytesToHex(b, 0, b.length);
			}
		}else if (connectionType==1||connectionType==3) {
			result = ChannelReader.sendApduSecure(flag, input);
		}else if (connectionType==2) {
			result =SecureReader.sendApdu(flag, input);
		}
		
		return result;
	}

	/**
	 * 当需要解密时使用
	 * @param input 输入内容
	 * @return 返回内容
	 */
	public static String decryptData(boolean flag, byte[] input) {
		// Mirror of encryptData: type 0 uses selector 0x13. Types 1 and 3 use the plain sendApdu
		// path, not the secure one.
		String result = null;
		if (input == null || input.length == 0) {
			return result;
		}
		if (connectionType == 0) {
			byte[] b = new byte[384];
			int ret = DirectReader.crypt(flag, (byte) 0x13, input, input.length,b);
			if (ret > 0) {
				result = HexUtils.bytesToHex(b, 0, b.length);
			}
		}else if(connectionType==1||connectionType==3) {
			result = ChannelReader.sendApdu(flag, input);
		}else if (connectionType==2) {
			result = SecureReader.sendApdu(flag, input);
		}
		
		return result;
	}

	/**
	 * 发送命令并检查SW，SW不为9000时返回null
	 * @param hexCommand 原始需要发送内容
	 * @return 发送之后的返回内容
	 */
	public static String transmitCheckedSecure(String hexCommand) {
		// Always goes through DirectReader, whatever the connection type. swStatus is set to 1
		// first, so a null reply returns null with 1, and a reply shorter than four hex digits
		// also returns null with 1. Otherwise the last four hex digits become the status word:
		// "...6A82" sets swStatus to 0x6A82, stores it in cardInfo and returns null, and only
		// 0x9000 returns the full reply.
		String result = null;

		swStatus = 1;
		result = DirectReader.transmitSecure(hexCommand);
		if (result != null) {
			int count = result.length();
			if (count < 4 ) {
				return null;
			}
			String sw = result.substring(count - 4, count);
			byte[] temp = HexUtils.hexToBytes(sw);
			// The mask is needed because bytes are signed: 0x90 is -112, shifted it is negative,
			// and & 0xFF00 keeps just 0x9000; OR-ing 0x00 gives 0x9000.
			swStatus = (temp[0] <<8) & 0xFF00;
			swStatus |= temp[1] & 0x00FF;
			cardInfo.setInfo(65545, swStatus & 0xFFFF);
			if (swStatus != 0x9000) {
				return null;
			}
		}

		return result;

	}

	/**
	 * 发送命令并检查SW，SW不为9000时返回null
	 * @param hexCommand 原始需要发送内容
	 * @return 发送之后的返回内容
	 */
	public static String transmitChecked(String hexCommand) {
		// Plain counterpart of transmitCheckedSecure, with the same status-word parsing, cardInfo
		// update and null on any status other than 0x9000.
		String result = null;

		swStatus = 1;
		result = DirectReader.transmit(hexCommand);
		if (result != null) {
			int count = result.length();
			if (count < 4 ) {
				return null;
			}
			String sw = result.substring(count - 4, count);
			byte[] temp = HexUtils.hexToBytes(sw);
			swStatus = (temp[0] <<8) & 0xFF00;
			swStatus |= temp[1] & 0x00FF;
			cardInfo.setInfo(65545, swStatus & 0xFFFF);
			if (swStatus != 0x9000) {
				return null;
			}
		}

		return result;

	}

	/**
	 * 发送命令并检查SW
	 * @param hexCommand
	 * @return
	 */
	public static String sendCheckedCommand(String hexCommand) {
		// Base step of every card routine below. Type 0 uses direct transmission with a
		// status-word check, and every other type uses a one-record TLV exchange plus
		// processResponses. Both paths return null unless the status is 0x9000 and leave the
		// reason in swStatus.
		if (connectionType == 0) {
			return transmitChecked(hexCommand);
		} else {
			return sendPlainCommand(hexCommand);
		}
	}

	/**
	 * 发送安全命令并检查SW
	 * @param hexCommand
	 * @return
	 */
	public static String sendCheckedCommandSecure(String hexCommand) {
		if (connectionType == 0) {
			return transmitCheckedSecure(hexCommand);
		} else {
			return sendSecureCommandAlt(hexCommand);
		}
	}

	/**
	 * Returns 1 when the backend gives no power-up response. Otherwise it returns 0 if the 3F00
	 * selection answers 0x9000, and the status word from swStatus if it does not.
	 */
	public static int selectMainApp() {
		int ret;

		byte[] card = null;
		if (connectionType == 0) {
			card = DirectReader.resetCard((byte) 2, (byte) 1);
		} else if (connectionType==1||connectionType==3) {
			card = ChannelReader.powerUpExtended();
		} else if (connectionType==2) {
			card = SecureReader.powerUpExtended();
		}else {
			card = SimpleReader.powerUpCard((byte) 1);
		}
		if (card == null) {
			return 1;
		}

		String lastOne = sendCheckedCommandSecure("00A40000023F00");
		ret = (lastOne == null) ? swStatus : 0;

		return ret;
	}

	public static String readFileData(byte infoType) {
		// Type 0 and unlisted types give null. infoType 0 uses powerUp and any other value
		// powerUpExtended. In the response, byte 2 holds a length and the data starts at byte 3:
		// for {x, y, 0x04, a, b, c, d} the result is the hex of a b c d. A length beyond the array
		// gives null.
		String rss = null;
		if (connectionType == 0) {
			return rss;
		}
		byte[] bps = null;
		if (infoType == 0) {
			if (connectionType==1||connectionType==3) {
				bps = ChannelReader.powerUp();
			} else if (connectionType==2) {
				bps = SecureReader.powerUp();
			}
		}else {
			if (connectionType==1||connectionType==3) {
				bps = ChannelReader.powerUpExtended();
			} else if (connectionType==2) {
				bps = SecureReader.powerUpExtended();
			}
		}
		if (bps != null && bps.length >= 3 && isInRange(bps, 3, bps[2]&0x00FF)) {
			rss = HexUtils.bytesToHex(bps, 3, bps[2]&0x00FF);
		}
		return rss;
	}

	/**
	 * True only when offset + len fits inside the array: with a length of 7, offset 3 and len 4
	 * pass while len 5 fails. A negative len, such as a byte value of 0x80 or more read as signed,
	 * fails.
	 */
	private static boolean isInRange(byte[] data, int offset, int len) {
		return offset >= 0 && len >= 0 && offset + len <= data.length;
	}

	public static boolean isFileAvailable(byte infoType) {
		// A non-null power-up response for infoType counts as available. Type 0 always reports
		// false.
		boolean ret = false;
		if (connectionType == 0) {
			return ret;
		}
		byte[] bps = null;
		if (connectionType==1||connectionType==3) {
			bps = ChannelReader.powerUpCard(infoType);
		} else if (connectionType==2) {
			bps = SecureReader.powerUpCard(infoType);
		}else {
			bps = SimpleReader.powerUpCard(infoType);
		}
		if (bps != null) {
			ret = true;
		}
		
		return ret;
	}

	public static int detectCardType() {
		// Type 0 returns -1 on a failed reset and 0 otherwise, without inspecting the response.
		// For other types the response needs at least 5 bytes. The low nibble of byte 4 gives len,
		// and the len bytes ending just before index b[2] are searched as hex: the first marker
		// gives 1 and the second gives 2. With b[2]=0x10 and b[4]=0x35, len is 5 and bytes 11 to
		// 15 are examined.
		byte[] b = null;
		if (connectionType == 0) {
			b = DirectReader.resetCard((byte) 2, (byte) 1);
			if (b == null) {
				return -1;
			}
		} else {
			if (connectionType==1||connectionType==3) {
				b = ChannelReader.powerUpExtended();
			} else if (connectionType==2) {
				b = SecureReader.powerUpExtended();
			}
			
			if (b == null || b.length < 5) {
				return -1;
			}
			
			int len = b[4] & 0x0F;
			// Rejects a negative start, which happens when b[2] is smaller than len or is a byte
			// of 0x80 or more read as signed.
			if (!isInRange(b, b[2] - len, len)) {
				return -1;
			}
			String result = HexUtils.bytesToHex(b, b[2] - len, len);
			HexUtils.log(result);
			int clazz = result.indexOf("5053504B49");
			if (clazz >= 0) {
				return 1;
			}  else {
				clazz = result.indexOf("6376706B69");
				if (clazz >= 0) {
					return 2;
				}
			}
		}
		return 0;
	}

	/**
	 * Succeeds when the backend returns any non-null power-up response. Type 0 uses resetCard(2,
	 * 0), whereas selectMainApp and detectCardType pass 1 as the second argument. Each card
	 * routine below starts with this call.
	 */
	public static boolean resetCard() {
		boolean ret = false;
		byte[] b = null;

		if (connectionType == 0) {
			b = DirectReader.resetCard((byte) 2, (byte) 0);
		} else {
			if (connectionType==1||connectionType==3) {
				b = ChannelReader.powerUp();
			} else if (connectionType==2) {
				b = SecureReader.powerUp();
			}else {
				b = SimpleReader.powerUpCard((byte) 0);
			}
		}

		if (b != null) {
			ret = true;
		}
		return ret;
	}

	public static boolean readCardStatus(CardData card) {
		// card is cleared first, so every false return leaves it empty.
		card.clear();
		if (connectionType == 0) {
			return false;
		}
		byte[] b = null;
		if (connectionType==1||connectionType==3) {
			b = ChannelReader.readStatus();
		} else if (connectionType==2) {
			b = SecureReader.readStatus();
		}
		
		if (b == null || b.length < 8) {
			return false;
		}
		
		// Byte 6 carries flags. Masked with 0x24, a result of 0x20 marks the card valid; otherwise
		// a clear 0x04 bit marks it invalid but still copies the info. Bytes from 8 onward,
		// counted by byte 7, become statusInfo. With b[6]=0x04 the method returns true and card
		// stays cleared.
		if ((b[6] & (byte) 0x24) == (byte) 0x20) {
			if (!isInRange(b, 8, b[7])) {
				return false;
			}
			card.valid = true;
			card.statusInfo = HexUtils.bytesToHex(b, 8, b[7]);
		} else {
			if ((b[6] & 0x04) == 0) {
				if (!isInRange(b, 8, b[7])) {
					return false;
				}
				card.valid = false;
				card.statusInfo = HexUtils.bytesToHex(b, 8, b[7]);
			}
		}
		return true;
	}

	public static String readAllFiles() {
		// Reads files 1 to 9 in order and concatenates their contents, stopping at the first null.
		// When file 1 already gives null, the untouched literal compares equal to "" and the
		// method returns null.
		String rss = "";
		String content = null;

		if (connectionType == 0) {
			return null;
		}

		for (int i = 1; i < 10; i++) {
			if (connectionType==1||connectionType==3) {
				content = ChannelReader.readFile(i);
			} else if (connectionType==2) {
				content = SecureReader.readFile(i);
			}
			
			if (content == null) {
				break;
			}

			rss += content;
		}
		return rss != "" ? rss : null;
	}

	public static boolean writeKeyData(byte index, String lineId, int keyType, String keyData) {
		// Builds an 0xC1 frame: index, the last 4 bytes of lineId, keyType, then 6 key bytes, or 1
		// when the high bit of index is set. Index 0x01 gives 13 bytes and 0x81 gives 8. lineId
		// must decode to at least 4 bytes and keyData to at least the copied count. Success
		// requires the reply to echo 0xC1 followed by 0.
		boolean bRet = true;
		if (connectionType == 0) {
			return false;
		}

		byte[] param = new byte[13];
		int trim = 6;

		param[0] = (byte) 0xC1;
		param[1] = index;

		byte[] lineKey = HexUtils.hexToBytes(lineId);
		if (lineKey == null) {
			return false;
		}
		System.arraycopy(lineKey, lineKey.length - 4, param, 2, 4);

		param[6] = (byte) keyType;

		byte[] key = HexUtils.hexToBytes(keyData);
		if (key == null) {
			return false;
		}

		if ((index & 0x80) != 0) {
			trim = 1;
		}

		System.arraycopy(key, 0, param, 7, trim);
		
		String[] rsData = new String[1];
		rsData[0] = HexUtils.bytesToHex(param, 0, trim + 7);
		
		if (sendRawRecords(1, rsData) != 0) {
			bRet = false;
		} else {
			byte[] result = HexUtils.hexToBytes(rsData[0]);
			if (result == null || result.length < 2) {
				bRet = false;
			} else {
				if (result[0] != (byte) 0xC1) {
					bRet = false;
				} else {
					if (result[1] != 0) {
						bRet = false;
					} else {
						bRet = true;
					}
				}
			}
		}

		return bRet;
	}

	// 文件0~31每个4个位置，文件32~39每个16个位置（从0x80开始）
	private static int encodeRecordId(int val, int pos) {
		int fileId = 0;

		if (val < 0 || pos < 0) {
			fileId = -1;
		} else if (val < 32) {
			if (pos >= 4) {
				fileId = -1;
			} else {
				fileId = val * 4 + pos;
			}
		} else if (val < 40) {
			if (pos >= 16) {
				fileId = -1;
			} else {
				fileId = 0x80 + 16 * (val - 32) + pos;
			}
		} else {
			fileId = -1;
		}

		return fileId;
	}

	public static String readRecordData(int fileId, int startIndex, int count) {
		// Sends 0xC2, record id and count, with count cast to a byte. The reply's first item must
		// start C2 00, and those four hex digits are cut off the returned data.
		String result = null;
		if (connectionType == 0) {
			return null;
		}
		byte[] param = new byte[3];
		int pos = encodeRecordId(fileId, startIndex);
		if (pos < 0) {
			return result;
		}
		param[0] = (byte) 0xC2;
		param[1] = (byte) pos;
		param[2] = (byte) count;

		String[] rsData = new String[1];
		rsData[0] = HexUtils.bytesToHex(param, 0, 3);
		if (sendRawRecords(1, rsData) == 0) {
			byte[] data = HexUtils.hexToBytes(rsData[0]);
			if (data != null && data.length >= 2 && data[0] == (byte) 0xC2 && data[1] == 0) {
				result = rsData[0].substring(4);
			}
		}

		return result;
	}

	public static boolean writeRecord(int fileId, int startIndex, String dataValue) {
		// The frame is 0xC3, the record id, then every byte of dataValue. Success requires the
		// reply to start C3 00.
		boolean ret = false;

		if (connectionType == 0) {
			return ret;
		}
		int pos = encodeRecordId(fileId, startIndex);
		if (pos < 0) {
			return ret;
		}
		byte[] content = HexUtils.hexToBytes(dataValue);
		if (content == null) {
			return ret;
		}

		int amount = content.length + 2;
		byte[] param = new byte[amount];

		param[0] = (byte) 0xC3;
		param[1] = (byte) pos;

		System.arraycopy(content, 0, param, 2, content.length);
		String[] rsData = new String[1];
		rsData[0] = HexUtils.bytesToHex(param, 0, amount);
		if (sendRawRecords(1, rsData) == 0) {
			byte[] data = HexUtils.hexToBytes(rsData[0]);
			if (data != null && data.length >= 2 && data[0] == (byte) 0xC3 && data[1] == 0) {
				ret = true;
			}
		}

		return ret;
	}

	
	public static boolean writeCounter(byte infoType, int fileId, int startIndex, int endIndex, int amount) {
		// The 8-byte frame is 0xC4, infoType, start id, the 4 bytes of
		// HexUtils.intToBytes(amount), and end id, where both ids come from the same fileId.
		// Either id being invalid returns false before sending. Success requires the reply to
		// start C4 00.
		boolean ret = false;

		if (connectionType == 0) {
			return ret;
		}
		byte[] param = new byte[8];

		int pos = encodeRecordId(fileId, startIndex);
		if (pos < 0) {
			return ret;
		}
		param[0] = (byte) 0xC4;
		param[1] = infoType;
		param[2] = (byte) pos;
		System.arraycopy(HexUtils.intToBytes(amount), 0, param, 3, 4);

		pos = encodeRecordId(fileId, endIndex);
		if (pos < 0) {
			return ret;
		}
		param[7] = (byte) pos;

		String[] rsData = new String[1];
		rsData[0] = HexUtils.bytesToHex(param, 0, 8);
		if (sendRawRecords(1, rsData) == 0) {
			byte[] data = HexUtils.hexToBytes(rsData[0]);
			if (data != null && data.length >= 2 && data[0] == (byte) 0xC4 && data[1] == 0) {
				ret = true;
			}
		}

		return ret;
	}

	public static boolean writeRecordFile(byte infoType, int totalCount, String dataValue) {
		// The frame is 0xC5, infoType, totalCount as a byte, then only the first 6 bytes of
		// dataValue, which must decode to at least 6 bytes. Success requires the reply to start C5
		// 00.
		boolean ret = false;

		if (connectionType == 0) {
			return ret;
		}

		int pos = 0;
		byte[] param = new byte[9];
		param[0] = (byte) 0xC5;
		param[1] = infoType;
		param[2] = (byte) totalCount;

		byte[] content = HexUtils.hexToBytes(dataValue);
		if (content == null) {
			return ret;
		}
		int count = 6;
		System.arraycopy(content, pos, param, 3, count);

		String[] rsData = new String[1];
		rsData[0] = HexUtils.bytesToHex(param, 0, 9);
		if (sendRawRecords(1, rsData) == 0) {
			byte[] data = HexUtils.hexToBytes(rsData[0]);
			if (data != null && data.length >= 2 && data[0] == (byte) 0xC5 && data[1] == 0) {
				ret = true;
			}
		}

		return ret;
	}

	public static int loadCardInfo(CardData data) {
		// do/while(false) works as a breakable block. The result is 1 for a failed reset, swStatus
		// for a failed command and 0 for success, and data.valid is set only on success.
		int result = 1;

		do {
			if (!resetCard()) {
				break;
			}

			if (sendCheckedCommand("00A40000021001") == null) {
				result = swStatus;
				break;
			}

			// 读取0015文件
			String cmd = sendCheckedCommand("00B095002B");
			if (cmd == null) {
				result = swStatus;
				break;
			}

			// Fields are cut at fixed positions of the read reply: issuer text from bytes 0 to 7,
			// type byte 8, version byte 9, number bytes 10 to 19, dates bytes 20 to 23 and 24 to
			// 27, plate text bytes 28 to 39, and user type byte 40.
			byte[] rs = HexUtils.hexToBytes(cmd);
			data.issuerId = HexUtils.bytesToText(rs, 0, 8);
			data.plateNo = HexUtils.bytesToText(rs, 28, 12);

			data.cardType = cmd.substring(16, 18);
			data.cardVersion = cmd.substring(18, 20);
			data.cardNo = cmd.substring(20, 40);
			data.startDate = cmd.substring(40, 48);
			data.endDate = cmd.substring(48, 56);
			data.userType = cmd.substring(80, 82);
			// Bit 0x40 of byte 9, the same byte kept as cardVersion, picks the layout. When it is
			// set, byte 41 is the plate color and byte 42 the vehicle class; when it is clear,
			// byte 42 is the plate color and the class defaults to "00".
			if ((rs[9] & 0x40) == 0x40) {
				data.plateColor = cmd.substring(82, 84);
				data.vehicleClass = cmd.substring(84, 86);
			} else {
				data.plateColor = cmd.substring(84, 86);
				data.vehicleClass = "00";
			}

			cmd = sendCheckedCommand("805C000204");
			if (cmd == null) {
				result = swStatus;
				break;
			}

			rs = HexUtils.hexToBytes(cmd);
			// The balance is the first 4 bytes of the reply, as HexUtils.bytesToInt reads them.
			data.balance = HexUtils.bytesToInt(rs, 4);
			data.balanceText = data.balance + "";

			data.valid = true;

			result = 0;
		} while (false);

		return result;
	}

	/**
	 * Returns "" on any failure and otherwise the raw reply of the final command, trailing status
	 * word included. The sequence is reset, select 1001, send the pin, then send the 8050 command
	 * built from keyType, keyVersion, the 4-byte offset and devNo.
	 */
	public static String getLoadMac1(int offset, String devNo, String pin, String keyType, String keyVersion) {
		HexUtils.log("loadCreditGetMac1 start");
		String sResult = "";
		String sRet;
		String sOffset;
		do {
			if (!resetCard()) {
				logError("creditGetResponse: IccReset != true");
				break;
			}

			sRet = sendCheckedCommand("00A40000021001");
			if (sRet == null) {
				logError("readCardTransactionRecord: command=00A40000021001"
						+ ", mSWStatus=" + swStatus);
				break;
			}

			sOffset = HexUtils.bytesToHex(HexUtils.amountToBytes(offset), 0, 4);

			// The length byte is "0" plus half the pin's hex length, so a 6-digit pin gives "03".
			String sCommand = "00200000" + "0" + pin.length() / 2 + pin;
			sRet = sendCheckedCommand(sCommand);
			if (sRet == null) {
				logError("creditGetResponse: pin command=" + sCommand);
				break;
			}

			sRet = sendCheckedCommand("805000" + keyType
					+ "0B" + keyVersion + sOffset + devNo + "10");
			if (sRet == null) {
				break;
			}
			sResult = sRet;
			HexUtils.log("loadCreditGetMac1 end");
		} while (false);

		return sResult;
	}

	/**
	 * Prefixes the caller's hex with "805200000B". The reply needs at least 8 hex digits, and its
	 * first 8 are returned; any failure returns "".
	 */
	public static String writeCreditCard(String szCommand) {
		HexUtils.log("loadCreditWriteCard start");
		String sRet;

		szCommand = "805200000B" + szCommand;
		sRet = sendCheckedCommand(szCommand);
		if (sRet == null || sRet.length() < 8) {
			logError("creditExecuteWrite: command=" + szCommand);
			return "";
		}
		String sTAC = sRet.substring(0, 8);
		System.out.println("creditExecuteWrite: sTAC=" + sTAC);
		HexUtils.log("loadCreditWriteCard end");
		System.out.println("圈存成功");
		return sTAC;
	}

	public static int readTransactionRecords(String pinCode, int maxNum, List<CardTransactionRecord> listRecords) {
		// Returns -3 for an empty pin, -1 for a failed reset, and swStatus for a failed select or
		// pin command. Records are read from number 1 upward. A failed read still returns 0 and
		// keeps the records gathered so far. A record that fails to parse stops the loop, and so
		// does maxNum <= 0 after the first record. With maxNum 3, records 1, 2 and 3 are read.
		int retval = 0;
		listRecords.clear();

		do {
			if (pinCode == null || pinCode.length() == 0) {
				logError("readCardTransactionRecord: input pinCode is null");
				retval = -3;
				break;
			}

			if (!resetCard()) {
				logError("readCardTransactionRecord: IccReset != true");
				retval = -1;
				break;
			}

			if (sendCheckedCommand("00A40000021001") == null) {
				logError("readCardTransactionRecord: command=00A40000021001"
						+ ", mSWStatus=" + swStatus);
				retval = swStatus;
				break;
			}

			String szTemp = "0" + pinCode.length() / 2;
			String szCommand = "00200000" + szTemp + pinCode;
			if (sendCheckedCommand(szCommand) == null) {
				logError("readCardTransactionRecord: pin command=" + szCommand
						+ ", mSWStatus=" + swStatus);
				retval = swStatus;
				break;
			}

			int nCount = 0;
			String szRet = null;
			while (true) {
				nCount++;

				// 发指令，读取其中第x条记录
				szCommand = "00B2" + HexUtils.bytesToHex(HexUtils.intToBytes(nCount), 0, 1) + "C400";
				szRet = sendCheckedCommand(szCommand);
				if (szRet == null) {
					logError("readCardTransactionRecord: command=" + szCommand
							+ ", mSWStatus=" + swStatus);
					return retval;
				}

				CardTransactionRecord record = new CardTransactionRecord();
				boolean bRet = record.parseFromString(szRet);
				if (bRet) {
					listRecords.add(record);
				}

				if (!bRet || maxNum <= 0) {
					break;
				}

				if (nCount >= maxNum) {
					break;
				}

			}
		} while (false);

		return retval;
	}

	public static int readConsumeRecords(int maxNum, List<CardConsumeRecord> listRecords) {
		// Same loop as readTransactionRecords but without a pin. A failed reset gives -1, a failed
		// select gives -2, and a failed record read just ends the loop with 0.
		int retval = 0;
		listRecords.clear();

		do {
			if (!resetCard()) {
				logError("readCardConsumeRecord: IccReset != true");
				retval = -1;
				break;
			}

			if (sendCheckedCommand("00A40000021001") == null) {
				logError("readCardConsumeRecord: command=00A40000021001"
						+ ", mSWStatus=" + swStatus);
				retval = -2;
				break;
			}

			int nCount = 0;
			String szRet = null;
			while (true) {
				nCount++;

				// 发指令，读取其中第x条记录
				String szCommand = "00B2" + HexUtils.bytesToHex(HexUtils.intToBytes(nCount), 0, 1) + "CC00";
				szRet = sendCheckedCommand(szCommand);
				if (szRet == null) {
					logError("readCardConsumeRecord: command=" + szCommand
							+ ", mSWStatus=" + swStatus);
					break;
				}

				CardConsumeRecord record = new CardConsumeRecord();
				boolean bRet = record.parseFromString(szRet);
				if (bRet) {
					listRecords.add(record);
				}

				if (!bRet || maxNum <= 0) {
					break;
				}

				if (nCount >= maxNum) {
					break;
				}
			}
		} while (false);

		return retval;
	}

	public static int readCardOwner(String pinCode, CardOwner data) {
		// Returns 1 for a failed reset, swStatus when a command fails, and 0 once the cardholder
		// file has been parsed into data.
		int retval = 1;

		do {
			if (!resetCard()) {
				break;
			}

			// 选3F00主文件
			if (sendCheckedCommand("00A40000023F00") == null) {
				retval = swStatus;
				break;
			}

			// 读取0016文件,持卡人信息
			String cmd = sendCheckedCommand("00B0960037");
			if (cmd == null) {
				retval = swStatus;
				break;
			}

			data.parseFromString(cmd);
			data.printData();

			retval = 0;
		} while (false);

		return retval;
	}

	public static int executeLoad(int type, String keyVersion, String szLoadAmount) {
		// nRet starts at 20, so a MAC that is null or doesn't match returns 20. A null derived key
		// returns 19, a failed reset 1, and a failed card command its status word. The card's own
		// MAC1 is checked before MAC2 is computed and written.
		int nRet = 20;

		do {
			if (!resetCard()) {
				nRet = 1;
				break;
			}

			String szRet = "";
			szRet = sendCheckedCommand("00A40000021001");
			if (szRet == null) {
				nRet = swStatus;
				break;
			}

			// The first 4 bytes of HexUtils.amountToBytes(type), as hex, fill the amount slot in
			// each command and MAC input.
			String sOffset = HexUtils.bytesToHex(HexUtils.amountToBytes(type), 0, 4);

			szRet = sendCheckedCommand("0020000003123456");
			if (szRet == null) {
				nRet = swStatus;
				break;
			}

			szRet = sendCheckedCommand("805000020B01" + sOffset + szLoadAmount + "10");
			if (szRet == null) {
				nRet = swStatus;
				break;
			}
			// The 8050 reply is cut at fixed hex positions: characters 0 to 8, then 8 to 12, 16 to
			// 24 for the random number and 24 to 32 for MAC1. The key input is the random number,
			// the 4 digits from 8 to 12 and "8000".
			String sBalance = szRet.substring(0, 8);
			String szTAC = szRet.substring(8, 12);
			String sSW = szRet.substring(12, 14);
			String sCheckTAC = szRet.substring(14, 16);
			String szRandomNumber = szRet.substring(16, 24);
			String sMAC1 = szRet.substring(24, 32);

			String sInData = szRandomNumber + szTAC + "8000";

			String sSingleKey = MacCalculator.deriveKey((byte) 0x00, (byte) 0x00,
					sInData, keyVersion);
			if (sSingleKey == null) {
				nRet = 19;
				break;
			}

			// 卡片余额+圈存金额+交易类型标识(02)+终端机编号
			sInData = sBalance + sOffset + "02" + szLoadAmount;
			// 0x00 为固定值
			String sMac = MacCalculator.calculateMac(sSingleKey, "0000000000000000", sInData);
			if (sMac == null) {
				break;
			}

			if (!sMAC1.equals(sMac.substring(0, 8))) {
				break;
			}

			// A fresh random hex value goes both into the MAC2 input and into the 8052 command, so
			// the card can verify MAC2 against the same value.
			String sTAC = HexUtils.randomHex();
			sInData = sOffset + "02" + szLoadAmount + sTAC;
			sMac = MacCalculator.calculateMac(sSingleKey, "0000000000000000", sInData);
			if (sMac == null) {
				break;
			}
			String sRet1 = "805200000B" + sTAC + sMac.substring(0, 8);
			szRet = sendCheckedCommand(sRet1);
			if (szRet == null) {
				nRet = swStatus;
				break;
			}
			nRet = 0;
			System.out.println("圈存成功");
		} while (false);

		return nRet;
	}

	public static int executePurchase(int type, String key, String deviceId) {
		// Uses the same return codes as executeLoad: 20 for a MAC failure, 19 for a null key, 1
		// for reset and a status word for card failures. Success also needs the final reply to
		// carry the expected MAC.
		int nRet = 20;

		do {
			if (!resetCard()) {
				nRet = 1;
				break;
			}

			String sRet = "";
			sRet = sendCheckedCommand("00A40000021001");
			if (sRet == null) {
				nRet = swStatus;
				break;
			}

			String sOffset = HexUtils.bytesToHex(HexUtils.amountToBytes(type), 0, 4);
			sRet = sendCheckedCommand("0020000003123456");
			if (sRet == null) {
				nRet = swStatus;
				break;
			}

			String szCommand = "805001020B" + "01" + sOffset + deviceId;
			sRet = sendCheckedCommand(szCommand);
			if (sRet == null) {
				nRet = swStatus;
				break;
			}
			String szTAC = sRet.substring(8, 12);
			// 随机数
			String szRandomNumber = sRet.substring(22, 30);

			// sBalance is "0000" followed by the 4 digits of szTAC, so its substring from 4 equals
			// szTAC and the key input is the random number followed by szTAC twice.
			String sBalance = "0000" + szTAC;

			String sInData = szRandomNumber + szTAC + sBalance.substring(4);
			String sMacKey = MacCalculator.deriveKey((byte) 0x00, (byte) 0x00, sInData, key);
			if (sMacKey == null) {
				nRet = 19;
				break;
			}

			String sRandom = HexUtils.randomHex();
			sInData = sOffset + "06" + deviceId + sRandom;
			String sMac = MacCalculator.calculateMac(sMacKey, "0000000000000000", sInData);
			if (sMac == null) {
				break;
			}

			szCommand = "805401000F" + sBalance + sRandom + sMac.substring(0, 8) + "08";
			sRet = sendCheckedCommand(szCommand);
			if (sRet == null) {
				nRet = swStatus;
				break;
			}

			// Hex characters 8 to 16 of the 8054 reply must equal the first 8 digits of a MAC
			// computed over sOffset alone with the same session key.
			String szMTAC = sRet.substring(8, 16);
			sInData = MacCalculator.calculateMac(sMacKey, "0000000000000000", sOffset);
			if (sInData == null) {
				break;
			}
			if (!szMTAC.equals(sInData.substring(0, 8))) {
				break;
			}

			nRet = 0;
			System.out.println("消费成功");

		} while (false);

		return nRet;
	}

	//
	// 以下是一些公用的加密算法
	//
	public static String encryptHexStringWithKey(String szInHexString) {
		String szInData = "";
		if (szInHexString == null || szInHexString.equals("00001400000000000030")) {
			return "73E3066903ECB5AC96ABAB460595F8F2";
		}
		szInData = szInHexString.substring(4, szInHexString.length());

		String szKey = "11223344556677888877665544332211";
		return MacCalculator.encrypt(szInData, szKey);
	}

	/**
	 * Same logic as encryptHexStringWithKey, with a different fixed fallback string, and it prints
	 * the input and output to standard output.
	 */
	public static String desEncrypt(String szInHexString) {
		String szDes = "";
		String szInData = "";
		if (szInHexString == null || szInHexString.equals("00001400000000000030")) {
			return "94D017DB9859509641F252D51249F1D4";
		}

		szInData = szInHexString.substring(4, szInHexString.length());
		String szKey = "11223344556677888877665544332211";
		szDes = MacCalculator.encrypt(szInData, szKey);
		System.out.println("szIn=" + szInData);
		System.out.println("des=" + szDes);

		return szDes;
	}

	/**
	 * The result depends only on szTransactionType: "CreditForLoad" gives "02", "Purchase" gives
	 * "06", and anything else gives "00".
	 */
	private static String getTransactionType(String szDeivceType, String szTransactionType) {
		String sType = "00";
		if (szTransactionType.equals("CreditForLoad")) {
			sType = "02"; // 圈存
		} else if (szTransactionType.equals("Purchase")) {
			sType = "06"; // 消费
		}
		return sType;
	}

	/**
	 * Returns "" on any failure. The session key is derived from sAmount, sRandomNumber and
	 * "8000". The caller's sMac1 must match the first 8 digits of a MAC over balance, offset, type
	 * "02" and terminal id. A new random value then enters the second MAC, and the result is that
	 * random value followed by the first 8 digits of the second MAC.
	 */
	public static String creditForLoad(String szBrandCode, String sKey, String szTerminalId, String szDeivceType,
			String sOffset, String sAmount, String sBalance, String sMac1, String sRandomNumber) {
		String sInData = sAmount + sRandomNumber + "8000";
		String sSingleKey = MacCalculator.deriveKey((byte) 0x00, (byte) 0x00, sInData, sKey);

		if (sSingleKey == null) {
			logError("CreditForLoad: sKey=" + sKey);
			logError("CreditForLoad: sInData=" + sInData);
			logError("CreditForLoad: szSingleKey=" + sSingleKey);
			return "";
		}
		String sType = getTransactionType(szDeivceType, "CreditForLoad");
		sInData = sBalance + sOffset + sType + szTerminalId;
		// 0x00 为固定值
		String sMac = MacCalculator.calculateMac(sSingleKey, "0000000000000000", sInData);

		if (sMac == null) {
			logError("CreditForLoad: mac1 error, sInData=" + sInData);
			return "";
		}
		if (!sMac1.equals(sMac.substring(0, 8))) {
			logError("CreditForLoad: mac1 error");
			logError("CreditForLoad: sMac1=" + sMac1);
			logError("CreditForLoad: sMac=" + sMac);
			return "";
		}

		sRandomNumber = HexUtils.randomHex();
		sInData = sOffset + sType + szTerminalId + sRandomNumber;

		sMac = MacCalculator.calculateMac(sSingleKey, "0000000000000000", sInData);

		if (sMac == null) {
			logError("CreditForLoad: mac2 error, sInData=" + sInData);
			return "";
		}
		sMac = sRandomNumber + sMac.substring(0, 8);

		return sMac;
	}

	public static int updateBinaryFile(int devType, UpdateSource source) {
		// Returns -1 when the source has no data or no segments. A checksum of the whole image
		// decides whether an earlier interrupted run is resumed. Chunks are 88 bytes, or 64 for
		// devType 1. Each segment is announced with startSegment and then written with
		// writeSegment, and any nonzero result stops the loop and is returned.
		int ret = -1;
				
		byte[] segment = source.getData();
		if (segment == null) {
			return ret;
		}
		
		int length = segment.length;
		int crc = HexUtils.checksum(segment, length);

		int maxLength = 88;
		if (devType == 1) {
			maxLength = 64;
		}
		
		int total = source.getSegmentCount();
		if (total == 0) {
			return ret;
		}
		
		int[] keys = source.getSegmentAddresses();
		String[] mdbs = source.getSegments();
		int index = 0;

		int key = keys[index];
		
		// 同一文件时从上次中断的分段继续
		if (crc != lastCrc) {
			// If a run stopped at segment 3 and the same image comes back, segmentIndex stays 3
			// and the loop resumes there. A new checksum, or a completed run where segmentIndex
			// equals total, starts again from 0.
			segmentIndex = 0;
		} else {
			if (segmentIndex >= total) {
				segmentIndex = 0;
			}
		}
		lastCrc = crc;
		
		HexUtils.log("UpdateBin: start");
		if (connectionType == 0) {
			ret = DirectReader.startUpdate(total, devType, key, length, crc);
			// For type 0 a positive result becomes 205, while negative results pass through
			// unchanged. Type 2 and unlisted types use SecureReader.
			if (ret > 0) {
				ret = 205;
			}
		}else if (connectionType==1||connectionType==3) {
			ret = ChannelReader.startUpdate(total, devType, key, length, crc);
		}else {
			ret = SecureReader.startUpdate(total, devType, key, length, crc);
		}
		HexUtils.log("UpdateBin1: ret = " + ret);
		if (ret == 0) {
			for (int i = segmentIndex; i < total; i++) {
				key = keys[i];
				segment = HexUtils.hexToBytes(mdbs[i]);
				length = segment.length;
				crc = HexUtils.checksum(segment, length);
				
				HexUtils.log("UpdateBin: segmentNo = " + i);
				if (connectionType == 0) {
					ret = DirectReader.startSegment(i, devType, key, length, crc);
				}else if (connectionType==1||connectionType==3) {
					ret = ChannelReader.startSegment(i, devType, key, length, crc);
				}else {
					ret = SecureReader.startSegment(i, devType, key, length, crc);
				}
				
				HexUtils.log("UpdateBin2: ret = " + ret);
				if (ret != 0) {
					break;
				}
				
				if (connectionType == 0) {
					ret = DirectReader.writeSegment(segment, maxLength);
				}else if (connectionType==1||connectionType==3) {
					ret = ChannelReader.writeSegment(segment, maxLength);
				}else {
					ret = SecureReader.writeSegment(segment, maxLength);
				}
				
				HexUtils.log("UpdateBin3: ret = " + ret);
				if (ret != 0) {
					break;
				}
				
				// Advances only after both calls for this segment succeed, so a failure leaves the
				// index pointing at the segment to retry.
				segmentIndex++;
			}
		}
		
		return ret;
	}
	
	/**
	 * Next segment to send, kept across calls of updateBinaryFile so that an interrupted update
	 * can resume.
	 */
	public static int segmentIndex = 0;
	/**
	 * Checksum of the image last passed to updateBinaryFile, used to tell a retry of the same
	 * image from a new one.
	 */
	public static int lastCrc = 0;
	
	/**
	 * Returns null when the file is missing or can't be opened. The buffer is sized by available()
	 * and filled by a single read call.
	 */
	private static byte[] readFileBytes(String filePath) {
		File file = new File(filePath);
		FileInputStream fin = null;
		byte[] result = null;
		
		if (!file.exists()) {
			return null;
		}
		
		try {
			fin = new FileInputStream(filePath);
			
			try {
				result = new byte[fin.available()];
				fin.read(result);
				fin.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	public static int uploadFile(boolean blListed, String filePath) {
		
		byte[] values = new byte[20];
		int index = 0;
		int offset = 4;
		int position = 4;
		
		if (connectionType != 1) {
			return -1;
		}
		
		byte[] contents = readFileBytes(filePath);
		if (contents == null) {
			return -1;
		}
		
		int length = contents.length;
		int crc = HexUtils.checksum(contents, length);
		int size = length / 16;
		if (length % 16 != 0) {
			size++;
		}
		
		if (blListed) {
			index = ChannelReader.startUpdate(size, 1, 20480, length, crc);
			if (index != 0) {
				return index;
			}
		}
		
		// The header frame is 13 bytes, position*3+1: 0xC0, then 4 bytes each of a fixed address,
		// the block count and the checksum, all from HexUtils.intToBytes.
		values[0] = (byte) 0xC0;
		byte[] addr = HexUtils.intToBytes(0x10005000);
		System.arraycopy(addr, 0, values, 1, offset);
		
		addr = HexUtils.intToBytes(size);
		System.arraycopy(addr, 0, values, offset + 1, offset);
		addr = HexUtils.intToBytes(crc);
		System.arraycopy(addr, 0, values, offset + 1 + position, offset);
		if (!ChannelReader.sendFrame(values, position*3 + 1)) {
			return -1;
		}
		
		index = 0;
		offset = 0;
		while (length > 0) {
			
			// Each data frame is 18 bytes: the block index as 2 big-endian bytes, followed by 16
			// file bytes. The last block of a 40-byte file carries 8 file bytes followed by 8
			// bytes of 0xFF.
			values[0] = (byte) ((index >> 8) & 0x000000FF);
			values[1] = (byte) (index & 0x000000FF);
			index++;

			int copy = length > 16 ? 16 : length;
			System.arraycopy(contents, offset, values, 2, copy);
			
			// 不足16字节的部分用0xFF填充
			for (int i = copy; i < 16; i++) {
				values[i+2] = (byte) 0xFF;
			}
			if (!ChannelReader.sendFrame(values, 16+2)) {
				return -1;
			}
			
			length -= copy;
			offset += copy;
		}
		
		return 0;
	}
	
	public static boolean isSecureChannel(byte nCardSlot) {
		// Only type 2 can report a secure slot; every other type returns false.
		boolean bSecure = false;
		if (connectionType == 2) {
			bSecure = SecureReader.isSecure(nCardSlot);
		}
		return bSecure;
	}
	
	public static int exchangeSingle(String rid, int aid_len, String aid, int exchangeSingle_len) {
		// The frame is 0xC0 followed by the bytes of rid, in an array of aid_len+1 bytes, so rid
		// must decode to at most aid_len bytes. Only type 2 transceives. Its result is byte 1 of
		// the reply, read as signed, so 0x90 comes back as -112; other types return -1.
		int sw = -1;
		int uid_len = aid_len + 1;
		byte[] mckey = new byte[uid_len];
		byte[] tmps = new byte[1200];
		mckey[0] = (byte) 0xC0;
		byte[] param = HexUtils.hexToBytes(rid);
		System.arraycopy(param, 0, mckey, 1, param.length);
		
		Log.i("data-1", HexUtils.bytesToHex(mckey, 0, mckey.length));
		
		if (connectionType == 0) {
			
		}else if (connectionType==1||connectionType==3) {
			
		}else if (connectionType==2) {
			tmps = SecureReader.transceive(mckey, uid_len);
			sw = tmps[1];
		}
		
		String uid = HexUtils.bytesToHex(tmps, 5, tmps[2]-1);
		int length = uid.length();
		return sw;
	}
	
	public static int sendPrefixed(int type, String szIn, String byE) {
		// The frame is 0xC1, the bytes of szIn, then the bytes of byE, in an array of type +
		// extra.length + 1 bytes, so type must be at least the decoded length of szIn. Only type 2
		// sends it and returns byte 1 of the reply; other types return -1.
		int sw = -1;
		byte[] tag = HexUtils.hexToBytes(szIn);
		byte[] extra = HexUtils.hexToBytes(byE);
		int total = type + extra.length + 1;
		byte[] slices = new byte[total];

		slices[0] = (byte) 0xC1;
		System.arraycopy(tag, 0, slices, 1, tag.length);
		System.arraycopy(extra, 0, slices, tag.length+1, extra.length);
		
		if (connectionType == 0) {
			
		}else if (connectionType==1||connectionType==3) {
			
		}else if (connectionType==2) {
			byte[] dataList = SecureReader.transceive(slices, total);
			sw = dataList[1];
		}
		return sw;
	}
	
	public static int exchangeSingleLen(String szIn, int nDataLen) {
		// The frame is 0xC2 followed by the bytes of szIn, in an array of nDataLen+1 bytes. Only
		// type 2 sends it and returns byte 1 of the reply.
		int sw = -1;
		int total = nDataLen + 1;
		byte[] slices = new byte[total];

		slices[0] = (byte) 0xC2;
		byte[] param = HexUtils.hexToBytes(szIn);
		System.arraycopy(param, 0, slices, 1, param.length);
		
		if (connectionType == 0) {
			
		}else if (connectionType==1||connectionType==3) {
			
		}else if (connectionType==2) {
			byte[] dataList = SecureReader.transceive(slices, total);
			sw = dataList[1];
		}
		return sw;
	}
	
	public static int processResponses(int length, String[] list) {
		// Examines the first length entries in order. swStatus is reset to 1 for each entry, so a
		// null entry or one under 4 characters stops with 1. Otherwise the last four hex digits
		// become swStatus and go to cardInfo. The first status other than 0x9000 stops the scan:
		// for "...9000", "...6A82", "...9000" the result is 0x6A82 and the third entry is never
		// read.
		for (int i = 0; i < length; i++) {
			swStatus = 1;
			if (list[i] == null) {
				break;
			}

			int count = list[i].length();
			if (count < 4) {
				break;
			}
			String sw = list[i].substring(count - 4, count);
			byte[] temp = HexUtils.hexToBytes(sw);
			swStatus = (temp[0] <<8) & 0xFF00;
			swStatus |= temp[1] & 0x00FF;
			cardInfo.setInfo(65545, swStatus & 0xFFFF);
			if (swStatus != 0x9000) {
				break;
			}
		}
		return swStatus;
	}

	public static boolean parseResponse(String result, int total, String[] listSub) {
		// Byte 0 must be 0x81. The form of byte 1 sets count to the index of the first item's tag:
		// 2 for a one-byte length, 3 after 0x81 and 4 otherwise. Each item then skips its tag,
		// reads its own length and stores its value as hex. For 81 06 01 04 AA BB 90 00,
		// listSub[0] becomes "AABB9000".
		int count = 0;
		int[] lengths = new int[total];
		String temps = null;

		if (total == 0 || result == null) {
			return false;
		}

		byte[] list = HexUtils.hexToBytes(result);
		if (list == null || list.length < 2) {
			return false;
		}
		int length = list.length;
		if (list[0] != (byte) 0x81) {
			return false;
		} else if ((list[1] & 0x00FF) <= 0x0080) {
			count = 2;
		} else if (list[1] == (byte) 0x81) {
			count = 3;
		} else {
			count = 4;
		}

		// 清空输出
		for (int i = 0; i < total; i++) {
			// Entries the parse never reaches stay null, which processResponses treats as a stop.
			listSub[i] = null;
		}

		// 解析长度
		for (int i = 0; i < total; i++) {
			count++;
			if (count >= length) {
				return false;
			}
			lengths[i] = list[count] & 0x00FF;
			// A length up to 0x80 takes one byte. 0x81 means the next byte holds the length, and
			// any other value means the next two bytes hold it, big-endian.
			if (lengths[i] <= 0x0080) {
				count++;
			} else if (lengths[i] == 0x81) {
				if (count + 1 >= length) {
					return false;
				}
				lengths[i] = list[count + 1] & 0x00FF;
				count += 2;
			} else {
				if (count + 2 >= length) {
					return false;
				}
				lengths[i] = ((list[count + 1] << 8) & 0x0000FF00) | (list[count + 2] & 0x00FF);
				count += 3;
			}

			if (!isInRange(list, count, lengths[i])) {
				return false;
			}
			temps = HexUtils.bytesToHex(list, count, lengths[i]);
			listSub[i] = temps;
			count += lengths[i];
			// Running out of data exactly at an item boundary ends the parse early and still
			// returns true, with the remaining entries left null.
			if (count >= list.length) {
				break;
			}
		}

		return true;
	}
	
	private static byte[] encodeLength(int length) {
		// Values up to 0x80 take one byte, 0x81 to 255 become 81 L, and 256 to 384 become 82 H L:
		// 200 gives 81 C8 and 300 gives 82 01 2C. Anything above 384 returns null.
		byte[] ret = null;
		if (length > 384) {
		} else if (length > 0x0080) {
			if (length >= 256) {
				ret = new byte[3];
				ret[0] = (byte) 0x82;
				ret[1] = (byte) ((length >> 8) & 0x000000FF);
				ret[2] = (byte) (length & 0x000000FF);
			} else {
				ret = new byte[2];
				ret[0] = (byte) 0x81;
				ret[1] = (byte) length;
			}
		} else {
			ret = new byte[1];
			ret[0] = (byte) length;
		}
		return ret;
	}

	public static byte[] buildTlv(int count, String[] list) {
		// Each entry's byte length is half its hex length. Items get tags 1, 2 and so on, inside
		// an outer 0x80 frame. One 7-byte command "00A40000023F00" becomes the 11 bytes 80 09 01
		// 07 00 A4 00 00 02 3F 00. A frame over 384 bytes returns null, which the send methods
		// report as -1.
		int length = 0, allLength;
		byte[] ret = null;
		int[] lengths = new int[count];

		for (int i = 0; i < count; i++) {
			lengths[i] = list[i].length() >> 1;
			if (lengths[i] > 0x0080) {
				if (lengths[i] >= 256) {
					length = length + lengths[i] + 4;
				} else {
					length = length + lengths[i] + 3;
				}
			} else {
				length = length + lengths[i] + 2;
			}
		}

		if (length > 0x0080) {
			if (length >= 256) {
				allLength = length + 4;
			} else {
				allLength = length + 3;
			}
		} else {
			allLength = length + 2;
		}

		if (allLength > 384) {
		} else {
			ret = new byte[allLength];

			int pos = 0;
			ret[pos++] = (byte) 0x80;

			byte[] extra = encodeLength(length);
			System.arraycopy(extra, 0, ret, pos, extra.length);
			pos += extra.length;

			for (int i = 0; i < count; i++) {
				ret[pos++] = (byte) (i + 1);
				extra = encodeLength(lengths[i]);
				System.arraycopy(extra, 0, ret, pos, extra.length);
				pos += extra.length;

				extra = HexUtils.hexToBytes(list[i]);
				System.arraycopy(extra, 0, ret, pos, extra.length);
				pos += extra.length;
			}
		}

		return ret;
	}
	
	public static int sendRecordsPlain(boolean flag, int count, String[] list) {
		// swStatus is reset to 1, and list is overwritten in place with the reply items. The
		// result is -1 when the frame can't be built, -2 when there is no reply or it can't be
		// parsed, and 0 on success. Type 0 and every unlisted type use SimpleReader here, with
		// flag mapped to type byte 1 or 0.
		byte[] data = null;
		String rsData = null;
		int ret = 0;

		swStatus = 1;
		data = buildTlv(count, list);
		if (data == null) {
			ret = -1;
		} else {
			if (connectionType==1||connectionType==3) {
				if (flag) {
					rsData = ChannelReader.sendApduSecure(false, data);
				} else {
					rsData = ChannelReader.sendApdu(false, data);
				}
			}else if (connectionType==2) {
				if (flag) {
					rsData = SecureReader.sendApduSecure(false, data);
				} else {
					rsData = SecureReader.sendApdu(false, data);
				}
			}else {
				if (flag) {
					rsData = SimpleReader.sendApduWithType((byte) 1, false, data);
				} else {
					rsData = SimpleReader.sendApduWithType((byte) 0, false, data);
				}
			}
			
			if (rsData == null) {
				ret = -2;
			} else {
				if (!parseResponse(rsData, count, list)) {
					ret = -2;
				}
			}
		}

		return ret;
	}

	public static int sendRecordsWithType(byte funcType, int count, String[] list) {
		// Same framing and results as sendRecordsPlain, except that funcType is passed to each
		// backend's sendApduWithType.
		byte[] data = null;
		String rsData = null;
		int ret = 0;

		swStatus = 1;
		data = buildTlv(count, list);
		if (data == null) {
			ret = -1;
		} else {
			if (connectionType==1||connectionType==3) {
				rsData = ChannelReader.sendApduWithType(funcType, false, data);
			}else if (connectionType==2) {
				rsData = SecureReader.sendApduWithType(funcType, false, data);
			}
			else {
				rsData = SimpleReader.sendApduWithType(funcType, false, data);
			}
			if (rsData == null) {
				ret = -2;
			} else {
				if (!parseResponse(rsData, count, list)) {
					ret = -2;
				}
			}
		}

		return ret;
	}
	
	public static int sendRecordsPlainLegacy(int count, String[] list) {
		return sendRecordsPlain(false, count, list);
	}

	public static int sendRecordsSecure(int count, String[] list) {
		return sendRecordsPlain(true, count, list);
	}

	/**
	 * Unlike the other senders, it leaves swStatus untouched. Type 0 and unlisted types have no
	 * sender, so they give -2. The reply's first item holds the echoed command byte and result
	 * byte that the 0xC1 to 0xC5 routines check.
	 */
	public static int sendRawRecords(int count, String[] list) {
		byte[] data = null;
		String rsData = null;
		int ret = 0;

		data = buildTlv(count, list);
		if (data == null) {
			ret = -1;
		} else {
			if (connectionType == 0) {
				
			}else if (connectionType==1||connectionType==3) {
				rsData = ChannelReader.sendRaw(false, data);
			}else if (connectionType==2) {
				rsData = SecureReader.sendRaw(false, data);
			}
			if (rsData == null) {
				ret = -2;
			} else {
				if (!parseResponse(rsData, count, list)) {
					ret = -2;
				}
			}
		}

		return ret;
	}
}
