// Stand-in for the vendor device-fingerprint SDK (cn.com.bsfit.android), outside code that can't be had.
package cn.com.bsfit.android.obj.ex;

public class FingerprintException extends Exception {

    public FingerprintException(String message) {
        super(message);
    }
}
