/*
 * Implements a framed request/response protocol over a byte link. Command builders such as ping,
 * setOption, transmit and readBlock assemble a payload, and doCommand serialises access with a
 * busy flag. transceive then splits the payload into frames with sendFrames and reassembles the
 * reply with receiveResponse and receiveFrames. Outgoing frames go to FrameLink.send, while
 * incoming bytes must be pushed into the shared ByteTransport through writeToTransport. Each frame
 * is 0x33, a sequence byte, a length byte, up to 95 payload bytes and an XOR checksum. Failures
 * are reported through BluetoothCardManager.cardInfo.reportStatus and as negative codes, such as
 * -2 on timeout, -3 on a framing error and -10 when busy.
 */
package com.lannovio.bluetooth.manage;

public class BleCommandClient
{
	/**
	 * Upper bound on a whole command or reassembled reply payload, checked by sendFrames,
	 * transceive and receiveFrames.
	 */
	private static int gMaxDataSize = 1200; // 数据发送，接收缓冲区大小
	/**
	 * Payload bytes per outgoing frame. With the 3 header bytes and 1 checksum byte, a full frame
	 * is 99 bytes, which fits BLE_RCV_BUFFER_SIZE.
	 */
	private static int BLE_FRAME_SIZE = 95;
	/**
	 * Size of the per-frame receive scratch buffer, and the exclusive upper bound on frame sizes
	 * accepted by handleIncoming.
	 */
	private static int BLE_RCV_BUFFER_SIZE = 100;
	/**
	 * Milliseconds to wait for the first frame of a reply; changed only through setTimeout.
	 */
	private static int BLE_TCK_MS = 5000;
	/**
	 * Queue shared between writeToTransport, which feeds it from outside, and the private read
	 * helpers used by receiveFrames. sendFrames clears it before each command so stale bytes are
	 * not taken as the reply.
	 */
	private static ByteTransport mbtc = new ByteTransport();
	private static int slaveAddress = 0x0;
	/**
	 * Set to -1 when a receive starts and to the second byte of the reassembled payload when one
	 * completes; transceive reports it after a successful exchange.
	 */
	public static byte lastSequence = 0x0;
	/**
	 * Set and cleared by doCommand around each exchange; releaseLock clears it from outside.
	 */
	private static boolean bleBusy = false;

	public static void releaseLock()
	{
		bleBusy = false;
	}

	/**
	 * Reads only timeout[0]. Values from 1000 to 10000 ms are taken as is; anything else falls
	 * back to 2000 ms rather than the initial 5000.
	 */
	public static void setTimeout(int[] timeout)
	{
		if (timeout[0] >= 1000 && timeout[0] <= 10000)
			BLE_TCK_MS = timeout[0];
		else
			BLE_TCK_MS = 2000;
	}

	public static void resetTransport()
	{
		mbtc.clear();
	}

	public static void writeToTransport(byte[] buf, int start, int len)
	{
		mbtc.write(buf, start, len);
	}

	private static int available()
	{
		return mbtc.available();
	}

	private static int readFromTransport(byte[] buf, int start, int len)
	{
		return mbtc.read(buf, start, len);
	}

	/**
	 * XOR of data[1] through data[len-1]. Index 0, the 0x33 start byte, is left out of the
	 * checksum on both send and receive.
	 */
	private static byte xorChecksum(byte[] data, int len)
	{
		byte b = 0x0;
		for (int i = 1; i < len; i++)
			b = (byte) (b ^ data[i]);
		return b;
	}

	/**
	 * Repeats receiveFrames until one returns data or times out. A -3 frame error does not end the
	 * wait, so parsing restarts on later bytes until BLE_TCK_MS has passed since the first
	 * attempt.
	 */
	public static int receiveResponse(byte[] out)
	{
		int timeout = BLE_TCK_MS;
		byte prev = (byte) slaveAddress;
		long t1 = System.currentTimeMillis(), t2;
		do {
			int ret = receiveFrames(prev, out);
			if (ret > 0 || ret == -2)
				return ret;
			t2 = System.currentTimeMillis();
		} while (t2 - t1 <= timeout);
		BluetoothCardManager.cardInfo.reportStatus(65538, 0);
		return -2;
	}

