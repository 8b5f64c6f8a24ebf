package com.bradeno.standin;

/**
 * Stand-in for the app's back end: answers one path. Returns the response body (JSON text).
 */
public interface Handler {

    String handle(Request request);
}
