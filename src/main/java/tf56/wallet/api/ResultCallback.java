/*
 * Receives the outcome of a tagged request: the response text on success, or the exception on
 * failure.
 */
package tf56.wallet.api;

public interface ResultCallback {

    void onSuccess(int tag, String response);

    void onFailure(int tag, Exception e);
}
