/*
 * Two public static fields start as null and act as process-wide slots for one listener and one
 * callback.
 */
package com.bradeno.square.common;

import com.bradeno.square.navigation.ActionListener;
import com.bradeno.square.navigation.IndexCallback;

public class AppGlobals {
	
	public static ActionListener config = null;

	public static IndexCallback session = null;
	

}
