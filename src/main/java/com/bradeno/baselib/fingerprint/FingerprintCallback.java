/*
 * Declares a listener that receives either a fingerprint string or the SDK's fingerprint
 * exception.
 */
package com.bradeno.baselib.fingerprint;

import cn.com.bsfit.android.obj.ex.FingerprintException;

public interface FingerprintCallback
{

	public void onSuccess(String fingerPrintDataStr);

	public void onError(FingerprintException fingerprintException);
}
