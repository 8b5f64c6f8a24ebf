package com.soldavan.cardsdk;

import android.bluetooth.BluetoothDevice;

import etc.obu.service.OperationResult;

/**
 * Stand-in for the card SDK's OBU service (vendor library, can't be had): connection state code
 * ("00" connected) and connect.
 */
public class ObuService {

    private static final ObuService INSTANCE = new ObuService();
    private String code = "";

    public static ObuService getInstance() {
        return INSTANCE;
    }

    public String getCode() {
        return code;
    }

    public OperationResult connect(BluetoothDevice device, int timeoutMs) {
        code = StandInCard.present ? "00" : "01";
        OperationResult result = new OperationResult();
        result.setCode(StandInCard.present ? 0 : 1);
        return result;
    }

    public void disconnect() {
        code = "";
    }
}
