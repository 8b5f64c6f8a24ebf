package org.synebex.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class StreamUtil
{
  public static String readString(InputStream stream)
    throws IOException
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    int length;
    try
    {
      while ((length = stream.read(buffer)) != -1)
        out.write(buffer, 0, length);
    }
    finally
    {
      stream.close();
    }
    return out.toString("UTF-8");
  }

  /**
   * Signature of the sorted parameter text: its SHA-1 digest encrypted with the app's public key
   * (base64 X.509), in base64.
   */
  public static String sign(String text, String publicKey)
    throws Exception
  {
    byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    cipher.init(Cipher.ENCRYPT_MODE, toPublicKey(publicKey));
    return java.util.Base64.getEncoder().encodeToString(cipher.doFinal(digest));
  }

  static PublicKey toPublicKey(String publicKey)
    throws Exception
  {
    return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(java.util.Base64.getDecoder().decode(publicKey)));
  }
}
