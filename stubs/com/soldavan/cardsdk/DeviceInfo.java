package com.soldavan.cardsdk;

/**
 * Stand-in for the card SDK (vendor library, can't be had): a connected reader device.
 */
public class DeviceInfo {
    public boolean available;
    public String deviceId = "";
}
