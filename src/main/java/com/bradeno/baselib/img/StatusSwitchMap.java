package com.bradeno.baselib.img;

// Maps AsyncTask.Status values to switch case indices
class StatusSwitchMap {
  /**
   * Indexed by Status ordinal: RUNNING maps to 1, FINISHED to 2, and every other status stays 0.
   * NoSuchFieldError is caught so a missing constant just leaves its entry at 0.
   */
  static final int[] $SwitchMap$com$bradeno$baselib$img$AsyncTask$Status = new int[AsyncTask.Status.values().length];

  static {
    try {
      $SwitchMap$com$bradeno$baselib$img$AsyncTask$Status[AsyncTask.Status.RUNNING.ordinal()] = 1;
    } catch (NoSuchFieldError localNoSuchFieldError1) {
    }
    try {
      $SwitchMap$com$bradeno$baselib$img$AsyncTask$Status[AsyncTask.Status.FINISHED.ordinal()] = 2;
    } catch (NoSuchFieldError localNoSuchFieldError2) {
    }
  }
}
