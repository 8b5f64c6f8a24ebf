/*
 * Declares a plugin entry point that runs an action with a request code.
 */
package com.bradeno.interf;

import android.os.Bundle;

public interface Interface {
	public void doAction(String action, String condition, ContextWrapper context, int requestCode, Bundle bundle);
}
