/*
 * Receives a status code, a body and a message on success or on failure.
 */
package org.synebex.http;

public interface ResponseCallback {
    void onSuccess(int statusCode, ResponseBody2 response, String message);

    void onFailure(int statusCode, ResponseBody2 response, String message);
}
