/*
 * Gzip codec over in-memory streams. Both directions return an empty array instead of throwing
 * when the data cannot be processed.
 */
package com.business.compress;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * @Title: GzipCompressor
 * @Description:文件的压缩策略
 */
public class GzipCompressor extends CompressionPolicy {

	@Override
	byte[] decompress(byte[] src) {
		// Stays empty if reading fails partway, so a corrupt stream yields zero bytes rather than
		// partial output.
		byte[] result = new byte[0];
		try {
			ByteArrayInputStream arrayInputStream = new ByteArrayInputStream(src);
			GZIPInputStream zipInputStream = new GZIPInputStream(arrayInputStream);
			byte[] buffer = new byte[1024];
			int offset = -1;
			ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
			// Copies in 1024-byte chunks until read returns -1 at the end of the gzip data.
			while ((offset = zipInputStream.read(buffer, 0, buffer.length)) != -1) {
				arrayOutputStream.write(buffer, 0, offset);
			}
			result = arrayOutputStream.toByteArray();
			arrayOutputStream.flush();
			arrayOutputStream.close();
			zipInputStream.close();
			arrayInputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	byte[] compress(byte[] src) {
		byte[] result = new byte[0];
		try {
			ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
			GZIPOutputStream zipOutputStream = new GZIPOutputStream(arrayOutputStream);
			zipOutputStream.write(src);
			// finish writes the gzip trailer before the bytes are taken, so the output is a
			// complete gzip stream.
			zipOutputStream.finish();
			zipOutputStream.close();
			result = arrayOutputStream.toByteArray();
			arrayOutputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
