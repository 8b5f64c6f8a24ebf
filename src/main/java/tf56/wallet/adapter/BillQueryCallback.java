/*
 * Handles party-info replies for BillAdapter. A failed response or an exception body frees the
 * party id in pendingQueries. Otherwise it parses a PartyInfoEntity, stores it for the current
 * user if the id is still pending, and posts BillRefreshRunnable to the UI thread.
 */
package tf56.wallet.adapter;

import android.app.Activity;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.PartyInfoEntity;

class BillQueryCallback implements TFWalletAction.ResultCallback{
    final BillAdapter owner;
    BillQueryCallback(BillAdapter owner){
        this.owner = owner;
    }
    @Override
    public void onResult(TFWalletAction.Response resp) {
        TFWalletAction.ActionType type = resp.getRequest().getType();
        switch (type) {
            case ACTION_PartyInfoQuery:
                // The party id is read back from the original request's params, since the reply
                // does not carry it.
                String partyid = resp.getRequest().getParams().get("partyid");
                if (resp.isSuccess()) {

                    BaseResult br = new BaseResult(resp.getBody());
                    // An exception body frees the id and returns without a refresh.
                    if (br.isException) {
                        owner.pendingQueries.remove(partyid);
                        return;
                    }

                    PartyInfoEntity entity = (PartyInfoEntity) new PartyInfoEntity().parseJsonObject(br.getCount(),
                            br.getData());

                    // A null entity leaves the id pending, so that party is not queried again by
                    // later binds.
                    if (entity != null && owner.pendingQueries.containsKey(partyid)) {
                        owner.pendingQueries.remove(partyid);
                        WalletEntity.getUser().putPattyInfo(partyid, entity);
                    }
                    ((Activity)owner.context).runOnUiThread(new BillRefreshRunnable(this));
                } else {
                    // A failed response frees the id so a later bind can retry.
                    owner.pendingQueries.remove(partyid);
                }
            }
    }
}
