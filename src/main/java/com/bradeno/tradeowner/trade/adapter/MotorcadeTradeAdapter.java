/*
 * Binds MotorcadeTradeInfo items into item_motorcade rows, each with a corner-rounded avatar, a
 * name, a goods text, a strip of five level icons and a choose button. One party level string
 * drives both the icon strip and the button background. The background comes from isHighLevel,
 * which MotorcadeClickListener also calls, so the confirm callback gets the same high or low flag
 * the button shows. Clicks reach the ConfirmListener kept in the package-visible listener field.
 */
package com.bradeno.tradeowner.trade.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.baselib.utils.ScreenUtil;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.tradeowner.trade.entity.MotorcadeTradeInfo;
import com.bradeno.tradeowner.trade.interf.ConfirmListener;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.List;
import java.util.regex.Pattern;

public class MotorcadeTradeAdapter extends CommonAdapter<MotorcadeTradeInfo> {
    /**
     * Package-visible so MotorcadeClickListener can read it directly; when it is null, clicks on
     * the choose button do nothing.
     */
    ConfirmListener listener;
    public MotorcadeTradeAdapter(Context context, List<MotorcadeTradeInfo> list,ConfirmListener listener) {
        super(context, list);
        this.listener=listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_motorcade;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder vh) {
        SimpleDraweeView iv_icon = vh.getView(R.id.iv_icon);
        GenericDraweeHierarchy hierarchy = iv_icon.getHierarchy();
        // The placeholder, the failure image and the 2 dp corner rounding are reapplied on every
        // bind, before the null-item check, so the avatar view is set up even when the item is
        // null.
        hierarchy.setPlaceholderImage(ContextCompat.getDrawable(context, R.drawable.contact_img_loading));
        hierarchy.setFailureImage(ContextCompat.getDrawable(context,R.drawable.header_default_driver));
        hierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(false).setCornersRadius(ScreenUtil.dp2px(context,2)));
        TextView tv_driver_name = vh.getView(R.id.tv_driver_name);
        LinearLayout ll_identify = vh.getView(R.id.ll_identify);
        TextView tv_description = vh.getView(R.id.tv_description);
        TextView tv_choose = vh.getView(R.id.tv_choose);
        MotorcadeTradeInfo info = getItem(position);
        if (info!=null){
            String imageurl = info.getImageurl();
            FrescoLoader.getInstance().loadImageFromWeb(iv_icon, imageurl, null);
            tv_driver_name.setText(info.getRealname());
            tv_description.setText(info.getGoodsMsg());
            showLevelIcons(ll_identify,info.getPartylevel());
            setStatusBackground(tv_choose,isHighLevel(info.getPartylevel()));
            // A fresh listener is attached on each bind, so a reused row's button always acts on
            // the item now shown at this position.
            tv_choose.setOnClickListener(new MotorcadeClickListener(this,info));
        }
        return convertView;
    }

    private void setStatusBackground(TextView tv_choose,boolean isHighLevel) {
        if (isHighLevel){
            tv_choose.setBackgroundResource(R.drawable.trade_shape_circle_blue);
        }else {
            tv_choose.setBackgroundResource(R.drawable.trade_shape_circle_gray);
        }
    }

    private void showLevelIcons(LinearLayout ll_level, String level) {
        // Rows are reused, so the strip is cleared first; without this, every bind would append
        // five more icons to the old ones.
        ll_level.removeAllViews();
        int identityLevel = 0;
        if (!TextUtils.isEmpty(level)) {
            // Removes every non-digit character, e.g. "V3" becomes "3", which gives identityLevel
            // 3.
            String levelDigits = Pattern.compile("[^0-9]").matcher(level).replaceAll("");
            identityLevel = AppUtil.strToInt(levelDigits);
        }
        if (identityLevel > 0) {
            ll_level.setVisibility(View.VISIBLE);
            ll_level.addView(createLevelIcon(R.drawable.trade_driver_v1,0));
            ll_level.addView(createLevelIcon(R.drawable.trade_driver_v2,1));
            ll_level.addView(createLevelIcon(R.drawable.trade_driver_v3,2));
            ll_level.addView(createLevelIcon(R.drawable.trade_driver_v4,3));
            ll_level.addView(createLevelIcon(R.drawable.trade_driver_v5,4));
            // Only levels 1 to 5 disable an icon: for 3, the child at index 2 (the V3 icon) is
            // disabled. A level above 5 keeps the strip visible with all five icons enabled.
            if (identityLevel <= ll_level.getChildCount()) {
                ll_level.getChildAt(identityLevel-1).setEnabled(false);
            }
        } else {
            ll_level.setVisibility(View.GONE);
        }
    }
    /**
     * The first icon gets 2 dp of padding on its right only and every later icon gets 2 dp on both
     * sides, so the strip starts flush and adjacent icons end up 4 dp apart.
     */
    private ImageView createLevelIcon(int id,int index){
        int dip2px = DensityUtils.dip2px(context, 2);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(id);
        if (index==0){
            imageView.setPadding(0,0,dip2px,0);
        }else {
            imageView.setPadding(dip2px,0,dip2px,0);
        }
        return imageView;
    }

    /**
     * True only for "V4" or "V5", ignoring case; null, "V3" or any other text gives false.
     */
    boolean isHighLevel(String level) {
        if ("V4".equalsIgnoreCase(level) || "V5".equalsIgnoreCase(level)){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 是否同时包含身份证、驾驶证、行驶证三项认证
     */
    private boolean containsAllMarkers(String singleTag) {
        return !TextUtils.isEmpty(singleTag) && singleTag.contains("个人身份证认证") && singleTag.contains("驾驶证认证") && singleTag.contains("行驶证认证");
    }

}
