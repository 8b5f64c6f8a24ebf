// Stand-in for the vendor device-fingerprint SDK (cn.com.bsfit.android), outside code that can't be had.
package cn.com.bsfit.android.configuration;

public class BSPolicy {

    private String url;

    /** Address of the risk server the fingerprint would be registered with. */
    public void setUrl(String url) {
        this.url = url;
    }
}
