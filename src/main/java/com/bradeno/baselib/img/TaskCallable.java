/*
 * Marks its AsyncTask as invoked and sets the thread to priority 10 (background). It then runs
 * runInBackground on params and returns that result after passing it through deliverResult.
 */
package com.bradeno.baselib.img;

import android.os.Process;

class TaskCallable extends AsyncTask.WorkerCallable {
  final AsyncTask task;
  TaskCallable(AsyncTask owner) {
    super();
    task = owner;
  }

  @Override
  public Object call() throws Exception {
    this.task.taskInvoked.set(true);
    Process.setThreadPriority(10);
    return this.task.deliverResult(this.task.runInBackground(params));
  }
}
