package com.lannovio.bluetooth.manage;

/**
 * 接收缓冲: 设备通知的字节先进先出
 */
public class ByteTransport {
	private byte[] buf = new byte[4096];
	private int count = 0;

	public synchronized void clear() {
		count = 0;
	}

	public synchronized void write(byte[] data, int start, int len) {
		if (count + len > buf.length) {
			byte[] nb = new byte[Math.max(buf.length * 2, count + len)];
			System.arraycopy(buf, 0, nb, 0, count);
			buf = nb;
		}
		System.arraycopy(data, start, buf, count, len);
		count += len;
	}

	public synchronized int available() {
		return count;
	}

	/** 读出最多len字节到out[start..], 返回读出的字节数 */
	public synchronized int read(byte[] out, int start, int len) {
		int n = Math.min(len, count);
		System.arraycopy(buf, 0, out, start, n);
		System.arraycopy(buf, n, buf, 0, count - n);
		count -= n;
		return n;
	}
}
