/*
 * Pairs a SubscriberType with an optional ClientType. The one-argument constructor leaves
 * clientType null, so callers of getClientType must handle null, and the setters can change both
 * fields later.
 */
package com.business.model;

public class Subscription {
    private SubscriberType subscriberType;
    private ClientType clientType;

    public Subscription(SubscriberType subscriberType, ClientType clientType) {
        this.subscriberType = subscriberType;
        this.clientType = clientType;
    }

    public Subscription(SubscriberType subscriberType) {
        this.subscriberType = subscriberType;
    }

    public SubscriberType getSubscriberType() {
        return subscriberType;
    }

    public void setSubscriberType(SubscriberType subscriberType) {
        this.subscriberType = subscriberType;
    }

    public ClientType getClientType() {
        return clientType;
    }

    public void setClientType(ClientType clientType) {
        this.clientType = clientType;
    }
}
