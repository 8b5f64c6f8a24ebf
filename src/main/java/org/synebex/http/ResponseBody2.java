/*
 * Holds a response body whose type the caller picks at each getBody call.
 */
package org.synebex.http;

public interface ResponseBody2<T> {
    <T> T getBody();
}
