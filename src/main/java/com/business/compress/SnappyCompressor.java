package com.business.compress;

import org.iq80.snappy.Snappy;

/**
 * @Title: SnappyCompressor
 * @Description:文件的压缩策略
 */
public class SnappyCompressor extends CompressionPolicy {

	@Override
	byte[] decompress(byte[] src) {
		// Library failures propagate to the caller here, whereas the gzip strategy swallows them.
		byte[] result = Snappy.uncompress(src, 0, src.length);
		return result;
	}

	@Override
	byte[] compress(byte[] src) {
		byte[] result = Snappy.compress(src);
		return result;
	}

}
