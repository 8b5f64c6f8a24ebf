// Stand-in for the missing core of the APM agent (com.albetor.sdk), outside code that can't be had.
package com.albetor.sdk.auth;

import com.albetor.sdk.net.PrefsValueCipher;

/** A licence check for the agent's key, built by AuthJob and sent through RequestDispatcher. */
public final class AuthRequest {

    private final Builder builder;

    private AuthRequest(Builder builder) {
        this.builder = builder;
    }

    public String getKey() {
        return builder.key;
    }

    public PrefsValueCipher.ErrorListener getErrorListener() {
        return builder.errorListener;
    }

    public PrefsValueCipher.ResponseListener getResponseListener() {
        return builder.responseListener;
    }

    public static final class Builder {
        String url;
        int mode;
        String key;
        String secret;
        int retries;
        long timeout;
        PrefsValueCipher.ErrorListener errorListener;
        PrefsValueCipher.ResponseListener responseListener;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder mode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public Builder secret(String secret) {
            this.secret = secret;
            return this;
        }

        public Builder retries(int retries) {
            this.retries = retries;
            return this;
        }

        public Builder timeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder errorListener(PrefsValueCipher.ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public Builder responseListener(PrefsValueCipher.ResponseListener listener) {
            this.responseListener = listener;
            return this;
        }

        public AuthRequest build() {
            return new AuthRequest(this);
        }
    }
}
