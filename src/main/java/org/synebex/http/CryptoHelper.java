package org.synebex.http;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;

import javax.crypto.Cipher;

/**
 * Device ids and the RSA steps behind UuidUtil.
 */
public class CryptoHelper
{
  private static String cachedId = null;

  /** The device id that loadCachedId read last (null before). */
  public static String getCachedId()
  {
    return cachedId;
  }

  public static String loadCachedId(Context context)
  {
    cachedId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    return cachedId;
  }

  public static String loadSerial(Context context)
  {
    return Build.SERIAL;
  }

  /** MD5 hex of text; with no text, of the current time (the request's time stamp). */
  public static String hashText(String text)
  {
    try
    {
      String source = text != null ? text : String.valueOf(System.currentTimeMillis());
      StringBuilder hex = new StringBuilder();
      for (byte b : MessageDigest.getInstance("MD5").digest(source.getBytes("UTF-8")))
        hex.append(String.format("%02x", b));
      return hex.toString();
    }
    catch (Exception exception)
    {
      return null;
    }
  }

  /** Signs text with the public key (see StreamUtil.sign). */
  public static String decryptWithKey(String text, String key)
    throws Exception
  {
    return StreamUtil.sign(text, key);
  }

  public static byte[] decodeBase64(String text)
  {
    return java.util.Base64.getMimeDecoder().decode(text);
  }

  /** Opens data that the server encrypted with its private key, using the public key. */
  public static byte[] decryptBytes(byte[] data, String key)
    throws Exception
  {
    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    cipher.init(Cipher.DECRYPT_MODE, StreamUtil.toPublicKey(key));
    return cipher.doFinal(data);
  }
}