	/**
	 * Reassembles one reply into data: it scans for 0x33, reads the sequence and length bytes,
	 * then the payload and checksum, and appends each frame's payload. The first frame has bit 7
	 * set and its low 7 bits give the frames still to come; later frames count down to 0, which
	 * ends the reply. Example: 200 bytes arrive as 0x82 (95 bytes), 0x01 (95 bytes) and 0x00 (10
	 * bytes), giving 200.
	 */
	public static int receiveFrames(byte prev, byte[] data)
	{
		long t1, t2;
		byte[] inbuf = new byte[BLE_RCV_BUFFER_SIZE];
		int err = 0;
		int pre_sn = 0;
		int sn = 0;
		int retLen = 0;
		int record_sn = 0;
		int timeout = BLE_TCK_MS;
		t1 = System.currentTimeMillis();

		lastSequence = -1;
		frameLoop: while (true) {
			if (readFromTransport(inbuf, 0, 1) > 0) {
				// Bytes other than 0x33 are dropped one at a time while searching for a frame
				// start.
				if (inbuf[0] == 0x33) {
					do {
						// Waits for three more bytes: sequence, length and the first payload byte
						// (or the checksum when the payload is empty).
						if (available() >= 3) {
							if (readFromTransport(inbuf, 1, 3) != 3) {
								HexUtils.log("R:LenErr1");
								BluetoothCardManager.cardInfo.reportStatus(65548, 0);
								return -3;
							}
							// datalen+4 counts the start, sequence, length and checksum bytes, so
							// with the 100-byte buffer the largest accepted payload is 96.
							int datalen = inbuf[2] & 0x000000FF;
							if (datalen + 4 > inbuf.length) {
								HexUtils.log("R:LenErr4");
								BluetoothCardManager.cardInfo.reportStatus(65548, 0);
								return -3;
							}
							do {
								// inbuf[3] already holds the first payload byte, so these datalen
								// bytes are the rest of the payload followed by the checksum at
								// inbuf[datalen+3].
								if (available() >= datalen) {
									if (readFromTransport(inbuf, 4, datalen) != datalen) {
										HexUtils.log("R:LenErr2");
										BluetoothCardManager.cardInfo.reportStatus(65548, 0);
										return -3;
									}
									HexUtils.log("recv frame:" + HexUtils.toHexString(inbuf, 0, datalen + 3));

									byte csum = xorChecksum(inbuf, datalen + 3);
									// A mismatch is only logged and reported; the frame is still
									// processed below.
									if (inbuf[datalen + 3] != csum) {
										BluetoothCardManager.cardInfo.reportStatus(65549, 0);
										HexUtils.log("receive checksum err:(" + csum + ","
												+ inbuf[datalen + 3] + ")");
									}
									sn = inbuf[1] & 0x7f;
									// The first-frame flag resets the reassembly state and records
									// that a start frame was seen.
									if ((inbuf[1] & 0x80) == 0x80) {
										err = 0;
										pre_sn = inbuf[1] & 0x7f;
										retLen = 0;
										record_sn = 1;
									} else {
										// Later frames must count down by one from the previous
										// sequence. An equal sequence sets err 1, so nothing is
										// appended; any other value ends the receive with -3.
										if (pre_sn != 0) {
											if (pre_sn == sn) {
												// ignore the packet with the same SN
												err = 1;
											} else if (pre_sn == sn + 1) {
												err = 0;
											} else {
												err = 2;
											}
										}
										pre_sn = sn;
									}
									if (err == 0) {
										// The cumulative payload may not exceed gMaxDataSize,
										// which keeps the copy inside data.
										if (retLen + datalen > gMaxDataSize) {
											HexUtils.log("R:LenErr3");
											BluetoothCardManager.cardInfo.reportStatus(65548, 0);
											return -3;
										}
										System.arraycopy(inbuf, 3, data, retLen, datalen);
										retLen += datalen;
									} else if (err == 2) {
										HexUtils.log("lost packet!");
										BluetoothCardManager.cardInfo.reportStatus(65548, 0);
										return -3;
									}
									HexUtils.sleep(30);
									// After any frame, the wait for the next one is shortened to
									// 1500 ms, measured from this frame.
									timeout = 1500;
									t1 = System.currentTimeMillis();
									if (sn == 0) { // receive complete
										// A final frame without a preceding first-frame flag is
										// rejected.
										if (record_sn == 0) {
											System.out.println("receive Package SN err");
											BluetoothCardManager.cardInfo.reportStatus(65548, 0);
											return -3;
										}
										lastSequence = data[1];
										HexUtils.log("recv data:" + HexUtils.toHexString(data, 0, retLen));
										System.out.println("recvBleFrame: len = " + retLen);
										return retLen;
									}
									// Returns to scanning for the next 0x33 start byte.
									continue frameLoop;
								}
								HexUtils.sleep(30);
								t2 = System.currentTimeMillis();
							} while (t2 - t1 <= timeout);
							HexUtils.log("R:Timeout3");
							BluetoothCardManager.cardInfo.reportStatus(65538, 0);
							return -2;
						}
						HexUtils.sleep(30);
						t2 = System.currentTimeMillis();
					} while (t2 - t1 <= timeout);
					HexUtils.log("R:Timeout2");
					BluetoothCardManager.cardInfo.reportStatus(65538, 0);
					return -2;
				}
			} else {
				// Nothing is queued, so polling repeats every 100 ms until the timeout measured
				// from t1.
				HexUtils.sleep(100);
			}
			t2 = System.currentTimeMillis();
			if (t2 - t1 > timeout) {
				HexUtils.log("R:Timeout1");
				BluetoothCardManager.cardInfo.reportStatus(65538, 0);
				return -2;
			}
		}
	}

