package org.synebex.http;

import java.io.IOException;
import java.io.InputStream;

public class TextResponse
  implements ResponseBody2<String>
{
  private String content = null;

  public TextResponse(InputStream stream)
    throws IOException
  {
    this.content = StreamUtil.readString(stream);
  }

  public String getContent()
  {
    return this.content;
  }

  @Override
  public Object getBody()
  {
    return getContent();
  }
}
