/*
 * Startup step run by InitTask on a background executor thread.
 */
package com.bradeno.square.startup;

import android.content.Context;

public interface Initializer {
	void initialize(Context context);
}
