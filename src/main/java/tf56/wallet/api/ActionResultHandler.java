/*
 * Turns raw outcomes for a tag into Response objects for the owning action. Successes are handed
 * to a pool thread through ResponseDispatchTask. Failures are handled on the calling thread: first
 * a user prompt, then the tag is matched to its pending request and its one-shot callback.
 */
package tf56.wallet.api;

import java.net.ConnectException;

class ActionResultHandler implements ResultCallback {

    final TFWalletAction owner;

    ActionResultHandler(TFWalletAction owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int tag, String response) {
        TaskExecutor.getInstance().execute(new ResponseDispatchTask(this, tag, response));
    }

    @Override
    public void onFailure(int tag, Exception e) {
        // A ConnectException prompts login only when its message contains ENETUNREACH, and other
        // ConnectExceptions show nothing. Every other exception shows the session error.
        if (e instanceof ConnectException) {
            if (e.getMessage().contains("ENETUNREACH")) {
                owner.showLoginPrompt();
            }
        } else {
            owner.showSessionError();
        }
        // Removing under the lock lets only one path claim a tag, so a tag that is no longer
        // pending (for example, one already answered) yields no Response and no callback.
        TFWalletAction.Request pendingRequest = null;
        synchronized (TFWalletAction.pendingRequests) {
            pendingRequest = TFWalletAction.pendingRequests.remove(tag);
        }
        if (pendingRequest != null) {
            TFWalletAction.Response response = new TFWalletAction.Response();
            response.setBody(e.getMessage());
            response.setRequest(pendingRequest);
            response.setSuccess(false);
            owner.handleResult(response);
            // The callback is removed as it is invoked, so it fires at most once per tag.
            synchronized (TFWalletAction.callbacks) {
                if (TFWalletAction.callbacks.containsKey(tag)) {
                    TFWalletAction.callbacks.remove(tag).onResult(response);
                }
            }
        }
    }
}
