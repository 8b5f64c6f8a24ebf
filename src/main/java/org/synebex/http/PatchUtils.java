package org.synebex.http;

/**
 * In-process merge, for when the merge service can't be bound. Note the argument order: old,
 * new, patch.
 */
public class PatchUtils {

	public static int patch(String oldFilePath, String newFilePath, String patchFilePath) {
		return PatchMerger.merge(oldFilePath, patchFilePath, newFilePath);
	}
}
