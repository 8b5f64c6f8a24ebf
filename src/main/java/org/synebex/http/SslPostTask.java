package org.synebex.http;

import android.util.Log;

import java.io.PrintWriter;

class SslPostTask
  implements Runnable
{
  final HttpClientImpl owner;
  final String body;
  final ResponseCallback callback;

  SslPostTask(HttpClientImpl owner, String body, ResponseCallback callback)
  {
    this.owner = owner;
    this.body = body;
    this.callback = callback;
  }

  @Override
  public void run()
  {
    Log.e("uri2", "count:" + this.owner.sslConnection.getURL());
    try
    {
      PrintWriter writer = new PrintWriter(this.owner.sslConnection.getOutputStream());
      writer.print(this.body);
      writer.flush();
      writer.close();
      if (this.owner.sslConnection.getResponseCode() == 200)
      {
        SslResponseStream responseStream = new SslResponseStream(this);
        this.callback.onSuccess(200, responseStream, "success");
      }
      else
      {
        this.callback.onFailure(this.owner.sslConnection.getResponseCode(), null, "failure");
      }
    }
    catch (Exception exception)
    {
      this.owner.reportError(exception, this.callback);
    }
  }
}
