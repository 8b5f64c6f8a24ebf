/*
 * Receives an operation's outcome as a response string or an error string.
 */
package com.garvimex.mobile.etcsdk.callback;

public interface ResultCallback {

    public void onSuccess(final String postResponse);

    public void onFailure(final String errorException);
    
}
