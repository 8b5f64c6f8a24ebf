package etc.obu.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 当前时间文字
 */
public class TimeUtils {

	public static String formatNow(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
