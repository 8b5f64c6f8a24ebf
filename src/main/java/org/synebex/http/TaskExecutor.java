package org.synebex.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor
{
  public static int threadCount = 4;
  private static ExecutorService executor = null;

  public static synchronized void execute(Runnable runnable)
  {
    if (executor == null)
      executor = Executors.newFixedThreadPool(threadCount);
    executor.execute(runnable);
  }
}
