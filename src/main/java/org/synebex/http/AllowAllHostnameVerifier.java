package org.synebex.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

class AllowAllHostnameVerifier
  implements HostnameVerifier
{
  final HttpClientImpl client;

  AllowAllHostnameVerifier(HttpClientImpl client)
  {
    this.client = client;
  }

  @Override
  public boolean verify(String hostname, SSLSession session)
  {
    return true;
  }
}
