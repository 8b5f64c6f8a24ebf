package org.synebex.http;

/**
 * The three files of a patch merge: the installed plug-in file, the patch and the file to build.
 */
public class PatchInfo {
	private final String oldFilePath;
	private final String newFilePath;
	private final String patchFilePath;

	public PatchInfo(String oldFilePath, String newFilePath, String patchFilePath) {
		this.oldFilePath = oldFilePath;
		this.newFilePath = newFilePath;
		this.patchFilePath = patchFilePath;
	}

	public String getOldFilePath() {
		return oldFilePath;
	}

	public String getNewFilePath() {
		return newFilePath;
	}

	public String getPatchFilePath() {
		return patchFilePath;
	}
}
