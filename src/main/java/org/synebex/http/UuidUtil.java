package org.synebex.http;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class UuidUtil
{
  public static String getCachedId()
  {
    return CryptoHelper.getCachedId();
  }

  public static String loadCachedId(Context context)
  {
    return CryptoHelper.loadCachedId(context);
  }

  public static String readFileText(Context context, String path)
    throws IOException
  {
    String text = null;
    File file = new File(path);
    if (!file.exists())
      return text;
    RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
    byte[] bytes = new byte[(int)randomAccessFile.length()];
    randomAccessFile.readFully(bytes);
    randomAccessFile.close();
    text = new String(bytes);
    return text;
  }

  public static String decryptWithKey(String text, String key)
    throws Exception
  {
    return CryptoHelper.decryptWithKey(text, key);
  }

  public static void writeFileText(Context context, String path, String text)
    throws IOException
  {
    File file = new File(path);
    if (!file.exists())
      file.getParentFile().mkdirs();
    FileOutputStream outputStream = new FileOutputStream(file);
    outputStream.write(text.getBytes());
    outputStream.close();
  }

  public static byte[] decodeBase64(String text)
  {
    return CryptoHelper.decodeBase64(text);
  }

  public static byte[] decryptBytes(byte[] data, String key)
    throws Exception
  {
    return CryptoHelper.decryptBytes(data, key);
  }

  public static String loadSerial(Context context)
  {
    return CryptoHelper.loadSerial(context);
  }

  public static String hashText(String text)
  {
    return CryptoHelper.hashText(text);
  }
}
