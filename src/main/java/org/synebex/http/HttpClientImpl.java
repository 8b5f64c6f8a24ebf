package org.synebex.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.HttpInstrumentation;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

@Instrumented
public class HttpClientImpl
  implements HttpClient2
{
  HttpURLConnection connection;
  HttpsURLConnection sslConnection;
  private final int readTimeout = 10000;
  private int connectTimeout = 10000;
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  public HttpClientImpl()
    throws IOException
  {
  }

  final void reportError(Exception exception, ResponseCallback callback)
  {
    exception.printStackTrace();
    StringWriter writer = new StringWriter();
    exception.printStackTrace(new PrintWriter(writer));
    callback.onFailure(0, null, writer.toString());
  }

  @Override
  public void post(String address, HttpRequest2 request, ResponseCallback callback)
  {
    try
    {
      URL url = new URL(address);
      this.connection = (HttpURLConnection)(!(url instanceof URL) ? url.openConnection() : HttpInstrumentation.openConnection(url));
      Log.e("uri", address);
      Map<String, String> params = request.getParams();
      StringBuffer buffer = new StringBuffer();
      for (Map.Entry<String, String> entry : params.entrySet())
        buffer.append(entry.getKey() + "=" + entry.getValue() + "&");
      String body = buffer.length() == 0 ? "" : buffer.substring(0, -1 + buffer.length()).toString();
      System.err.println("sparam:" + body);
      this.connection.setRequestMethod("POST");
      this.connection.setDoOutput(true);
      this.connection.setUseCaches(false);
      this.connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      this.connection.setRequestProperty("Content-Length", String.valueOf(body.getBytes().length));
      this.connection.setConnectTimeout(this.connectTimeout);
      this.connection.setReadTimeout(this.readTimeout);
      TaskExecutor.execute(new HttpPostTask(this, body, callback));
    }
    catch (Exception exception)
    {
      reportError(exception, callback);
      if (this.connection != null)
        this.connection.disconnect();
    }
  }

  @Override
  public void postSecure(String address, HttpRequest2 request, ResponseCallback callback)
  {
    try
    {
      SSLContext sslContext = SSLContext.getInstance("TLS");
      sslContext.init(null, null, new SecureRandom());
      URL url = new URL(address);
      this.sslConnection = (HttpsURLConnection)(!(url instanceof URL) ? url.openConnection() : HttpInstrumentation.openConnection(url));
      this.sslConnection.setSSLSocketFactory(sslContext.getSocketFactory());
      Log.e("uri", address);
      Map<String, String> params = request.getParams();
      StringBuffer buffer = new StringBuffer();
      for (Map.Entry<String, String> entry : params.entrySet())
        buffer.append(entry.getKey() + "=" + entry.getValue() + "&");
      String body = buffer.length() == 0 ? "" : buffer.substring(0, -1 + buffer.length()).toString();
      System.err.println("sparam:" + body);
      this.sslConnection.setRequestMethod("POST");
      this.sslConnection.setDoOutput(true);
      this.sslConnection.setUseCaches(false);
      this.sslConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      this.sslConnection.setRequestProperty("Content-Length", String.valueOf(body.getBytes().length));
      this.sslConnection.setConnectTimeout(this.connectTimeout);
      this.sslConnection.setReadTimeout(this.readTimeout);
      TaskExecutor.execute(new SslPostTask(this, body, callback));
    }
    catch (Exception exception)
    {
      reportError(exception, callback);
      if (this.sslConnection != null)
        this.sslConnection.disconnect();
    }
  }
}
