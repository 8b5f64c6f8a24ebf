// Stand-in for the vendor device-fingerprint SDK (cn.com.bsfit.android), outside code that can't be had.
package cn.com.bsfit.android.controller;

public class FingerPrintData {

    private final String fingerPrint;

    public FingerPrintData(String fingerPrint) {
        this.fingerPrint = fingerPrint;
    }

    public String getFingerPrint() {
        return fingerPrint;
    }
}
