/*
 * Lists summary entries with the same bill row layout as BillAdapter, but with its own mapping:
 * the sum goes into the amount view, the title into the name view, the time into the time view and
 * the status into the type view. getView inflates a row only when none is offered for reuse;
 * otherwise it takes the SummaryHolder kept in the tag, then binds the item at that position.
 */
package tf56.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.list.BaseListAdapter;

public class SummaryAdapter<B  extends SummaryAdapter.SummaryItem> extends BaseListAdapter<SummaryAdapter.SummaryItem>{
    
    /**
     * Row model; each string goes to one text view as it is.
     */
    public interface  SummaryItem{
        String getSumString();
        String getTitleString();
        String getTimeString();
        String getStatusString();
    }
    
    /**
     * Caches the four text views found in a bill row so recycled rows skip the lookups.
     */
    private static class SummaryHolder{
        TextView titleView;
        TextView sumView;
        TextView timeView;
        TextView statusView;
       
      public void bindViews(View view){
          sumView = (TextView)view.findViewById(AppResources.IdRes.bill_count);
          titleView = (TextView)view.findViewById(AppResources.IdRes.bill_name);
          timeView = (TextView)view.findViewById(AppResources.IdRes.bill_time);
          // The status text goes into the bill_type view; the layout's bill_status view is not
          // looked up.
          statusView = (TextView)view.findViewById(AppResources.IdRes.bill_type);
          
      }

      public void bind(SummaryItem item){
          titleView.setText(item.getTitleString());
          sumView.setText(item.getSumString());
          timeView.setText(item.getTimeString());
          statusView.setText(item.getStatusString());
      }
}
    
    private Context context;

    public SummaryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SummaryHolder holder = null;

        if (convertView == null) {
           
            // With a null root, the row's layout_ attributes are not applied by a parent.
            convertView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.bill_list_item,
                    null);
            holder = new SummaryHolder();
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SummaryHolder) convertView.getTag();
        }

        // Every call rebinds all four fields, so no text from the row's earlier item remains.
        holder.bind(items.get(position));

        return convertView;
    }
}
