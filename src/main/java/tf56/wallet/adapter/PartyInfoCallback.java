/*
 * Handles replies to party info queries sent by PartyAccountAdapter, recovering the party id from
 * the request's params. On a successful, non-exception, true result it parses the data into a
 * PartyInfoEntity and, while the id is still pending, removes it and stores the info on the wallet
 * user. It then refreshes the list on the UI thread. Transport failures, exception results and
 * false results only remove the id. Other action types fall through the switch untouched.
 */
package tf56.wallet.adapter;

import android.app.Activity;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.PartyInfoEntity;

class PartyInfoCallback implements TFWalletAction.ResultCallback{
    final PartyAccountAdapter adapter;

    PartyInfoCallback(PartyAccountAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onResult(TFWalletAction.Response response) {

        TFWalletAction.ActionType reqType = response.getRequest().getType();

        switch (reqType) {


            case ACTION_PartyInfoQuery:

                String partyId = response.getRequest().getParams().get("partyid");
                if(response.isSuccess()){

                    BaseResult result = new BaseResult(response.getBody());
                    if (!result.isException) {

                        if (result.getResult()) {
                            PartyInfoEntity info = (PartyInfoEntity) new PartyInfoEntity().parseJsonObject(result.getCount(), result.getData());
                            // The refresh below runs even when parsing returns null, and requires
                            // the adapter's Context to be an Activity, or the cast throws
                            // ClassCastException.
                            if (info != null) {

                                if (adapter.pendingQueries.containsKey(partyId)) {
                                    adapter.pendingQueries.remove(partyId);
                                    // Storing only while the id is pending means a reply whose id
                                    // was already removed is not stored.
                                    WalletEntity.getUser().putPattyInfo(partyId,info);
                                }


                            }
                            ((Activity)adapter.context).runOnUiThread(new NotifyRunnable(this));
                        } else {
                            adapter.pendingQueries.remove(partyId);
                        }
                    } else {
                        adapter.pendingQueries.remove(partyId);
                    }

                } else {
                    adapter.pendingQueries.remove(partyId);
                }

                break;
        }
    }

}