	/**
	 * Splits data into frames of at most BLE_FRAME_SIZE bytes and sends each through FrameLink;
	 * ret holds the frame count (200 bytes give 3). Returns false without sending for an empty or
	 * oversized payload.
	 */
	private static boolean sendFrames(byte[] data, int size)
	{
		// Clearing the receive queue first means receiveResponse sees only bytes that arrive after
		// this command.
		resetTransport();
		if (size == 0 || size > gMaxDataSize) {
			BluetoothCardManager.cardInfo.reportStatus(65540, 0);
			return false;
		}
		int sent = 0;
		int ret = size / BLE_FRAME_SIZE;
		if (size % BLE_FRAME_SIZE != 0)
			ret++;
		int ofs = 0, sn = 1;
		do {
			if (size > BLE_FRAME_SIZE)
				sent = BLE_FRAME_SIZE;
			else
				sent = size;
			byte[] buf = new byte[sent + 4];
			int i = 0;
			buf[i++] = 0x33;
			// 首帧置最高位，低 7 位为剩余帧数
			if (sn == 1)
				buf[i++] = (byte) (0x80 | ((ret - sn) & 0x7f));
			else
				buf[i++] = (byte) ((ret - sn) & 0x7f);
			buf[i++] = (byte) ((sent) & 0xff);
			System.arraycopy(data, ofs, buf, i, sent);
			ofs += sent;
			size -= sent;
			// The checksum goes in the last byte and covers the sequence, length and payload.
			buf[i + sent] = xorChecksum(buf, i + sent);
			HexUtils.log("send frame:" + HexUtils.toHexString(buf, 0, buf.length));
			// The response flag is cleared before each frame. If FrameLink reports a response
			// while frames remain, sending stops and true is returned.
			FrameLink.clearResponseFlag();
			FrameLink.send(buf);
			if (size > 0 && FrameLink.hasResponse())
				return true;
			sn++;
		} while (size > 0);
		return true;
	}

