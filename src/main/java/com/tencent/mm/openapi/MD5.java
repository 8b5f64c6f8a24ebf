/*
 * Computes MD5 digests of byte arrays, either as raw bytes or as a lowercase hex string; both
 * methods return null when any exception occurs.
 */
package com.tencent.mm.openapi;

import java.security.MessageDigest;

/**
 * MD5 摘要工具的封装
 *
 */

public final class MD5
{

    private MD5()
    {

    }

    public static final String getMessageDigest(byte[] bArr)
    {
        char[] digits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try
        {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bArr);
            byte[] digestBytes = messageDigest.digest();
            int byteCount = digestBytes.length;
            char[] resultChars = new char[byteCount * 2];
            int charIndex = 0;
            for (int i = 0; i < byteCount; i++)
            {
                byte byteDig = digestBytes[i];
                // The byte is sign-extended to int before the shift, and the 0xF mask keeps only
                // the high nibble. Byte 0xFF gives 15, which is 'f', and 0x3C yields "3c", so a
                // 16-byte digest becomes 32 characters.
                resultChars[charIndex++] = digits[(byteDig >>> 4) & 0xF];
                resultChars[charIndex++] = digits[byteDig & 0xF];
            }

            return new String(resultChars);
        } catch (Exception e)
        {
        }
        // Reached only when the try block throws, for example when no MD5 provider is available.
        return null;
    }

    public static final byte[] getRawDigest(byte[] bytesIn)
    {
        try
        {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytesIn);
            return messageDigest.digest();
        } catch (Exception e)
        {
            return null;
        }
    }
}
