/*
 * Adapts the network library's HttpCallback to the owning action's listener. A received response
 * is passed on with its tag. A failure becomes a plain Exception that carries only the
 * HttpException's message.
 */
package tf56.wallet.api;

import com.bradeno.networklib.http.HttpException;
import com.bradeno.networklib.http.interf.HttpCallback;
import com.bradeno.networklib.http.interf.StatusCode;

class ActionHttpCallback implements HttpCallback {

    final TFWalletAction owner;

    ActionHttpCallback(TFWalletAction owner) {
        this.owner = owner;
    }

    @Override
    public void onData(int tag, boolean explicit, int code, String response) {
        // When no listener is set, both successes and failures are dropped without notice.
        if (owner.listener != null) {
            owner.listener.onSuccess(tag, response);
        }
    }

    @Override
    public void onFail(int tag, StatusCode statusCode, HttpException e) {
        if (owner.listener != null) {
            owner.listener.onFailure(tag, new Exception(e.getMessage()));
        }
    }
}
