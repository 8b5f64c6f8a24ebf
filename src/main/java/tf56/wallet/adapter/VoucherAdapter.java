/*
 * Lists vouchers in rows inflated from voucher_list_item, with a VoucherHolder kept in each row's
 * tag. Binding fills in the time, merchant and coupon name, then picks the title text and icon
 * visibility by coupon type. It sets a status label for used or expired vouchers. Every view is
 * marked selected only while the voucher is neither expired nor used, so state lists keyed on
 * selection can style active vouchers differently.
 */
package tf56.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.list.BaseListAdapter;

public class VoucherAdapter<B  extends VoucherPacketAdapter.VoucherItem> extends BaseListAdapter<VoucherPacketAdapter.VoucherItem>{
    /**
     * Holds the eight child views of a voucher row, looked up once per inflated row.
     */
    private static class VoucherHolder{
        private TextView titleView;
        private TextView timeView;
        private TextView merchantView;
        private TextView statusView;
        private TextView coupleNameView;
        private ImageView iconView;
        private View dividerView;
        private TextView amountView;

        public void bindViews(View view){
            titleView = (TextView)view.findViewById(AppResources.IdRes.voucher_title);
            timeView = (TextView)view.findViewById(AppResources.IdRes.voucher_time);
            merchantView = (TextView)view.findViewById(AppResources.IdRes.voucher_merchant);
            coupleNameView = (TextView)view.findViewById(AppResources.IdRes.voucher_couple_name);
            iconView = (ImageView)view.findViewById(AppResources.IdRes.voucher_icon);
            statusView = (TextView)view.findViewById(AppResources.IdRes.voucher_status);
            dividerView = view.findViewById(AppResources.IdRes.voucher_divider);
            amountView = (TextView)view.findViewById(AppResources.IdRes.voucher_amount);
        }

        public void bind(VoucherPacketAdapter.VoucherItem item){
            // This title is always replaced by the type check below, in both of its branches.
            titleView.setText(item.getTitle());
            timeView.setText(item.getTimeStamp());
            merchantView.setText(item.getMerchantName());
            coupleNameView.setText(item.getCoupleName());
            
            // Non-gift types show the coupon label as the title and hide the icon; the literal
            // gift-voucher type shows the icon and an empty title.
            if(!item.getCoupleType().equals("礼品券")){
                titleView.setText(item.getCoupleLabel());
                iconView.setVisibility(View.GONE);
            }else{
                iconView.setVisibility(View.VISIBLE);
                titleView.setText("");
            }
            
            // Used is checked before expired, so a voucher that is both shows the used label; if
            // it is neither, the status is empty.
            if(item.isUsed()){
                statusView.setText("已使用");
            }else if(item.isOverd()){
                statusView.setText("已过期");
            }else{
                statusView.setText("");
            }
           
            // Active means not expired and not used. With isOverd false and isUsed false, all
            // eight views are selected; if either flag is true, none are.
            titleView.setSelected(!item.isOverd()&&!item.isUsed());
            dividerView.setSelected(!item.isOverd()&&!item.isUsed());
            iconView.setSelected(!item.isOverd()&&!item.isUsed());
            merchantView.setSelected(!item.isOverd()&&!item.isUsed());
            coupleNameView.setSelected(!item.isOverd()&&!item.isUsed());
            amountView.setSelected(!item.isOverd()&&!item.isUsed());
            timeView.setSelected(!item.isOverd()&&!item.isUsed());
            statusView.setSelected(!item.isOverd()&&!item.isUsed());
            
        }
    }
    
    private Context context;
    public VoucherAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VoucherHolder holder = null;

        if (convertView == null) {
            holder = new VoucherHolder();
            convertView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.voucher_list_item,
                    null);

            holder.bindViews(convertView);
            convertView.setTag(holder);

        } else {
            holder = (VoucherHolder) convertView.getTag();
        }

        // getItem's result is cast to the VoucherItem interface that the holder binds.
        holder.bind((VoucherPacketAdapter.VoucherItem) getItem(position));

        return convertView;
    }
}
