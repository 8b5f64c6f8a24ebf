package etc.obu.log;

import android.util.Log;

/**
 * OBU日志
 */
public class ObuLog {

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}
}
