/*
 * Binds OrderContact entries to fleet rows through BaseListAdapter, which supplies the layout id
 * and a ViewHolder for lookups. The mapping from getter to view does not follow the getter names:
 * getStatusText is loaded as the avatar URL, getFreightTitle fills the driver name, getDriverName
 * selects the own-driver label and getRemark gives the star level. getTruckDesc, getDriverLocation
 * and getDriverPhone drive the location block. Each row's phone icon gets a CallClickListener that
 * calls back into the ContactView passed to the constructor.
 */
package com.bradeno.tradeowner.contact.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.view.BaseListAdapter;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.tradeowner.common.util.TextFormatter;
import com.bradeno.tradeowner.contact.callback.ContactView;
import com.bradeno.tradeowner.contact.entity.OrderContact;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MotorcadeAdapter extends BaseListAdapter<OrderContact> {

    /**
     * Package-private so CallClickListener can reach it; it receives showContacts from the phone
     * icon.
     */
    ContactView listener;

    public MotorcadeAdapter(Context context, List list,ContactView listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.contact_motorcade_item_layout;
    }

    @Override
    public View getItemView(int p, View v, ViewHolder holder) {
        SimpleDraweeView ownerImage = holder.getView(R.id.ownerAvatar);
        TextView driverName = holder.getView(R.id.driver_realname);
        TextView ownDriverLabel = holder.getView(R.id.own_driver);
        LinearLayout driverLevel = holder.getView(R.id.driver_level);
        ImageView phoneCall = holder.getView(R.id.motor_call_phone);
        TextView carDetail = holder.getView(R.id.car_detail);
        TextView findGoodsRecord = holder.getView(R.id.find_goods_record);
        TextView carLocation = holder.getView(R.id.car_location);
        TextView locationTime = holder.getView(R.id.location_time);

        View locationLayout = holder.getView(R.id.location_layout);

        View line = holder.getView(R.id.location_line);

        GenericDraweeHierarchy mOwnerHierarchy = ownerImage.getHierarchy();
        mOwnerHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        mOwnerHierarchy.setFailureImage(ContextCompat.getDrawable(context, R.drawable.header_default_owner), ScalingUtils.ScaleType.CENTER_CROP);
        mOwnerHierarchy.setPlaceholderImage(ContextCompat.getDrawable(context, R.drawable.header_default_owner), ScalingUtils.ScaleType.CENTER_CROP);
        // Corners are rounded with radius 3 rather than drawn as a circle, and the owner default
        // image is centre-cropped as the placeholder and failure image.
        mOwnerHierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(false).setCornersRadius(3));

        // A null entry binds nothing, and the view is returned as it came in.
        final OrderContact ownerDetailEntity = (OrderContact) getItem(p);

        if (ownerDetailEntity != null) {
            String tag = ownerDetailEntity.getDriverName();

            FrescoLoader.getInstance().loadImageFromWeb(ownerImage, ownerDetailEntity.getStatusText(), null);

            driverName.setText(ownerDetailEntity.getFreightTitle());


            // The value "2" shows the own-driver label and hides the star level; any other value,
            // empty included, goes to the star branch.
            if (!TextUtils.isEmpty(tag) && tag.equals("2")) {
                ownDriverLabel.setVisibility(View.VISIBLE);
                driverLevel.setVisibility(View.GONE);
            } else {
                ownDriverLabel.setVisibility(View.GONE);
                driverLevel.setVisibility(View.VISIBLE);
                // Cleared first because a recycled row may still hold icons added on its last
                // bind.
                driverLevel.removeAllViews();

                int star = 0;
                String level = ownerDetailEntity.getRemark();
                if(!TextUtils.isEmpty(level)){
                    // Every non-digit is stripped before parsing, so "V3" becomes "3" and "Lv12"
                    // becomes "12".
                    Matcher m = Pattern.compile("[^0-9]").matcher(level);
                    //字符串中所有的数字
                    String str = m.replaceAll("");
                    star = AppUtil.strToInt(str);
                }

                if (star > 0) {

                    // Five icons are always added in the order v1 to v5; the level only changes
                    // which one is disabled.
                    ImageView imageView1 = new ImageView(context);
                    imageView1.setImageResource(R.drawable.trade_driver_v1);
                    driverLevel.addView(imageView1);

                    ImageView iv2 = new ImageView(context);
                    iv2.setImageResource(R.drawable.trade_driver_v2);
                    driverLevel.addView(iv2);

                    ImageView iv3 = new ImageView(context);
                    iv3.setImageResource(R.drawable.trade_driver_v3);
                    driverLevel.addView(iv3);

                    ImageView iv4 = new ImageView(context);
                    iv4.setImageResource(R.drawable.trade_driver_v4);
                    driverLevel.addView(iv4);

                    ImageView iv5 = new ImageView(context);
                    iv5.setImageResource(R.drawable.trade_driver_v5);
                    driverLevel.addView(iv5);



                    // With star 3, child index 2 (the v3 icon) is disabled; a star above 5
                    // disables none, because only five children exist.
                    if (star <= driverLevel.getChildCount()) {
                        driverLevel.getChildAt(star-1).setEnabled(false);
                    }


                } else {
                    driverLevel.setVisibility(View.GONE);
                }
            }

            if (!TextUtils.isEmpty(ownerDetailEntity.getDistanceText())) {
                carDetail.setVisibility(View.VISIBLE);
                carDetail.setText(ownerDetailEntity.getDistanceText());
            } else {
                carDetail.setVisibility(View.GONE);
            }


            // Visibility depends on getCargoSource, while the text comes from getFoundCargoText.
            if (!TextUtils.isEmpty(ownerDetailEntity.getCargoSource())) {
                findGoodsRecord.setText(ownerDetailEntity.getFoundCargoText());
                findGoodsRecord.setVisibility(View.VISIBLE);
            } else {
                findGoodsRecord.setVisibility(View.GONE);

            }

            //隐藏掉车辆位置
            if (TextUtils.isEmpty(ownerDetailEntity.getTruckDesc())) {
                locationLayout.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
                locationLayout.setVisibility(View.VISIBLE);
                carLocation.setText(ownerDetailEntity.getDriverLocation());
                if(!TextUtils.isEmpty(ownerDetailEntity.getDriverPhone())){
                    locationTime.setText(TextFormatter.formatRelativeTime(ownerDetailEntity.getDriverPhone()));
                }else{
                    locationTime.setText("");
                }
            }

            // A new listener is set on every bind, so a recycled icon acts on this row's contact.
            phoneCall.setOnClickListener(new CallClickListener(this, ownerDetailEntity));

        }

        return v;
    }

}
