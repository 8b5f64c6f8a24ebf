package org.synebex.http;

import java.util.Map;

/**
 * A request body: the form parameters sent by HttpClient2.
 */
public interface HttpRequest2
{
  Map<String, String> getParams() throws Exception;
}
