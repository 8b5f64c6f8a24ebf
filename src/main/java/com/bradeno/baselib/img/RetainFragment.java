/*
 * A fragment retained across configuration changes through setRetainInstance(true), so the object
 * stored with setTask is still there after the activity is recreated.
 */
package com.bradeno.baselib.img;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class RetainFragment extends Fragment {

  private Object task;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRetainInstance(true);
  }

  public void setTask(Object task) {
    this.task = task;
  }

  public Object getTask() {
    return task;
  }
}
