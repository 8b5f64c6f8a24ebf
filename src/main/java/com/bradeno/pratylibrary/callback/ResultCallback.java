/*
 * Callback that receives one integer result type through onResult.
 */
package com.bradeno.pratylibrary.callback;

public interface ResultCallback {

    public void onResult(int type);

}
