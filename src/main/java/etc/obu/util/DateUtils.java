package etc.obu.util;

/**
 * 日期数字化
 */
public class DateUtils {

	/** 日期文字(如 20160731)中的数字转整数; 没有数字时为0 */
	public static int toNumber(String date) {
		String digits = date == null ? "" : date.replaceAll("[^0-9]", "");
		if (digits.length() == 0) {
			return 0;
		}
		return Integer.parseInt(digits.length() > 8 ? digits.substring(0, 8) : digits);
	}
}
