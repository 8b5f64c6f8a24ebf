/*
 * Serializable holder that pairs a Calendar, which starts at the creation time, with a flag for
 * whether a withdrawal happened, which starts false; either can be replaced through its setter.
 */
package tf56.wallet.entity;

import java.io.Serializable;
import java.util.Calendar;

public class WithdrawEvent implements Serializable {
	private static final long serialVersionUID = 1L;
	private Calendar calendar = Calendar.getInstance();
	private boolean withdrawed = false;

	public Calendar getCalendar() {
		return calendar;
	}

	public void setCalendar(Calendar calendar) {
		this.calendar = calendar;
	}

	public boolean isWithdrawed() {
		return withdrawed;
	}

	public void setWithdrawed(boolean withdrawed) {
		this.withdrawed = withdrawed;
	}

}
