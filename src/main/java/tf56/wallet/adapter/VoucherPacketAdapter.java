/*
 * Lists vouchers from a wallet packet, one inflated row per VoucherItem whose view holder is
 * stored as the row's tag. bind fills each text view from the item and marks it selected only when
 * the voucher is neither expired nor used. It chooses the status text from those same two flags.
 * ConsumePacketEntity items whose own status string is 已回收 (reclaimed) are shown as expired.
 */
package tf56.wallet.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.list.BaseListAdapter;
import tf56.wallet.entity.ConsumePacketEntity;

public class VoucherPacketAdapter<B extends VoucherPacketAdapter.VoucherItem> extends BaseListAdapter<VoucherPacketAdapter.VoucherItem>{
    private Context context;

    public VoucherPacketAdapter(Context context)
    {
        this.context = context;
    }
    private VoucherPacketType type;
    public void setType(VoucherPacketType type)
    {
        this.type = type;
    }
    public enum VoucherPacketType{
        VOUCHER_PACKET_TYPE1,
        VOUCHER_PACKET_TYPE2
    }


    private static class VoucherViewHolder
    {
        private TextView ruleView;
        private TextView limitView;
        private TextView timeView;
        private TextView labelView;
        private TextView statusView;
        private View usedIndicator;
        /**
         * findViewById returns null for ids missing from the layout, so bind checks each text view
         * for null before setting its text.
         */
        public void bindViews(View view){

            ruleView = (TextView)view.findViewById(AppResources.IdRes.useRule);
            limitView = (TextView)view.findViewById(AppResources.IdRes.useLimit);
            timeView = (TextView)view.findViewById(AppResources.IdRes.timeStamp);
            labelView = (TextView)view.findViewById(AppResources.IdRes.coupleLabel);
            statusView = (TextView)view.findViewById(AppResources.IdRes.statusLabel);
            usedIndicator = (View) view.findViewById(AppResources.IdRes.validMark);
        }

        public void bind(VoucherItem entity){
            if(ruleView != null) {
                ruleView.setText(entity.getUseRule());
                // Selected means active: with isOverd and isUsed both false this is true, and
                // either flag true makes it false.
                ruleView.setSelected(!entity.isOverd() && !entity.isUsed());

            }
            if(limitView != null){
                limitView.setText(entity.getUseLimit());
                limitView.setSelected(!entity.isOverd() && !entity.isUsed());

            }
            if(timeView != null){
                timeView.setText(entity.getTimeStamp());
                timeView.setSelected(!entity.isOverd() && !entity.isUsed());

            }
            if(labelView != null){
                labelView.setText(entity.getCoupleLabel());
                labelView.setSelected(!entity.isOverd() && !entity.isUsed());

            }
            ruleView.setSelected(!entity.isOverd() && !entity.isUsed());
            limitView.setSelected(!entity.isOverd() && !entity.isUsed());

            if(statusView != null){
                // For ConsumePacketEntity the status string is checked first: 已回收 (reclaimed)
                // shows 已过期 (expired) before the used and expired flags are consulted.
                if(entity instanceof ConsumePacketEntity){
                    if(((ConsumePacketEntity) entity).getStatus().equals("已回收")){
                        statusView.setText("已过期");
                    }else {
                        // Used is checked before expired, so a voucher that is both used and
                        // expired shows 已使用 (used).
                        if(entity.isUsed()){
                            statusView.setText("已使用");
                        }else if(entity.isOverd()) {
                            statusView.setText("已过期");
                        }else{
                            statusView.setText("");
                        }
                    }
                }else{
                    if(entity.isUsed()){
                        statusView.setText("已使用");
                    }else if(entity.isOverd()) {
                        statusView.setText("已过期");
                    }else{
                        statusView.setText("");
                    }
                }
                // Follows the same active rule as the other views, so status text and row styling
                // agree.
                statusView.setSelected(!entity.isOverd() && !entity.isUsed());
            }


            // The indicator gets the same active rule as the text views.
            usedIndicator.setSelected(!entity.isOverd() && !entity.isUsed());
        }

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final VoucherViewHolder holder;
        if(convertView == null){
            holder = new VoucherViewHolder();
            // Inflated with a null parent, so layout params on the item layout's root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.voucherPacketItem,null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        }else {
            holder = (VoucherViewHolder) convertView.getTag();
        }

        holder.bind(((VoucherItem)getItem(position)));
        return convertView;
    }


    /**
     * Row contract; getCoupleLabel supplies the label view's text, and isUsed and isOverd drive
     * every selected state and the status text.
     */
    public interface VoucherItem{

        public String getUseRule();
        public String getUseLimit();
        public String getCoupleName();
        public String getCoupleType();
        public String getTimeStamp();
        public String getMerchantName();
        public String getBalanceString();
        public String getTitle();
        public boolean isUsed();
        public boolean isOverd();
        public SpannableString getCoupleLabel();
    }
}
