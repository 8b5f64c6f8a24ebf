/*
 * Decodes a numeric compression code and decompresses a message body with the matching gzip or
 * Snappy subclass. Subclasses implement the package-private compress and decompress pair.
 */
package com.business.compress;

import com.business.messaging.MqttLogger;

/**
 * @Title: CompressionPolicy
 * @Description:文件的压缩策略,压缩策略抽象类
 */
public abstract class CompressionPolicy {
	/** 1: gzip */
	private static final int GZIP_POLICY = 1;

	/** 2: snappy */
	private static final int SNAPPY_POLICY = 2;

	/** 压缩标志位：个位为1表示数据已压缩 */
	private static final int FLAG_GZIP = 1;

	/**
	 * 根据压缩方式进行解压
	 * 
	 * @param compressStrategy
	 *            压缩方式
	 * @param body
	 *            原始数据
	 * */
	public static byte[] compressByPolicy(int compressStrategy, byte[] body) {
		// The units digit 1 marks the body as compressed and the hundreds digit picks the codec.
		// For example, 101 selects gzip, 201 selects Snappy, 100 is returned unchanged, and 301 is
		// returned unchanged.
		if (compressStrategy % 10 == FLAG_GZIP) {
			//1:gzip压缩；2:snappy压缩
			int strategyPolicy = compressStrategy / 100;
			MqttLogger.log("compress policy: " + strategyPolicy);
			if (strategyPolicy == GZIP_POLICY) {
				body = new GzipCompressor().decompress(body);
			} else if (strategyPolicy == SNAPPY_POLICY) {
				body = new SnappyCompressor().decompress(body);
			}
		}
		return body;
	}

	abstract byte[] decompress(final byte[] src);

	abstract byte[] compress(final byte[] src);
}
