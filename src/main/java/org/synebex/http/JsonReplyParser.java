package org.synebex.http;

import com.google.gson.Gson;

/**
 * Reads a JSON reply into its model class (field names as in the reply).
 */
public class JsonReplyParser<T>
{
  public Object parse(String text, Class<T> type)
  {
    return new Gson().fromJson(text, type);
  }
}
