/*
 * Lists bill entries, binding time, amount, name, type and status from each BillItem into a
 * recycled row. When an item has no counterparty name, getView sends a party-info query for the
 * item's party id. pendingQueries holds the ids with a query in flight, so a party is requested
 * once until BillQueryCallback removes it. The callback stores the parsed result and posts
 * BillRefreshRunnable, whose notifyDataSetChanged makes every visible row bind again.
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

import tf56.wallet.AppResources;
import tf56.wallet.adapter.list.BaseListAdapter;
import tf56.wallet.api.TFWalletAction;

public class BillAdapter<B  extends BillAdapter.BillItem> extends BaseListAdapter<BillAdapter.BillItem>{
    /**
     * Party ids with a query in flight. It is concurrent because BillQueryCallback removes entries
     * before it posts to the UI thread.
     */
    Map<String,TFWalletAction.Request> pendingQueries = new ConcurrentHashMap<String,TFWalletAction.Request>();
    
    /**
     * Row model. getBillPartyId names the counterparty to query whenever getBillName returns null.
     */
    public interface BillItem{
        String getBillTime();
        String getBillCount();
        String getBillName();
        String getBillType();
        String getBillStatus();
        String getBillPartyId();
    }
    
    /**
     * Holds the five text views of a bill row; it is created once per inflated row and stored as
     * the view tag.
     */
    private static class BillHolder{
        private TextView timeView;
        private TextView nameView;
        private TextView countView;
        private TextView typeView;
        private TextView statusView;
        
        public void bindViews(View view){
            countView = (TextView)view.findViewById(AppResources.IdRes.bill_count);
            nameView = (TextView)view.findViewById(AppResources.IdRes.bill_name);
            timeView = (TextView)view.findViewById(AppResources.IdRes.bill_time);
            typeView = (TextView)view.findViewById(AppResources.IdRes.bill_type);
            statusView = (TextView)view.findViewById(AppResources.IdRes.bill_status);
        }

        public void bind(BillItem item){
            timeView.setText(item.getBillTime());
            // A null name is bound as empty text; the other fields are passed to setText as they
            // are.
            nameView.setText(item.getBillName()!=null?item.getBillName():"");
            countView.setText(item.getBillCount());
            typeView.setText(item.getBillType());
            statusView.setText(item.getBillStatus());
             
        }
    }
    
    Context context;

    public BillAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BillHolder holder = null;

        if (convertView == null) {
            holder = new BillHolder();
            // With a null root, the row's own layout_ attributes from the XML are not applied by a
            // parent.
            convertView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.bill_list_item,
                    null);

            holder.bindViews(convertView);
            convertView.setTag(holder);

        } else {
            holder = (BillHolder) convertView.getTag();
        }

        // Binding happens before the query, so a nameless row shows empty name text until the
        // refresh.
        holder.bind(items.get(position));
        
        /*  获取交易对方的名称  */
        if(items.get(position).getBillName()==null){
            // Runs on every bind of a nameless bill; queryPartyInfo skips ids that are already
            // pending.
            queryPartyInfo(items.get(position).getBillPartyId());
        }
        
        return convertView;
    }
    
    private void queryPartyInfo(String partyId) {
        TFWalletAction.Request req = new TFWalletAction.Request();
        req.setType(TFWalletAction.ActionType.ACTION_PartyInfoQuery);

        Map<String, String> params = new HashMap<String, String>();
        params.put("partyid", partyId);
        req.setParams(params);

        // Sends only when this party has no pending query, then records the id so later binds skip
        // it.
        if (!pendingQueries.containsKey(partyId)) {
            TFWalletAction.getInstance().sendRequest(req, 
                    partyListener);
            pendingQueries.put(partyId, req);
        }
    }
    
    /**
     * One callback instance is shared by every query from this adapter.
     */
    private TFWalletAction.ResultCallback partyListener = new BillQueryCallback(this);
}
