/*
 * Serializable record of a trade-password error event: a Calendar taken when the object is created
 * unless it is replaced, and an error count that starts at zero, each with a plain getter and
 * setter.
 */
package tf56.wallet.entity;

import java.io.Serializable;
import java.util.Calendar;

public class TradPwdErrorEvent implements Serializable {
	private static final long serialVersionUID = 1L;
	/*
	 * 事件发生时间
	 */
	private Calendar calendar = Calendar.getInstance();
	/*
	 * 输错次数
	 */
	private int Count = 0;

	public Calendar getCalendar() {
		return calendar;
	}

	public void setCalendar(Calendar calendar) {
		this.calendar = calendar;
	}

	public int getCount() {
		return Count;
	}

	public void setCount(int count) {
		Count = count;
	}
}
