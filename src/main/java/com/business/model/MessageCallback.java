/*
 * One-method boolean check on a ProtbufClient.Msgs value, usable as a lambda.
 */
package com.business.model;

import basic.ProtbufClient;

public interface MessageCallback {
    boolean test(ProtbufClient.Msgs msgs);
}
