/*
 * Binds OrderSummary entries to fleet rows. Once setRange has given a positive start, it marks
 * where the list leaves that distance range by showing either a title above row 0 or a notice on
 * the first row outside the range. The decision is spread over successive getItemView calls
 * through headerPending and markedPosition, so it depends on the order in which rows are bound.
 * Once headerPending turns false it stays false for the adapter's lifetime, so the notice is
 * placed at most once. getOrderNo fills the avatar URL, getDestination the name, getVehicleType a
 * relative time and getContactName the star level.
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
import com.bradeno.tradeowner.contact.entity.OrderSummary;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MotorcadeListAdapter extends BaseListAdapter<OrderSummary> {

    /**
     * Range ends use the same unit as getDistanceMeters, and both are divided by 1000.0 before
     * comparison. A start of 0 or less turns all range handling off.
     */
    private int rangeStart = 0;
    private int rangeEnd = 0;
    private int markedPosition = -1;
    private boolean showHeader = true;
    private boolean headerPending = true;

    public MotorcadeListAdapter(Context context, List list) {
        super(context, list);
    }

    /**
     * Does not reset headerPending or markedPosition, so a marker already placed stays where it
     * was.
     */
    public void setRange(int start, int end) {
        this.rangeStart = start;
        this.rangeEnd = end;
    }

    @Override
    public int getLayoutId() {
        return R.layout.contact_motorcade_item;
    }

    @Override
    public View getItemView(int p, View v, ViewHolder holder) {
        SimpleDraweeView ownerImage = holder.getView(R.id.ownerAvatar);
        TextView driverName = holder.getView(R.id.driver_realname);
        LinearLayout driverLevel = holder.getView(R.id.driver_level);
        TextView locationTime = holder.getView(R.id.location_time);
        TextView carDetail = holder.getView(R.id.car_detail);
        TextView findGoodsRecord = holder.getView(R.id.find_goods_record);
        TextView carLocation = holder.getView(R.id.car_location);
        LinearLayout layoutRangeTitle = holder.getView(R.id.tv_title_list_message);
        TextView tvNotContent = holder.getView(R.id.tv_not_content);

        GenericDraweeHierarchy mOwnerHierarchy = ownerImage.getHierarchy();
        mOwnerHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        mOwnerHierarchy.setFailureImage(ContextCompat.getDrawable(context, R.drawable.header_default_owner), ScalingUtils.ScaleType.CENTER_CROP);
        mOwnerHierarchy.setPlaceholderImage(ContextCompat.getDrawable(context, R.drawable.header_default_owner), ScalingUtils.ScaleType.CENTER_CROP);
        mOwnerHierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(false).setCornersRadius(3));

        final OrderSummary ownerDetailEntity = (OrderSummary) getItem(p);
        if (rangeStart > 0) {
            double curRangeStart = rangeStart / 1000.0;
            double curRangeEnd = rangeEnd / 1000.0;
            // An empty distance counts as "0".
            double curMeters = AppUtil.strToDouble(TextUtils.isEmpty(ownerDetailEntity.getDistanceMeters()) ? "0" : ownerDetailEntity.getDistanceMeters());
            double range = curMeters / 1000.0;
            if (p == 0) {
                tvNotContent.setVisibility(View.GONE);
                // Row 0 shows the title only for an open range (end 0) whose start differs from
                // the first row's distance. For example, start 3000 and distance "4500" give 3.0
                // against 4.5, so the title appears and no notice follows.
                if (curRangeStart != range && rangeEnd == 0) {
                    layoutRangeTitle.setVisibility(View.VISIBLE);
                    headerPending = false;
                } else {
                    layoutRangeTitle.setVisibility(View.GONE);
                }
            } else {
                layoutRangeTitle.setVisibility(View.GONE);
                // Example: start 5000 and end 10000 give 5.0 to 10.0. A row at "7500" (7.5) keeps
                // the notice hidden, and the first row at "12000" (12.0) shows it and is recorded.
                if (headerPending) {
                    if (curRangeStart == range) {
                        tvNotContent.setVisibility(View.GONE);
                    } else if (range >= curRangeStart && range <= curRangeEnd) {
                        tvNotContent.setVisibility(View.GONE);
                    } else {
                        tvNotContent.setVisibility(View.VISIBLE);
                        markedPosition = p;
                        headerPending = false;
                    }
                } else {
                    // After placement the notice appears only on the recorded position, so
                    // rebinding any other row, recycled ones included, hides it.
                    tvNotContent.setVisibility(View.GONE);
                    if (markedPosition == p) {
                        tvNotContent.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        if (ownerDetailEntity != null) {

            FrescoLoader.getInstance().loadImageFromWeb(ownerImage, ownerDetailEntity.getOrderNo(), null);

            locationTime.setText(TextFormatter.formatRelativeTime(ownerDetailEntity.getVehicleType()));

            driverName.setText(ownerDetailEntity.getDestination());

            {
                // There is no own-driver branch here; the level is rebuilt from the digits of
                // getContactName with the same five icons and the same disabled-child rule.
                driverLevel.setVisibility(View.VISIBLE);
                driverLevel.removeAllViews();

                int star = 0;
                String level = ownerDetailEntity.getContactName();
                if (!TextUtils.isEmpty(level)) {
                    Matcher m = Pattern.compile("[^0-9]").matcher(level);
                    //字符串中所有的数字
                    String str = m.replaceAll("");
                    star = AppUtil.strToInt(str);
                }

                if (star > 0) {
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

                    if (star <= driverLevel.getChildCount()) {
                        driverLevel.getChildAt(star - 1).setEnabled(false);
                    }
                } else {
                    driverLevel.setVisibility(View.GONE);
                }
            }

            // These texts are set without visibility checks, so empty values leave blank views.
            carDetail.setText(ownerDetailEntity.getLoadSummary());

            findGoodsRecord.setText(ownerDetailEntity.getFoundCargoText());

            carLocation.setText(ownerDetailEntity.getDriverLocation());

        }

        return v;
    }
}
