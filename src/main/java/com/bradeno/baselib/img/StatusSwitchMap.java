/*
 * Lookup table from a Status ordinal to a switch case number: RUNNING maps to 1, FINISHED to 2,
 * and every other status to the default 0.
 */
package com.bradeno.baselib.img;

// Maps AsyncTask.Status values to switch case indices
class StatusSwitchMap {
  static final int[] CASE_BY_STATUS = new int[AsyncTask.Status.values().length];

  static {
    try {
      CASE_BY_STATUS[AsyncTask.Status.RUNNING.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      CASE_BY_STATUS[AsyncTask.Status.FINISHED.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }
  }
}
