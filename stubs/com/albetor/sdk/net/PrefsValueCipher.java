// Stand-in for the missing core of the APM agent (com.albetor.sdk), outside code that can't be had.
// Holds the two listener types of an agent request, as the agent's callers name them.
package com.albetor.sdk.net;

public final class PrefsValueCipher {

    public interface ErrorListener {
        void onError(Throwable throwable);
    }

    public interface ResponseListener {
        void onResponse(Object response);
    }
}
