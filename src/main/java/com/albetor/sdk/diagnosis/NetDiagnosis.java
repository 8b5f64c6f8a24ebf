/*
 * Runs a network diagnosis on a DiagnosisThread and, on completion, optionally uploads the result
 * and tells the listener the diagnosis id. The constructor creates the DiagnosisConnection whose
 * diagnosisId, uploadHost and uploadPath are shared by the thread and by the upload step. start2
 * must be called to launch the work. Static helpers turn bytes into a message digest, a lowercase
 * hex string or a CRC32 hex value, returning null when the input or the digest algorithm is
 * missing.
 */
package com.albetor.sdk.diagnosis;

import android.content.Context;

import com.albetor.sdk.common.Logger;
import com.albetor.sdk.proxy.Proxy;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.CRC32;

public class NetDiagnosis {
    Proxy.NetDiagnosisListener listener;
    DiagnosisConnection connection;
    private Context context;
    private com.albetor.sdk.config.DiagnosisConfig settings;

    private NetDiagnosis() {}
    public NetDiagnosis(Context context, Proxy.NetDiagnosisListener listener, com.albetor.sdk.config.DiagnosisConfig info) {
        this.context = context;
        this.listener = listener;
        this.settings = info;
        this.connection = DiagnosisConnection.create(context, false);
    }

    /**
     * Encodes the string as UTF-8, then hashes it; returns null for null input or when digest
     * yields null.
     */
    public static String hashString(final String string) {
        if (string != null) {
            try {
                return hashHex(string.getBytes("UTF-8"));
            } catch (final UnsupportedEncodingException ex) {
                // cannot happen
            }
        }
        return null;
    }

    public static String hashHex(final byte[] bytes) {
        if (bytes != null) {
            final byte[] hashBytes = digest(bytes);
            if (hashBytes != null) {
                return toHex(hashBytes);
            }
        }
        return null;
    }
    private void reportResult(DiagnosisResult result) {
        if (null != result) {
            // The result decides per diagnosis id whether to upload; the listener is notified
            // either way, but only for a non-null result.
            if (result.shouldUpload(connection.diagnosisId)) {
                String content = result.content;
                new ResultUploader(content).upload(connection.diagnosisId,connection.uploadHost,connection.uploadPath);
            }
            if (listener != null) {
                // The listener receives the diagnosis id, not the result content.
                listener.onCompleted(connection.diagnosisId);
            }
        }
    }

    /**
     * Converts bytes into hexidecimal.
     * @return hex string representing bytes.
     */
    public static String toHex(final byte[] bytes) {
        final char[] digits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        // Two hex characters per byte, so 3 bytes produce 6 characters.
        final int length = bytes.length << 1;
        final char[] hexChars = new char[length];
        int j = 0;
        for (final byte b : bytes) {
            // b is sign-extended to int, so the 0xF mask is needed: for b = (byte)0xAB, (b >>> 4)
            // & 0xF is 0xA and b & 0xF is 0xB, giving "ab".
            hexChars[j++] = digits[(b >>> 4) & 0xF];
            hexChars[j++] = digits[b & 0xF];
        }
        return new String(hexChars);
    }
    private void upload(String content) {
        new ResultUploader(content).upload(connection.diagnosisId,connection.uploadHost,connection.uploadPath);
    }
    /**
     * Returns CRC32 hash of message.
     */
    public static String crc32Hex(final byte[] bytes) {
        final CRC32 crc32 = new CRC32();
        crc32.update(bytes);
        // No zero padding: a checksum of 0x00ABCDEF yields "abcdef", six characters rather than
        // eight.
        return Long.toHexString(crc32.getValue());
    }

    /**
     * Returns the hash of a message, or null if the algorithm is unavailable.
     */
    public static byte[] digest(final byte[] message) {
        try {
            final MessageDigest md = MessageDigest.getInstance("");
            md.update(message);
            return md.digest();
        } catch (final NoSuchAlgorithmException ex) {
            // Logs and falls through to null; hashHex and hashString then return null too.
            Logger.error("", ex);
        }
        return null;
    }
    public void start2() {
        // Only onCompleted acts; the thread shares this object's connection, so reportResult reads
        // the same diagnosis id and upload target.
        DiagnosisThread dns = new DiagnosisThread(context, new DiagnosisCallback() {
            @Override
            public void onStarted(DiagnosisResult result) {
            }
            @Override
            public void onProgress(DiagnosisResult result) {
            }
            @Override
            public void onCompleted(DiagnosisResult result) {
                reportResult(result);
            }
            @Override
            public void onStopped(DiagnosisResult result) {
            }
        },settings,
                connection
                );
        dns.start();
    }
}