	/**
	 * Checks one raw frame, forwards it with FrameLink.send, and waits for a reply when its
	 * sequence byte is 0. Returns 0 on success, -1 for a bad size or length byte, -4 for a wrong
	 * start byte, -3 for a bad checksum and -2 when no reply arrives.
	 */
	public static int handleIncoming(byte[] data)
	{
		int cnt = data.length;
		if (cnt >= BLE_RCV_BUFFER_SIZE || cnt == 0)
			return -1;
		if (data[0] != 0x33)
			return -4;
		// The length byte must equal the frame size less the start, sequence, length and checksum
		// bytes; for example, a 10-byte frame needs 6.
		if (data[2] != (byte) (cnt - 4))
			return -1;
		byte csum = data[cnt - 1];
		if (csum != xorChecksum(data, cnt - 1))
			return -3;
		FrameLink.send(data);
		if (data[1] == 0) {
			byte[] rcv_data = new byte[gMaxDataSize];
			int ret = receiveResponse(rcv_data);
			if (ret <= 0)
				return -2;
		}
		return 0;
	}

	/**
	 * Sends cmd and copies the reply into resp. A reply timeout (-2) triggers exactly one resend,
	 * while any other result stops at once. len must be below gMaxDataSize and within cmd, and
	 * resp must hold the whole reply.
	 */
	private static int transceive(byte[] cmd, int len, byte[] resp)
	{
		if (cmd.length < len || len >= gMaxDataSize) {
			BluetoothCardManager.cardInfo.reportStatus(65540, 0);
			return -1;
		}
		byte[] data = new byte[gMaxDataSize];
		// 允许重发一次
		int ret = 0;
		for (int i = 0; i < 2; i++) {
			if (!sendFrames(cmd, len))
				return -1;
			ret = receiveResponse(data);
			if (ret != -2)
				break;
			HexUtils.log("resend command");
		}
		if (ret <= 0)
			return ret;
		if (resp.length < ret) {
			BluetoothCardManager.cardInfo.reportStatus(65540, 0);
			return -1;
		}
		System.arraycopy(data, 0, resp, 0, ret);
		BluetoothCardManager.cardInfo.reportStatus(65544, lastSequence & 0xff);
		return ret;
	}

	/**
	 * Waits while another exchange holds bleBusy, checking every 100 ms. The seventh check that
	 * still finds it busy returns -10, after about 600 ms.
	 */
	public static int doCommand(byte[] inbuf, int len, byte[] outbuf)
	{
		int ret = 0;

		int bCount = 0;
		while (bleBusy) {
			if (bCount++ > 5) {
				BluetoothCardManager.cardInfo.reportStatus(65551, 0);
				HexUtils.log("doCommand:busy, wait 500ms");
				return -10;
			}
			HexUtils.sleep(100);
		}
		bleBusy = true;
		ret = transceive(inbuf, len, outbuf);
		bleBusy = false;
		return ret;
	}

	/**
	 * Sends the single byte 0xC0 and returns the whole reply buffer, or null.
	 */
	public static byte[] readDeviceInfo()
	{
		byte[] inBuf = new byte[1];
		byte[] retData = new byte[gMaxDataSize];
		inBuf[0] = (byte) 0xC0;
		int ret = doCommand(inBuf, 1, retData);
		// As in the other commands, the reply's first byte is the command byte with 0x10 cleared
		// (0xC0 to 0xB0), and the second byte must be 0.
		if (ret <= 0 || retData[0] != (byte) 0xB0 || retData[1] != 0)
			return null;
		return retData;
	}

	/**
	 * set a option.
	 * @param opCode the operation code, to save the option.
	 * @param option the option, padded with 0xFF
	 * @param value 16-bit value appended after the padding
	 * @return true if the option is set successful, or false
	 */
	public static boolean setOption(byte opCode, byte[] option, int value)
	{
		byte[] inbuf = new byte[gMaxDataSize];
		byte[] rcvbuf = new byte[gMaxDataSize];
		int i = 0, len = 0;
		inbuf[i++] = (byte) '\301';
		inbuf[i++] = opCode;
		System.arraycopy(option, 0, inbuf, i, option.length);
		i += option.length;
		len = option.length;
		// Pads option with 0xFF up to 512 bytes, so the request is 0xC1, opCode, 512 option bytes
		// and two value bytes, 516 in all.
		while (len < 512) {
			inbuf[i++] = (byte) 0xFF;
			len++;
		}
		// value is written low byte first, and only its low 16 bits are sent.
		inbuf[i++] = (byte) (value & 0xFF);
		inbuf[i++] = (byte) ((value >> 8) & 0xFF);
		int ret = doCommand(inbuf, 512 + 4, rcvbuf);
		if (ret <= 0 || rcvbuf[0] != (byte) '\261' || rcvbuf[1] != 0)
			return false;
		return true;
	}

