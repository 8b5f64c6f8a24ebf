/*
 * A thread tied to a TAApplication; its run simply defers to Thread's run.
 */
package com.lorvarix;

class WorkerThread
  extends Thread
{
  final TAApplication application;
  
  WorkerThread(TAApplication application)
  {
    this.application = application;
  }
  
  public void run()
  {
    super.run();
  }
}
