/*
 * Shows party accounts in a list and fetches missing real names in the background. getView reuses
 * the AccountHolder stored as a row's tag, and when an item's real name is null it calls
 * queryPartyInfo to send a party-info request. pendingQueries, keyed by party id, is shared with
 * AccountQueryCallback: an id is added when a request goes out and removed by the callback, so
 * repeated binds of the same party send one request at a time. After a reply is handled, the
 * callback posts AccountRefreshRunnable to the UI thread, which calls notifyDataSetChanged so the
 * rows bind again.
 */
package tf56.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.list.BaseListAdapter;
import tf56.wallet.api.TFWalletAction;

public class AccountAdapter<T extends PartyAccountAdapter.AccountItem> extends BaseListAdapter<PartyAccountAdapter.AccountItem>{
    /**
     * Party ids with a request in flight. It is a concurrent map because the callback that removes
     * entries hands its refresh to runOnUiThread, so it may run off the UI thread.
     */
    Map<String,TFWalletAction.Request> pendingQueries = new ConcurrentHashMap<String,TFWalletAction.Request>();
    
    /**
     * Caches a row's child views so recycled rows skip findViewById; one holder is created per
     * inflated row and kept as the view tag.
     */
    private static class AccountHolder{
        private TextView realNameView;
        private TextView accountView;
        private ImageView iconView;
        
        public void bindViews(View view){
        	iconView = (ImageView)view.findViewById(AppResources.IdRes.account_icon);
            realNameView = (TextView)view.findViewById(AppResources.IdRes.account_real_name);
            accountView = (TextView)view.findViewById(AppResources.IdRes.account_number);
        }

        public void bind(PartyAccountAdapter.AccountItem item){
        	accountView.setText(item.getaccountNumberHide());
            // A null masked real name is shown as empty text instead of being passed to setText.
            realNameView.setText(item.getRealNameHide()!=null?item.getRealNameHide():"");
        }
    }
    
    Context context;

    /**
     * The context must be an Activity, because AccountQueryCallback casts it to post the refresh
     * on the UI thread.
     */
    public AccountAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	 AccountHolder holder = null;

        if (convertView == null) {
            holder = new AccountHolder();
            // Passing the parent with attachToRoot false keeps the row's layout params without
            // adding the row to the list itself.
            convertView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.account_list_item,
                    parent,false);

            holder.bindViews(convertView);
            convertView.setTag(holder);

        } else {
            holder = (AccountHolder) convertView.getTag();
        }
      /*   判断是否要获取昵称 */
        if(items.get(position).getRealName() == null){
            // This runs on every bind of a nameless item; the pending check in queryPartyInfo
            // stops duplicate sends for the same party.
            queryPartyInfo(items.get(position).getPartyId());
        }
        holder.bind((PartyAccountAdapter.AccountItem) getItem(position));

        return convertView;
    }
    
    /*queryPartyInfo有个partid参数，然后在回调中获取用户昵称*/
    private void queryPartyInfo(String partyId) {
        TFWalletAction.Request req = new TFWalletAction.Request();
        req.setType(TFWalletAction.ActionType.ACTION_PartyInfoQuery);

        Map<String, String> params = new HashMap<String, String>();
        params.put("partyid", partyId);
        req.setParams(params);

        // The request object is always built, but it is sent only when no query for this party is
        // pending. The id is recorded right after sendRequest.
        if (!pendingQueries.containsKey(partyId)) {
            TFWalletAction.getInstance().sendRequest(req, 
                    partyListener);
            pendingQueries.put(partyId, req);
        }
    }
    
    /**
     * A single callback instance serves every party query from this adapter.
     */
    private TFWalletAction.ResultCallback partyListener = new AccountQueryCallback(this);
}
