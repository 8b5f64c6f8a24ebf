/*
 * Finishes a successful request on a pool thread. It claims the pending request for its id and
 * wraps the body in a successful Response. It then lets the owning action handle the Response and
 * fires the one-shot callback registered for that id.
 */
package tf56.wallet.api;

class ResponseDispatchTask implements Runnable {

    final ActionResultHandler handler;
    final int requestId;
    final String response;

    ResponseDispatchTask(ActionResultHandler handler, int requestId, String response) {
        this.handler = handler;
        this.requestId = requestId;
        this.response = response;
    }

    @Override
    public void run() {
        TFWalletAction.Request pendingRequest = null;
        synchronized (TFWalletAction.pendingRequests) {
            pendingRequest = TFWalletAction.pendingRequests.remove(requestId);
        }
        // If the id was already claimed, for example by the failure path, the task does nothing.
        if (pendingRequest != null) {
            TFWalletAction.Response resultEntity = new TFWalletAction.Response();
            resultEntity.setBody(response);
            resultEntity.setRequest(pendingRequest);
            resultEntity.setSuccess(true);
            handler.owner.handleResult(resultEntity);
            synchronized (TFWalletAction.callbacks) {
                if (TFWalletAction.callbacks.containsKey(requestId)) {
                    TFWalletAction.callbacks.remove(requestId).onResult(resultEntity);
                }
            }
        }
    }
}
