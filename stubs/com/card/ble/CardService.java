package com.card.ble;

/**
 * Stand-in for a BLE card-reader SDK (vendor library, can't be had): one service per device
 * address, ready at once.
 */
public class CardService {

    private static CardService instance;
    private final String mac;

    private CardService(String mac) {
        this.mac = mac;
    }

    public static CardService getInstance(String mac) {
        instance = new CardService(mac);
        return instance;
    }

    public static boolean isReady() {
        return instance != null;
    }

    public void setListener(Listener listener) {
        listener.onServiceReady();
    }

    public boolean isConnected() {
        return instance == this;
    }

    public String getAddress() {
        return mac;
    }

    public interface Listener {
        void onServiceReady();
    }
}
