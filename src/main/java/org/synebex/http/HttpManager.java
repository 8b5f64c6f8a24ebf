package org.synebex.http;

import android.os.Handler;
import android.os.Looper;

import java.io.PrintWriter;
import java.io.StringWriter;

public class HttpManager
{
  protected HttpClient2 httpClient;
  public Handler mHandler = new Handler(Looper.getMainLooper());

  protected void firePostCommand(String url, HttpRequest2 request, ResponseCallback callback)
  {
    try
    {
      this.httpClient = new HttpClientImpl();
      if (url.startsWith("https"))
        this.httpClient.postSecure(url, request, callback);
      else
        this.httpClient.post(url, request, callback);
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      StringWriter writer = new StringWriter();
      exception.printStackTrace(new PrintWriter(writer));
      callback.onFailure(0, null, writer.toString());
    }
  }
}
