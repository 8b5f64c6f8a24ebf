/*
 * Lists red packets, showing the title, time stamp and balance of each RedpacketItem in a recycled
 * row. getView inflates a row only when none is offered for reuse and keeps its views in a
 * RedpacketHolder stored as the tag. It rebinds that holder from items on every call. All text is
 * taken from the items as given, with no queries or formatting.
 */
package tf56.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.list.BaseListAdapter;

public class RedpacketAdapter<B  extends RedpacketAdapter.RedpacketItem> extends BaseListAdapter<RedpacketAdapter.RedpacketItem>{
    
    /**
     * Row model; each getter's string is passed straight to setText.
     */
    public interface  RedpacketItem{
        String getRedpacketTitle();
        
        String getRedpacketTimeStamp();
        
        String getRedpacketBanlance();
    }
    
    /**
     * Holds the three text views of a red packet row, looked up once per inflated row.
     */
    private static class RedpacketHolder{
        private TextView titleView;
        private TextView timeView;
        private TextView balanceView;
        
        public void bindViews(View view){
            titleView = (TextView)view.findViewById(AppResources.IdRes.redpacket_title);
            timeView = (TextView)view.findViewById(AppResources.IdRes.redpacket_time);
            balanceView = (TextView)view.findViewById(AppResources.IdRes.redpacket_balance);
           
        }

        public void bind(RedpacketItem item){
            titleView.setText(item.getRedpacketTitle());
            timeView.setText(item.getRedpacketTimeStamp());
            balanceView.setText(item.getRedpacketBanlance());
        }
    }
    
    Context context;

    public RedpacketAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RedpacketHolder holder = null;

        if (convertView == null) {
            holder = new RedpacketHolder();
            // With a null root, the row's layout_ attributes are not applied by a parent.
            convertView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.redpacket_list_item,
                    null);

            holder.bindViews(convertView);
            convertView.setTag(holder);

        } else {
            // Recycled rows come from this adapter, so the tag holds a RedpacketHolder.
            holder = (RedpacketHolder) convertView.getTag();
        }

        holder.bind(items.get(position));

        return convertView;
    }
}
