/*
 * Feeds a pinned-header list with bills grouped into sections. Each SectionBillEntity is one
 * group: its summary becomes the header row and its inner list supplies the child bill rows.
 * setSections must be called before the list asks for counts, because every group and child method
 * reads sections directly. Child rows bind like BillAdapter rows, and a bill with no name sends a
 * party-info query guarded by pendingQueries. PinnedBillQueryCallback stores the result and posts
 * PinnedBillRefreshRunnable, which calls notifyDataSetChanged.
 */
package tf56.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tf56.wallet.AppResources;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.component.PinnedHeaderListView.PinnedHeaderAdapter;
import tf56.wallet.entity.SectionBillEntity;

public class PinnedBillAdapter extends PinnedHeaderAdapter{
    /**
     * Party ids with a query in flight, shared with PinnedBillQueryCallback, which removes them.
     */
    Map<String,TFWalletAction.Request> pendingQueries = new ConcurrentHashMap<String,TFWalletAction.Request>();
    /**
     * Null until setSections is called; group count, child count, getChild and header binding all
     * index this list.
     */
    protected List<SectionBillEntity> sections;
    protected int groupOffset = 0;
    Context context;
    /**
     * The initializer passes this to the callback, which only stores the reference for later use.
     */
    private TFWalletAction.ResultCallback partyListener = new PinnedBillQueryCallback(this);

    public PinnedBillAdapter(Context context) {
        this.context = context;
    }
    
    public void setSections(List<SectionBillEntity> sections) {
        this.sections = sections;
    }
    
    @Override
    public int getGroupViewType(int groupPosition) {
        // Every group header uses the same view type.
        return 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Children are the entries of the group's inner list, so a section with three bills yields
        // child positions 0 to 2.
        return sections.get(groupPosition).getSections().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is only the position within its group, so ids repeat across groups; for example,
        // the first child of every group has id 0.
        return childPosition;
    }
    @Override
    public int getGroupCount() {
        return sections.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return sections.get(groupPosition).getSections().size();
    }

    private static class SectionHeaderHolder {
        private TextView titleView;
        private TextView valueView;
        private TextView dateView;

        public void bindViews(View view) {
            titleView = (TextView) view.findViewById(AppResources.IdRes.section_month);
            valueView = (TextView) view.findViewById(AppResources.IdRes.section_income);
            dateView = (TextView) view.findViewById(AppResources.IdRes.section_expense);
        }

        public void bind(SectionBillEntity.SectionEntity item) {
            titleView.setText(item.getMonthLabel());
            valueView.setText(item.getIncomeLabel());
            dateView.setText(item.getExpenseLabel());
        }
    }

    @Override
    public View getGroupView(int groupPosition, View convertView, ViewGroup parent) {
        SectionHeaderHolder holder;
        if (convertView == null) {
            holder = new SectionHeaderHolder();
            convertView = LayoutInflater.from(context).inflate(
                    AppResources.LayoutIds.bill_section_header, parent, false);
            convertView.setTag(holder);
            holder.bindViews(convertView);
        } else {
            holder = (SectionHeaderHolder) convertView.getTag();
        }
        // The summary is bound only for a position inside sections.
        if (groupPosition < sections.size()) {
            holder.bind(sections.get(groupPosition).getSummary());
        }

        // hide the header when the section has no items or its summary is empty
        if(getChildrenCount(groupPosition)==0 || sections.get(groupPosition).getSummary().isEmpty()) {
            // GONE rather than INVISIBLE, so the hidden header takes no space.
            convertView.setVisibility(View.GONE);
        } else {
            // Recycled headers may have been hidden before, so visibility is set again on every
            // bind.
            convertView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
    
    /**
     * Same field mapping as BillAdapter's row holder; it is created once per inflated child row
     * and kept as the tag.
     */
    private static class BillItemHolder{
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

        public void bind(BillAdapter.BillItem item){
            timeView.setText(item.getBillTime());
            nameView.setText(item.getBillName()!=null?item.getBillName():"");
            countView.setText(item.getBillCount());
            typeView.setText(item.getBillType());
            statusView.setText(item.getBillStatus());
             
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, View convertView,
            ViewGroup parent) {
        BillItemHolder holder = null;

        if (convertView == null) {
            holder = new BillItemHolder();
            // With a null root, the row's layout_ attributes are not applied by a parent.
            convertView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.bill_list_item,
                    null);

            holder.bindViews(convertView);
            convertView.setTag(holder);

        } else {
            holder = (BillItemHolder) convertView.getTag();
        }

        // getChild returns Object, so the section lists must hold items that implement
        // BillAdapter.BillItem.
        holder.bind((BillAdapter.BillItem) getChild(groupPosition, childPosition));
        
        /*  获取交易对方的名称  */
        if(((BillAdapter.BillItem)getChild(groupPosition, childPosition)).getBillName()==null){
            // Runs on every bind of a nameless bill; queryPartyInfo skips ids that are already
            // pending.
            queryPartyInfo(((BillAdapter.BillItem)getChild(groupPosition, childPosition)).getBillPartyId());
        }
        
        return convertView;
    }
    
    private void queryPartyInfo(String partyId) {
        TFWalletAction.Request req = new TFWalletAction.Request();
        req.setType(TFWalletAction.ActionType.ACTION_PartyInfoQuery);

        Map<String, String> params = new HashMap<String, String>();
        params.put("partyid", partyId);
        req.setParams(params);

        // Sends only when no query for this party is pending, then records the id.
        if (!pendingQueries.containsKey(partyId)) {
            TFWalletAction.getInstance().sendRequest(req, 
                    partyListener);
            pendingQueries.put(partyId, req);
        }
    }
}
