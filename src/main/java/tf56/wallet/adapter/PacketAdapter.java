/*
 * Lists coupons and vouchers, each row a CouponItemView built in code and held by a CouponHolder
 * stored as the row's tag. getView only creates or reuses the row and passes the item to bindItem.
 * bindItem derives the row's look from the item's status and type, setting text on the child
 * views. The active or inactive look comes from selected and enabled flags and from text colours.
 * Both enums and ICouponItem are Serializable.
 */
package tf56.wallet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.list.BaseListAdapter;

public class PacketAdapter<T extends PacketAdapter.ICouponItem> extends BaseListAdapter<PacketAdapter.ICouponItem> {
    private Context context;

    public PacketAdapter(Context context)
    {
        this.context = context;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CouponHolder holder;

        if(convertView == null)
        {
            holder = new CouponHolder();
            // Built through the one-argument constructor, which chains to the three-argument one
            // where the layout is inflated into the view itself.
            View view = new CouponItemView(context);
            holder.setView(view);
            convertView = view;
            convertView.setTag(holder);
        }else
        {
            holder = (CouponHolder) convertView.getTag();
        }

        holder.bind(((ICouponItem)getItem(position)));


        return convertView;
    }


    private static class CouponItemView extends RelativeLayout
    {
        private TextView labelView;
        private TextView titleView;
        private TextView descView;
        private TextView useEndView;
        private View  typeIndicator;
        private View  lockedView;
        private  View  frame = null;

        public CouponItemView(Context context,AttributeSet attr,int defstyle)
        {
            super(context,attr,defstyle);

            // Inflating with attachToRoot true makes the layout's views children of this
            // RelativeLayout, so the findViewById calls below search them.
            LayoutInflater.from(context).inflate(AppResources.LayoutIds.couponItem,this,true);

            labelView = (TextView)findViewById(AppResources.IdRes.couponLabel);
            titleView = (TextView)findViewById(AppResources.IdRes.couponTitle);
            descView = (TextView) findViewById(AppResources.IdRes.couponDesc);
            useEndView = (TextView) findViewById(AppResources.IdRes.couponUseEnd);
            typeIndicator = (View) findViewById(AppResources.IdRes.couponTypeMark);
            lockedView = (View) findViewById(AppResources.IdRes.couponLockMark);
            frame = (View) findViewById(AppResources.IdRes.couponFrame);


        }
        public CouponItemView(Context context,AttributeSet attr)
        {
            this(context,attr,0);

        }
        public CouponItemView(Context context)
        {
            this(context,null);

        }


        /**
         * Selected and enabled flags are set for every status and type because recycled rows keep
         * the flags from an earlier item. The label's text colour is only set when a label is
         * present.
         */
        public  void bindItem(final ICouponItem entity)
        {


            SpannableString labelString = entity.getCouponLabel();

            // A non-empty label is shown as text with enabled true and selected false. An empty
            // one blanks the text and encodes status and type only through the selected and
            // enabled flags.
            if (labelString != null && labelString.length() > 0) {


                labelView.setText(labelString);
                labelView.setEnabled(true);
                labelView.setSelected(false);

                // Normal coupons get orange for coupons, yellow for vouchers, the inactive colour
                // for any other type; used and expired coupons get the inactive colour.
                if (entity.getCouponStatus() == CouponStatusType.TypeNormal) {
                    if (entity.getCouponType() == CouponType.TypeCoupon) {
                        labelView.setTextColor(Color.parseColor("#ff8a2b"));
                    } else if (entity.getCouponType() == CouponType.TypeVoucher) {
                        labelView.setTextColor(Color.parseColor("#ffc42b"));
                    } else {
                        labelView.setTextColor(getResources().getColor(AppResources.WalletColorIds.inactiveText));
                    }
                } else {
                    labelView.setTextColor(getResources().getColor(AppResources.WalletColorIds.inactiveText));
                }

            }else
            {
                labelView.setText("");
                // For example a normal coupon ends selected and disabled, a normal voucher
                // selected and enabled, and a used or expired item neither; a null status here
                // throws NullPointerException.
                switch (entity.getCouponStatus()){
                    case TypeNormal:
                        switch (entity.getCouponType()){
                            case TypeCoupon:
                                labelView.setSelected(true);
                                labelView.setEnabled(false);
                                break;
                            case TypeVoucher:
                                labelView.setSelected(true);
                                labelView.setEnabled(true);
                                break;
                        }
                        break;
                    case TypeExpired:
                    case TypeUesd:
                        labelView.setSelected(false);
                        labelView.setEnabled(false);

                        break;
                }
            }


            // Selected marks the active look for frame, end date and title, true only for normal
            // status.
            frame.setSelected(entity.getCouponStatus() == CouponStatusType.TypeNormal);
            useEndView.setSelected(entity.getCouponStatus() == CouponStatusType.TypeNormal);
            titleView.setText(entity.getCouponTitle());
            descView.setText(entity.getCouponDesc());
            useEndView.setText(entity.getCouponUseEnd());
            titleView.setSelected(entity.getCouponStatus() == CouponStatusType.TypeNormal);
            if(entity.getCouponStatus() == CouponStatusType.TypeNormal){
                descView.setTextColor(getResources().getColor(AppResources.WalletColorIds.activeText));
            }else{
                descView.setTextColor(getResources().getColor(AppResources.WalletColorIds.inactiveText));
            }
            // Selected here separates vouchers from coupons regardless of status.
            typeIndicator.setSelected(entity.getCouponType() == CouponType.TypeVoucher);
            // Enabled only for normal status, and combined with the selected state set below: a
            // used coupon ends disabled and selected, an expired one disabled and not selected, a
            // locked normal one enabled and selected.
            lockedView.setEnabled(entity.getCouponStatus() == CouponStatusType.TypeNormal);

            // Used selects the lock mark and expired clears it. For normal status it is selected
            // only when locked.
            if(entity.getCouponStatus() == CouponStatusType.TypeUesd)
            {
                lockedView.setSelected(true);
            }else if(entity.getCouponStatus() == CouponStatusType.TypeExpired)
            {
                lockedView.setSelected(false);
            }else
            {
                lockedView.setSelected(entity.isLocked());

            }
        }
    }

    /**
     * setView casts to CouponItemView, so it only accepts rows built by this adapter; calling bind
     * before setView dereferences a null itemView.
     */
    private static class CouponHolder
    {
        private CouponItemView itemView = null;

        public void setView(View view)
        {
            itemView = (CouponItemView) view;
        }
        public void bind(ICouponItem entity)
        {
            itemView.bindItem(entity);
        }

    }


    public enum CouponType implements Serializable
    {
        TypeCoupon,
        TypeVoucher,
    }


    public enum CouponStatusType implements Serializable
    {
        TypeNormal,
        TypeUesd,
        TypeExpired,
    }


    /**
     * Row contract; bindItem treats a null getCouponLabel the same as an empty one.
     */
    public interface ICouponItem extends Serializable
    {
        public String getCouponTitle();
        public String getCouponDesc();
        public String getCouponUseEnd();
        public SpannableString getCouponLabel();
        public CouponType getCouponType();
        public CouponStatusType getCouponStatus();
        public boolean isLocked();
    }


}
