/*
 * Declares plugin-addressed calls: asynchronous with a callback, or action-based with a request
 * code.
 */
package com.bradeno.interf;

import android.os.Bundle;

public interface LJModuleInterface {
	public void call(String plugId, String action, ContextWrapper context, Bundle bundle, CommonInterface.Callback callback);
	
	public void doAction(String plugId, String action, ContextWrapper context, int requestCode, Bundle bundle);
}
