/*
 * Counts CountdownState.seconds down once per second on its own thread, writing each remaining
 * value back before sleeping; an interrupt ends the count early. When the loop finishes, the
 * shared field is left at 1, not 0.
 */
package com.garvimex.mobile.util;

import android.util.Log;

/**
 * 倒计时,传输的计数数据存放在CountdownState.java中
 * 
 */
public class CountdownThread extends Thread {

	private static final int DELAY_MS = 1000;

	@Override
	public void run() {
		super.run();
		int i = CountdownState.seconds;
		while (i > 0) {
			CountdownState.seconds = i;
			try {
				sleep(DELAY_MS);
			} catch (InterruptedException e) {
				Log.e("Thread", e.toString());
				Thread.currentThread().interrupt();
				return;
			}
			i--;
		}
	}
}
