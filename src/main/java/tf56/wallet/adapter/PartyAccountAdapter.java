/*
 * Lists party accounts with masked name and number, a primary badge and a selection mark. When a
 * row's item has no real name, getView asks TFWalletAction for that party's info. pendingQueries
 * records in-flight requests by party id, so repeated binds of the same row do not send
 * duplicates. PartyInfoCallback removes the entry when the reply arrives, stores parsed info on
 * the wallet user and posts notifyDataSetChanged to the UI thread.
 */
package tf56.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.AppResources;
import tf56.wallet.adapter.list.BaseListAdapter;

public class PartyAccountAdapter<T extends  PartyAccountAdapter.AccountItem> extends  BaseListAdapter<PartyAccountAdapter.AccountItem> {
    /**
     * The callback removes entries and switches to the UI thread only for the refresh, so the map
     * may be used from two threads; a ConcurrentHashMap allows that.
     */
    Map<String, TFWalletAction.Request> pendingQueries = new ConcurrentHashMap<String,TFWalletAction.Request>();
    /**
     * One callback object serves all requests and tells replies apart by the party id in each
     * request's params.
     */
    private TFWalletAction.ResultCallback callback = new PartyInfoCallback(this);
    Context context;

    public PartyAccountAdapter(Context context)
    {
        this.context = context;
    }
    private Integer selectedPosition;
    public void setSelectedPosition(int position)
    {
        selectedPosition = position;
    }
    private static class AccountViewHolder {
        private TextView realNameView;
        private TextView accountNumberView;
        private View     selectedIndicator;
        private View primaryBadge;

        public void bindViews(View view)
        {
            realNameView = (TextView) view.findViewById(AppResources.IdRes.nameText);
            accountNumberView = (TextView) view.findViewById(AppResources.IdRes.accountNumber);
            selectedIndicator = (View) view.findViewById(AppResources.IdRes.selectedMark);
            primaryBadge =  view.findViewById(AppResources.IdRes.primaryMark);
        }

        public void bind(AccountItem entity){

            String name = entity.getRealNameHide();
            // A null masked name is shown as empty text so a recycled row does not keep the
            // previous account's name.
            if (name != null) {
                realNameView.setText(entity.getRealNameHide());
            }
            else {
                realNameView.setText("");
            }

            accountNumberView.setText(entity.getaccountNumberHide());

            primaryBadge.setVisibility(entity.isPrimary()? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {



        AccountViewHolder viewHolder = null;

        if(view == null) {
            view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.partyAccountItem,viewGroup,false);

            viewHolder = new AccountViewHolder();
            viewHolder.bindViews(view);
            view.setTag(viewHolder);

        } else {
            viewHolder = (AccountViewHolder) view.getTag();
        }
        viewHolder.bind(items.get(position));

        // real name not loaded yet: fetch the party info for this account
        if(items.get(position).getRealName() == null){
            // This runs on every bind of such a row, including binds caused by the refresh, but
            // pendingQueries keeps it to one request per party until a reply removes the id.
            queryPartyInfo(items.get(position).getPartyId());
        }



        // The null check avoids unboxing a null selectedPosition before setSelectedPosition is
        // called.
        if(selectedPosition != null && selectedPosition == position){
            viewHolder.selectedIndicator.setVisibility(View.VISIBLE);
        }else{
            viewHolder.selectedIndicator.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    // sends at most one pending query per party id
    private  void queryPartyInfo(String partyId){
        TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_PartyInfoQuery);
        Map<String,String> params = new HashMap<String, String>();
        params.put("partyid",partyId);
        request.setParams(params);
        // Transport failures, exception results and false results remove the id in the callback,
        // so a later bind of the row sends a fresh query.
        if(!pendingQueries.containsKey(partyId)) {
            TFWalletAction.getInstance().sendRequest(request, callback);
            pendingQueries.put(partyId,request);
        }
    }



    public interface AccountItem {
        public String   getMobileNumber();
        public String   getPartyId();
        public String   getRealName();
        public String   getRealNameHide();
        public String   getAccountNumber();
        public String   getaccountNumberHide();
        public boolean  isPrimary();
    }
}
