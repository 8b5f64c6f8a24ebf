package com.business.compress;

import basic.jsnappy.SnappyDecompressor;

/**
 * @Title: SnappyCompressor
 * @Description:文件的压缩策略
 */
public class SnappyCompressor extends CompressionPolicy {

	@Override
	byte[] decompress(byte[] src) {
		// Library failures propagate to the caller here, whereas the gzip strategy swallows them.
		byte[] result = SnappyDecompressor.decompress(src).toByteArray();
		return result;
	}

	@Override
	byte[] compress(byte[] src) {
		byte[] result = basic.jsnappy.SnappyCompressor.compress(src).toByteArray();
		return result;
	}

}