	/**
	 * Builds a 0xC2 request: a control byte with notify in bit 7 and the low 4 bits of byte5, a
	 * 16-bit little-endian length, then len data bytes, 4+len bytes in all. Returns the reply only
	 * when it starts with 0xB2, 0 and its little-endian length at bytes 3 and 4 is non-zero.
	 */
	public static byte[] transmit(byte byte5, boolean notify, byte[] data, int len)
	{
		byte[] inbuf = new byte[gMaxDataSize];
		byte[] rcvbuf = new byte[gMaxDataSize];
		int i = 0, rcv_len = 0;
		rcv_len = 4 + len;
		inbuf[i++] = (byte) '\302';
		if (notify)
			inbuf[i++] = (byte) (0x80 | (byte5 & 0x0f));
		else
			inbuf[i++] = (byte) (byte5 & 0x0f);
		inbuf[i++] = (byte) (len & 0xFF);
		inbuf[i++] = (byte) ((len >> 8) & 0xFF);
		System.arraycopy(data, 0, inbuf, i, len);
		i += len;
		int ret = doCommand(inbuf, rcv_len, rcvbuf);
		if (ret <= 0 || rcvbuf[0] != (byte) '\262' || rcvbuf[1] != 0)
			return null;
		if ((rcvbuf[3] & 0xFF | (((short) rcvbuf[4] << 8) & 0xFF00)) == 0)
			return null;
		return rcvbuf;
	}

	/**
	 * Sends 0xC3, record, the little-endian data length and the data; returns true only for a
	 * 0xB3, 0 reply.
	 */
	public static boolean writeRecord(byte record, byte[] data)
	{
		byte[] inbuf = new byte[gMaxDataSize];
		byte[] rcvbuf = new byte[gMaxDataSize];
		int i = 0, rcv_len = 0;
		rcv_len = 4 + data.length;
		inbuf[i++] = (byte) '\303';
		inbuf[i++] = record;
		inbuf[i++] = (byte) (data.length & 0xFF);
		inbuf[i++] = (byte) ((data.length >> 8) & 0xFF);
		System.arraycopy(data, 0, inbuf, i, data.length);
		i += data.length;
		int ret = doCommand(inbuf, rcv_len, rcvbuf);
		if (ret <= 0 || rcvbuf[0] != (byte) '\263' || rcvbuf[1] != 0)
			return false;
		return true;
	}

	/**
	 * Sends 0xC5, the little-endian len and len data bytes (3+len bytes). Returns the reply buffer
	 * for a 0xB5, 0 reply, else null.
	 */
	public static byte[] readBlock(byte[] data, int len)
	{
		byte[] inbuf = new byte[gMaxDataSize];
		byte[] rcvbuf = new byte[gMaxDataSize];
		int i = 0, rcv_len = 0;
		rcv_len = 3 + len;
		inbuf[i++] = (byte) '\305';
		inbuf[i++] = (byte) (len & 0xFF);
		inbuf[i++] = (byte) ((len >> 8) & 0xFF);
		System.arraycopy(data, 0, inbuf, i, len);
		i += len;
		int ret = doCommand(inbuf, rcv_len, rcvbuf);
		if (ret <= 0 || rcvbuf[0] != (byte) '\265' || rcvbuf[1] != 0)
			return null;
		return rcvbuf;
	}

	public static boolean setFlag(byte flag)
	{
		byte[] inBuf = new byte[2];
		byte[] outBuf = new byte[gMaxDataSize];
		inBuf[0] = (byte) 0xCC;
		inBuf[1] = flag;
		int ret = doCommand(inBuf, 2, outBuf);
		if (ret <= 0 || outBuf[0] != (byte) 0xBC || outBuf[1] != 0)
			return false;
		return true;
	}

