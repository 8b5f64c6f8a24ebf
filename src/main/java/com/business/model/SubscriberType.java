/*
 * Pairs each subscriber kind with its ClientCodes suffix, for example PERSONAL with "-p"; getValue
 * returns that suffix.
 */
package com.business.model;

public enum SubscriberType {
    PERSONAL(ClientCodes.PERSONAL_SUFFIX),
    BROADCAST(ClientCodes.BROADCAST_SUFFIX),
    SINGLE(ClientCodes.SINGLE_SUFFIX);
    private String value;

    SubscriberType(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
