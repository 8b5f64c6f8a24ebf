/*
 * Creates an Apache HttpClient SSL socket factory whose trust store is read from the raw resource
 * garvimex, so servers are checked against the certificates in that store.
 */
package com.garvimex.mobile.net;

import android.content.Context;
import android.util.Log;

import com.garvimex.mobile.res.app.R;

import java.io.InputStream;
import java.security.KeyStore;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class CustomSslSocketFactory extends SSLSocketFactory {
    private static final String TAG = "SSLCustomSocketFactory";

    public CustomSslSocketFactory(KeyStore truststore) throws Throwable {
        super(truststore);
    }

    public static SSLSocketFactory create(Context context) {
        CustomSslSocketFactory sslSocketFactory = null;
        try {
            InputStream stream = null;
            stream = context.getResources().openRawResource(R.raw.garvimex);
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            try {
                // A null password loads the store without an integrity check; finally closes the
                // stream even when loading throws.
                trustStore.load(stream, null);
            } finally {
                stream.close();
            }
            sslSocketFactory = new CustomSslSocketFactory(trustStore);
        } catch (Throwable e) {
            Log.e(TAG, String.valueOf(e));
        }
        // Null if any step threw; the error is only logged.
        return sslSocketFactory;
    }
}
