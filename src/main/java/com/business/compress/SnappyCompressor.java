/*
 * Snappy codec that decompresses the whole array from offset 0.
 */
package com.business.compress;

import org.iq80.snappy.Snappy;

/**
 * @Title: SnappyCompressor
 * @Description:文件的压缩策略
 */
public class SnappyCompressor extends CompressionPolicy {

	@Override
	byte[] decompress(byte[] src) {
		return Snappy.uncompress(src, 0, src.length);
	}

	@Override
	byte[] compress(byte[] src) {
		return Snappy.compress(src);
	}

}
