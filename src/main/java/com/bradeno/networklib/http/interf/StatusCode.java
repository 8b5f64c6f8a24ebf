/*
 * Lists result categories for a request, each with a short English message read through getMsg; OK
 * marks success and ERROR_OTHER covers unknown errors.
 */
package com.bradeno.networklib.http.interf;

/**
 * http state code
 */
public enum StatusCode {
    OK("success"),
    ERROR_PARAM("param error"), ERROR_URL("url error"), ERROR_SERVER("server error"),
    ERROR_CONNECTION("connection error"), ERROR_CONNECTION_NONE("no connection error"),
    ERROR_BIND("bind error"), ERROR_SOCKET_TIME_OUT("socket time out error"), ERROR_PERMISSION_DENIED("permission denied error"),
    ERROR_OTHER("unknown error");


    private StatusCode(String msg) {
        this.msg = msg;
    }

    /**
     * Set once by the constructor.
     */
    private String msg;

    public String getMsg() {
        return msg;
    }
}
