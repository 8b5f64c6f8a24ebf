package org.synebex.http;

/**
 * Form POST to the plug-in cloud; HttpClientImpl is the one implementation.
 */
public interface HttpClient2
{
  void post(String url, HttpRequest2 request, ResponseCallback callback);

  void postSecure(String url, HttpRequest2 request, ResponseCallback callback);
}
