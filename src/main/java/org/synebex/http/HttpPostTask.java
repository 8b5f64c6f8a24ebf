package org.synebex.http;

import android.util.Log;

import java.io.PrintWriter;

class HttpPostTask
  implements Runnable
{
  final HttpClientImpl owner;
  final String body;
  final ResponseCallback callback;

  HttpPostTask(HttpClientImpl owner, String body, ResponseCallback callback)
  {
    this.owner = owner;
    this.body = body;
    this.callback = callback;
  }

  @Override
  public void run()
  {
    Log.e("uri2", "count:" + this.owner.connection.getURL());
    try
    {
      PrintWriter writer = new PrintWriter(this.owner.connection.getOutputStream());
      writer.print(this.body);
      writer.flush();
      writer.close();
      if (this.owner.connection.getResponseCode() == 200)
      {
        HttpResponseStream responseStream = new HttpResponseStream(this);
        this.callback.onSuccess(200, responseStream, "success");
      }
      else
      {
        this.callback.onFailure(this.owner.connection.getResponseCode(), null, "failure");
      }
    }
    catch (Exception exception)
    {
      this.owner.reportError(exception, this.callback);
    }
  }
}
