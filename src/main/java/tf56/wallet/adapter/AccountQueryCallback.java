/*
 * Handles party-info replies for AccountAdapter. It reads the party id back from the request
 * params and drops it from the adapter's pendingQueries on a failed response, an exception body or
 * a false result. Otherwise it parses a PartyInfoEntity and stores it for the current user if the
 * id is still pending. It then posts AccountRefreshRunnable to the UI thread so the list rebinds.
 */
package tf56.wallet.adapter;

import android.app.Activity;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.PartyInfoEntity;

class AccountQueryCallback implements TFWalletAction.ResultCallback{
    final AccountAdapter owner;
    AccountQueryCallback(AccountAdapter owner){
        this.owner = owner;
    }
    @Override
    public void onResult(TFWalletAction.Response resp) {
        TFWalletAction.ActionType type = resp.getRequest().getType();
        switch (type) {
            case ACTION_PartyInfoQuery:
                // The reply has no party id of its own, so the id is taken from the params of the
                // original request.
                String partyid = resp.getRequest().getParams().get("partyid");
                if (resp.isSuccess()) {

                    BaseResult br = new BaseResult(resp.getBody());
                    // An exception body frees the party id and returns before any refresh.
                    if (br.isException) {
                        owner.pendingQueries.remove(partyid);
                        return;
                    }
                    // A false result also returns early: no refresh happens, and the party is no
                    // longer pending.
                    if (!br.getResult()){
                        owner.pendingQueries.remove(partyid);
                    	return;
                    }

                    PartyInfoEntity entity = (PartyInfoEntity) new PartyInfoEntity().parseJsonObject(br.getCount(),
                            br.getData());

                    // The entity is stored only while the id is pending. If parsing yields null
                    // the entry stays in pendingQueries, so later binds do not resend for that
                    // party.
                    if (entity != null && owner.pendingQueries.containsKey(partyid)) {
                        owner.pendingQueries.remove(partyid);
                        WalletEntity.getUser().putPattyInfo(partyid, entity);
                    }
                    ((Activity)owner.context).runOnUiThread(new AccountRefreshRunnable(this));
                } else {
                    // A failed response frees the id, so the next bind of that party can query
                    // again.
                    owner.pendingQueries.remove(partyid);
                }
            }
    }
}