	public static boolean ping()
	{
		byte[] inBuf = new byte[1];
		byte[] outBuf = new byte[gMaxDataSize];
		inBuf[0] = (byte) 0xCD;
		int ret = doCommand(inBuf, 1, outBuf);
		if (ret <= 0 || outBuf[0] != (byte) 0xBD || outBuf[1] != 0)
			return false;
		return true;
	}

	public static String readSerialNumber()
	{
		byte retVal[] = readDeviceInfo();
		if (retVal == null)
			return null;
		// Text is taken from the device-info reply starting at offset 32.
		return HexUtils.bytesToString(retVal, 32, 43);
	}

	/**
	 * 获取蓝牙模块的状态.
	 * @return 返回状态字节
	 */
	public static byte readStatusByte()
	{
		// Only the low 7 bits of reply byte 8 are used, and a null reply gives 0, so 0 also stands
		// for failure.
		byte[] data = new byte[0];
		byte[] retVal = readBlock(data, 5);
		if (retVal != null)
			return (byte) (retVal[8] & 0x7F);
		return 0;
	}

	/**
	 * Returns the text at offset 8 of the readBlock reply, or null.
	 */
	public static String readDeviceId()
	{
		byte[] data = new byte[0];
		byte[] retVal = readBlock(data, 5);
		if (retVal == null)
			return null;
		return HexUtils.bytesToString(retVal, 8, 16);
	}

	/**
	 * Sends the same request and decodes the same bytes as readDeviceId.
	 */
	public static String readModuleId()
	{
		byte[] data = new byte[0];
		byte[] retVal = readBlock(data, 5);
		if (retVal == null)
			return null;
		return HexUtils.bytesToString(retVal, 8, 16);
	}

	/**
	 * 设置蓝牙模块的名称.
	 * @param name 蓝牙名称.
	 * @return true 设置成功. false: 设置失败。
	 */
	public static boolean writeName(String name)
	{
		int len = 16 + name.length();
		byte[] data = HexUtils.stringToBytes(name);
		int i = 0;
		byte[] buf = new byte[len];
		buf[i++] = (byte) 0X80;
		buf[i++] = 3;
		buf[i++] = 1;
		buf[i++] = 1;
		buf[i++] = 5;
		buf[i++] = 2;
		buf[i++] = (byte) data.length;
		System.arraycopy(data, 0, buf, i, data.length);
		i += data.length;
		len = i;
		// Byte 1 is patched to count every byte after the first two; for example, a 3-byte name
		// gives len 10 and byte 1 set to 8.
		buf[1] = (byte) (len - 2);
		byte[] retVal = readBlock(buf, len);
		if (retVal == null)
			return false;
		return true;
	}

	/**
	 * 设置蓝牙的ALT功能.
	 * @param altType ALT类型
	 * @param altOption ALT选项，为2时附带 altState
	 * @param altState alt的状态
	 * @return true 执行成功。 false：执行失败。
	 */
	public static boolean setConfig(byte altType, byte altOption, byte altState)
	{
		byte[] data = new byte[32];
		int len = 8;
		data[0] = (byte) 0x80;
		data[1] = 3;
		data[2] = 1;
		data[3] = 1;
		data[4] = altType;
		data[5] = 2;
		data[6] = 1;
		data[7] = altOption;
		// The body is 8 bytes, or 11 when altOption is 2 and altState is appended, so byte 1 then
		// holds 6 or 9.
		if (altOption == 2) {
			data[8] = 3;
			data[9] = 1;
			data[10] = altState;
			len = 11;
		}
		data[1] = (byte) (len - 2);
		byte[] retVal = transmit((byte) 0x3, false, data, len);
		if (retVal == null)
			return false;
		// Reply byte 9 equal to 1 counts as failure; any other value counts as success.
		if (retVal[9] == 0x1)
			return false;
		return true;
	}

