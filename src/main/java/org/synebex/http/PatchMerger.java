package org.synebex.http;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

import io.sigpipe.jbsdiff.Patch;

/**
 * Builds the new plug-in file from the installed one and a downloaded patch (bsdiff "BSDIFF40"
 * format). Returns 0 when the new file is written, 1 when the merge fails.
 */
public class PatchMerger {

	public static int merge(String oldFile, String patchFile, String newFile) {
		try {
			// Both inputs are read whole before the output is opened, so newFile may be oldFile.
			byte[] old = read(oldFile);
			byte[] patch = read(patchFile);
			OutputStream out = new FileOutputStream(newFile);
			try {
				Patch.patch(old, patch, out);
			} finally {
				out.close();
			}
			return 0;
		} catch (Exception e) {
			LogUtil2.log("merge fail:" + e);
			return 1;
		}
	}

	private static byte[] read(String path) throws IOException {
		RandomAccessFile file = new RandomAccessFile(path, "r");
		try {
			byte[] data = new byte[(int) file.length()];
			file.readFully(data);
			return data;
		} finally {
			file.close();
		}
	}
}
