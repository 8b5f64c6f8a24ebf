/*
 * Receives a patch outcome: the new file path on success, or an error message on failure.
 */
package org.synebex.http;

public interface PatchCallback {
	void onSuccess(String newFilePath);

	void onFail(String errorMessage);
}