	/**
	 * Header like setConfig's, but byte 4 is 0, byte 5 is 4 and altType is the last header byte;
	 * it is sent with control value 3.
	 */
	public static boolean setOptionEx(byte altType, byte[] option)
	{
		final byte opGpioIoCtl = 0x05;
		byte[] data = new byte[128];
		int len = 8;
		data[0] = (byte) 0x80;
		data[1] = 3;
		data[2] = 1;
		data[3] = 1;
		data[4] = 0;
		data[5] = 4;
		data[6] = 1;
		data[7] = altType;
		// option is appended only for altType 5, as tag 5, its length and its bytes, giving 10 +
		// option.length bytes. The 128-byte buffer limits option to 118 bytes.
		if (altType == opGpioIoCtl) {
			data[8] = 5;
			data[9] = (byte) option.length;
			System.arraycopy(option, 0, data, 10, option.length);
			len += 2 + option.length;
		}
		data[1] = (byte) (len - 2);
		byte[] retVal = transmit((byte) 0x3, false, data, len);
		if (retVal == null)
			return false;
		if (retVal[9] == 0x1)
			return false;
		return true;
	}

	/**
	 * Builds the same body as setConfig but sends it with control value 4 instead of 3.
	 */
	public static boolean setConfigEx(byte altType, byte altOption, byte altState)
	{
		byte[] data = new byte[32];
		int len = 8;
		data[0] = (byte) 0x80;
		data[1] = 3;
		data[2] = 1;
		data[3] = 1;
		data[4] = altType;
		data[5] = 2;
		data[6] = 1;
		data[7] = altOption;
		if (altOption == 2) {
			data[8] = 3;
			data[9] = 1;
			data[10] = altState;
			len = 11;
		}
		data[1] = (byte) (len - 2);
		byte[] retVal = transmit((byte) 0x4, false, data, len);
		if (retVal == null)
			return false;
		if (retVal[9] == 0x1)
			return false;
		return true;
	}

	/**
	 * 运行指定的指令
	 * @param cmdIndex 指令名，0、1、2 有效
	 * @param notify 是否通知单片机
	 * @param data 参数
	 * @return String 返回的信息
	 */
	public static String readText(byte cmdIndex, boolean notify, byte[] data)
	{
		// Maps cmdIndex 0, 1 and 2 to control values 1, 8 and 2; any other index returns null
		// before anything is sent.
		byte byte5 = 0;
		if (cmdIndex == 0) {
			byte5 = 1;
		} else if (cmdIndex == 1) {
			byte5 = 8;
		} else if (cmdIndex == 2) {
			byte5 = 2;
		} else {
			return null;
		}
		byte[] retVal = transmit(byte5, notify, data, data.length);
		if (retVal == null)
			return null;
		// Reply bytes 3 and 4 give the payload length, low byte first, and that many bytes from
		// offset 5 are returned as hex.
		int rLen = 0xff & retVal[3];
		rLen |= 0xff00 & (retVal[4] << 8);
		if (rLen == 0)
			return null;
		return HexUtils.toHexString(retVal, 5, rLen);
	}

	/**
	 * Maps code 0 to 1, 1 to 3 and any other value to 2. That value goes in the last byte of a
	 * fixed 8-byte body, and the raw readBlock reply or null is returned.
	 */
	public static byte[] readInfo(byte code)
	{
		int opCode = 0;
		if (code == 0) {
			opCode = 0x1;
		} else if (code == 1) {
			opCode = 0x3;
		} else {
			opCode = 0x2;
		}
		byte[] data = new byte[16];
		int len = 8;
		int i = 0;
		data[i++] = (byte) 0x80;
		data[i++] = 6;
		data[i++] = 1;
		data[i++] = 1;
		data[i++] = 6;
		data[i++] = 3;
		data[i++] = 1;
		data[i++] = (byte) opCode;
		byte[] retVal = readBlock(data, len);
		if (retVal == null)
			return null;
		return retVal;
	}

	/**
	 * 返回单帧 0xB4 应答中的长度值
	 * @param data 数据
	 * @return data[4] + 1，不匹配时为 0
	 */
	public static int parseLength(byte[] data)
	{
		// Byte 3 is the first payload byte, since the start, sequence and length bytes take bytes
		// 0 to 2. Sequence 0x80 marks a first frame with no frames after it.
		if (data[0] != 0x33)
			return 0;
		// 可能只有一帧
		if (data[1] != (byte) 0x80)
			return 0;
		if (data[3] != (byte) 0xb4)
			return 0;
		return data[4] + 1;
	}
}
