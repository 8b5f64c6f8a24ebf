/*
 * Wraps a task so that, once it returns or throws, its SerialExecutor is told to start the next
 * queued task.
 */
package com.bradeno.baselib.img;

class CompletionRunnable
  implements Runnable
{
  final AsyncTask.SerialExecutor owner;
  final Runnable runnable;

  CompletionRunnable(AsyncTask.SerialExecutor ownerObject, Runnable r)
  {
    owner = ownerObject;
    runnable = r;
  }

  public void run()
  {
    try
    {
      runnable.run();
      return;
    } finally {
      owner.scheduleNext();
    }
  }
}
