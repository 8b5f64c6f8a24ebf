/*
 * Apache SSLSocketFactory that opens TLS sockets from its own SSLContext, whose TrustAllManager
 * passes every certificate check to the platform's default X509 trust manager, then applies the
 * browser-compatible hostname check to each layered socket. The keystore given to the constructor
 * reaches only the superclass; create passes an empty one and returns null if construction fails.
 */
package com.garvimex.mobile.net;

import android.util.Log;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * 
 * @類描述: 使用系统默认证书校验的处理
 **/
public class TrustAllSocketFactory extends SSLSocketFactory {
 

    private static final String TAG = "SSLTrustAllSocketFactory";
 
    private SSLContext sslContext;
 

    public TrustAllSocketFactory(KeyStore truststore) throws Throwable {
        super(truststore);
        // Errors here are logged and not rethrown, so construction completes either way.
        try {
        this.sslContext = SSLContext.getInstance("TLS");
        TrustAllManager trustAllManager = new TrustAllManager();
        // Null key managers mean no client certificate is offered; a null random source makes the
        // context use the default one.
        sslContext.init(null, new TrustManager[]{trustAllManager},
        null);
        setHostnameVerifier(BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        }catch (Exception e) {
        Log.e(TAG, String.valueOf(e));
        }
        }
 
    @Override
    public Socket createSocket(Socket socket, String host, int port,
    boolean autoClose) throws IOException, UnknownHostException {
    SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port,
    autoClose);
    // Throws when the host does not match the server certificate, so the socket is returned only
    // on a match.
    getHostnameVerifier().verify(host, sslSocket);
    return sslSocket;
    }
 
    @Override
    public Socket createSocket() throws IOException {
    // Unconnected socket from the same context; this method runs no hostname check.
    return sslContext.getSocketFactory().createSocket();
    }
 

    public class TrustAllManager implements X509TrustManager {

        /**
         * Builds a fresh factory on every call; init with a null KeyStore selects the system
         * default CA store, and the first X509TrustManager found is used. Security errors become
         * CertificateException, so a lookup failure reaches callers as a rejected certificate.
         */
        private X509TrustManager defaultManager() throws CertificateException {
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init((KeyStore) null);
                for (TrustManager tm : tmf.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        return (X509TrustManager) tm;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new CertificateException(e);
            }
            throw new CertificateException("No X509TrustManager available");
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
            defaultManager().checkClientTrusted(chain, authType);
        }
  

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
            defaultManager().checkServerTrusted(chain, authType);
        }
  

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            try {
                return defaultManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                // getAcceptedIssuers cannot throw a checked exception, so a lookup failure yields
                // an empty array.
                return new X509Certificate[0];
            }
        }
    }
 
    public static SSLSocketFactory create() {
        TrustAllSocketFactory fty = null;
        KeyStore trustStore = null;
        try {
            trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null, null) initialises an empty keystore, which must happen before it is used.
            trustStore.load(null, null);
            fty = new TrustAllSocketFactory(trustStore);
        } catch (KeyStoreException e) {
            Log.e(TAG, String.valueOf(e));
        } catch (Throwable e) {
            Log.e(TAG, String.valueOf(e));
        }
        return fty;
    }
 }
