// Stand-in for the missing core of the APM agent (com.albetor.sdk), outside code that can't be had.
package com.albetor.sdk.common;

public class ProxyException extends Exception {

    public ProxyException(String message) {
        super(message);
    }
}
