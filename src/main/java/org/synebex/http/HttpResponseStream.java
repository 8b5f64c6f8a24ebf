package org.synebex.http;

import java.io.IOException;
import java.io.InputStream;

class HttpResponseStream
  implements ResponseBody2<InputStream>
{
  final HttpPostTask task;

  HttpResponseStream(HttpPostTask task)
  {
    this.task = task;
  }

  public InputStream getStream()
  {
    InputStream inputStream = null;
    try
    {
      inputStream = this.task.owner.connection.getInputStream();
    }
    catch (IOException exception)
    {
      this.task.owner.reportError(exception, this.task.callback);
    }
    return inputStream;
  }

  @Override
  public Object getBody()
  {
    return getStream();
  }
}
