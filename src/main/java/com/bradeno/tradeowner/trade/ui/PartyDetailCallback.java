/*
 * Fills the party detail screen from a PartyDetailsInfo result. onData closes the progress dialog,
 * then reads the fields one by one, storing each on the activity and updating its view; most are
 * applied only when non-empty, so an absent value leaves what the activity already held. Several
 * stored values (ownerOperatorId, freeCallPhone, phoneNumber2, isFreeCallEnabled) feed the invite,
 * call and location flows in the other handlers. onError only closes the dialog and shows the
 * server message.
 */
package com.bradeno.tradeowner.trade.ui;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.CipherUtil;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.baselib.utils.ScreenUtil;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.CreditBean;
import com.bradeno.tradeowner.trade.entity.PartyDetailsInfo;
import com.bradeno.tradeowner.trade.entity.PartyInfoDetailInfo;

import java.util.List;
import java.util.regex.Pattern;

class PartyDetailCallback extends LifecycleHandler {
    final PartyInfoDetailActivity activity;

    PartyDetailCallback(PartyInfoDetailActivity activity, Object obj) {
        super(obj);
        this.activity = activity;
    }

    @Override
    public void onData(Object obj) {
        activity.dismissProgressDialog();
        // A null result only closes the progress dialog; nothing on screen changes.
        if (obj != null){
            String s;
            PartyDetailsInfo partyDetailsInfo = (PartyDetailsInfo) obj;
            // defaultName and sourceTag are assigned even when empty, unlike most fields below;
            // remarkText changes only for a non-empty remark.
            activity.defaultName = partyDetailsInfo.getPartyname();
            activity.sourceTag = partyDetailsInfo.getRemark();
            if (!TextUtils.isEmpty(activity.sourceTag)){
                activity.remarkText.setText(activity.sourceTag);
            }
            s = partyDetailsInfo.getLocationstatus();
            // Only a locationstatus of "1" sets isFreeCallEnabled; this method never clears it.
            if (!TextUtils.isEmpty(s) && "1".equals(s)){
                activity.isFreeCallEnabled = true;
            }
            s = partyDetailsInfo.getLevel();
            if (!TextUtils.isEmpty(s)){
                // Non-digits are stripped before parsing, so a level of "V3" becomes 3 and picks
                // levelIcons[2]; only 1 to 5 map to an icon, and any other number hides
                // gradeImage.
                String levelDigits = Pattern.compile("[^0-9]").matcher(s).replaceAll("");
                int levelNumber = AppUtil.strToInt(levelDigits);
                if (levelNumber > 0 && levelNumber < 6) {
                    // levelIcons must hold at least five drawables for index levelNumber - 1.
                    activity.gradeImage.setImageDrawable(activity.getResources().getDrawable(activity.levelIcons[levelNumber - 1]));
                } else {
                    activity.gradeImage.setVisibility(View.GONE);
                }
            }
            s = partyDetailsInfo.getRemaintime();
            if (!TextUtils.isEmpty(s)){
                // freeCallMinutes keeps its earlier value when remaintime is empty.
                activity.freeCallMinutes = AppUtil.strToInt(s);
            }
            s = partyDetailsInfo.getLocationdate();
            if (!TextUtils.isEmpty(s)) {
                activity.locationDate.setText(s);
            }
            s = partyDetailsInfo.getIsinmyteam();
            if(!TextUtils.isEmpty(s)){
                // Only "1" sets isAttention and nothing here clears it, so the branch below
                // follows the current flag, which may already be true from before.
                if ("1".equals(s)) {
                    activity.isAttention = true;
                }
                if (activity.isAttention) {
                    activity.titleBar.getRightView().setVisibility(View.VISIBLE);
                    activity.dingImage.setVisibility(View.VISIBLE);
                    activity.remarkText.setVisibility(View.VISIBLE);
                    activity.attentionButton.setText("已关注");
                    // The followed look drops the left icon and uses the blue background; the else
                    // branch restores the icon with its bounds set, as CancelFocusCallback does.
                    activity.attentionButton.setCompoundDrawables(null, null, null, null);
                    activity.attentionButton.setBackgroundResource(R.drawable.shape_bg_blue_with_white_edge);
                    activity.freeCallText.setText("拨打电话");
                } else {
                    activity.attentionButton.setText("关注");
                    Drawable mDrawable = activity.getResources().getDrawable(R.drawable.party_focous_left);
                    mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                    activity.attentionButton.setCompoundDrawablePadding(DensityUtils.dip2px(activity, 6F));
                    activity.attentionButton.setCompoundDrawables(mDrawable, null, null, null);
                    activity.attentionButton.setBackgroundResource(R.drawable.shape_btn_attention_focus_green);
                    activity.dingImage.setVisibility(View.GONE);
                    activity.titleBar.getRightView().setVisibility(View.GONE);
                    activity.remarkText.setVisibility(View.GONE);
                    activity.freeCallText.setText("拨打电话");
                    // For a party that is not followed, the location text is replaced with the
                    // team-only notice; the address step further down writes location only when
                    // isAttention is set.
                    activity.location.setText("加入车队后可见");

                }
            }
            s = partyDetailsInfo.getContactcarteamid();
            if(!TextUtils.isEmpty(s)){
                // freeCallPartyId, operatorId and partyId below likewise keep their old values
                // when the response leaves them empty.
                activity.freeCallPartyId = s;
            }
           s = partyDetailsInfo.getMobilenumber();
            if(!TextUtils.isEmpty(s)){
                // The mobile number arrives encrypted and is decrypted with CipherUtil before it
                // is stored; AuthResponseRunnable and DismissAndCallPartyListener read the result.
                activity.ownerOperatorId = CipherUtil.decrypt(s, CipherUtil.KEY);
            }
            s = partyDetailsInfo.getOperatorid();
            if(!TextUtils.isEmpty(s)){
                activity.operatorId = s;
            }
            s = partyDetailsInfo.getPartyid();
            if(!TextUtils.isEmpty(s)){
                activity.partyId = s;
            }
            s = partyDetailsInfo.getTradecount();
            if(!TextUtils.isEmpty(s)){
                // The trade count is kept in phoneNumber and shown with a 笔 suffix, so "12" shows
                // as "12笔".
                activity.phoneNumber = s;
                activity.tradeNumber.setText(activity.phoneNumber+"笔");
            }
            s = partyDetailsInfo.getHeadimgurl();
            if(!TextUtils.isEmpty(s)){
                activity.portraitLargeUrl = s;
            }
            // The portrait hierarchy is set up on every result: a loading placeholder, a
            // default-owner failure image, and a circle with a 2dp white border.
            GenericDraweeHierarchy p = (GenericDraweeHierarchy) activity.portrait.getHierarchy();
            p.setPlaceholderImage(ContextCompat.getDrawable(activity, R.drawable.contact_img_loading));
            p.setFailureImage(ContextCompat.getDrawable(activity, R.drawable.header_default_owner));
            p.setRoundingParams(new RoundingParams().setRoundAsCircle(true).setBorder(
                    ContextCompat.getColor(activity, R.color.white),
                    ScreenUtil.dp2px(activity, 2F)));
            // portraitLargeUrl keeps its previous value when headimgurl is empty, so this load may
            // reuse an earlier URL.
            FrescoLoader.getInstance().loadImageFromWeb(activity.portrait, activity.portraitLargeUrl, null);
            s = partyDetailsInfo.getCarplatenumber();
            if (!TextUtils.isEmpty(s)) {
               // The first character goes to plateNumber and the rest to deliverGoodsNum; a
               // one-character value leaves the rest empty. phoneNumber2 keeps the full plate for
               // the location map screen.
               String carPlaceNumber =  s.substring(0, 1);
                activity.plateNumber.setText(carPlaceNumber);
                activity.plateNumber.setVisibility(View.VISIBLE);
                activity.phoneNumber2 =  s;
                activity.deliverGoodsNum.setText(s.substring(1, s.length()));
            }
            s = partyDetailsInfo.getCareffectivelength();
            if (!TextUtils.isEmpty(s)) {
                  activity.companyName = s;
                if ("".equals(activity.companyName)) {
                    activity.carLength.setText("-");
                } else {
                    // The raw length is divided by 1000 for display, so "9600" shows as "9.6" and
                    // "12000" as "12.0".
                    Double f = AppUtil.strToDouble(activity.companyName);
                    Double t = f/1000;
                    activity.carLength.setText(t + "");
                }
            }
            s = partyDetailsInfo.getCarverificationloadquality();
            if (!TextUtils.isEmpty(s)) {
                activity.address = s;
                if ("".equals(activity.address)) {
                    activity.carWeight.setText("-");
                } else {
                    // Load quality is scaled the same way, so "30000" shows as "30.0".
                    Double f = AppUtil.strToDouble(activity.address);
                    Double t = f/1000;
                    activity.carWeight.setText(t + "");
                }
            }
           s = partyDetailsInfo.getCarstruct();
            if (!TextUtils.isEmpty(s)) {
                // Car structure text is stored in nickName and shown unchanged.
                activity.nickName = s;
                if ("".equals(activity.nickName)) {
                   activity. carStruct.setText("-");
                } else {
                    activity.carStruct.setText(activity.nickName);
                }
            }
          s = partyDetailsInfo.getRealname();
            if(!TextUtils.isEmpty(s)){
                activity.freeCallPhone = s;
                // The real name goes into freeCallPhone, which the invite prompt and the location
                // map read as the driver's name.
                activity.ownerName.setText( activity.freeCallPhone);
            }

            CreditBean creditBean = partyDetailsInfo.getCreditBean();
            // showCredit gets the bean unchecked, so a missing credit reaches it as null.
            activity.showCredit(creditBean);
            // For a followed party the location view gets a text: the address, or a fixed fallback
            // when none is sent. Otherwise the team-only notice stays.
            s = partyDetailsInfo.getAddress();
            if (!TextUtils.isEmpty(s)) {
                activity.locationAddress = s;
                if (activity.isAttention) {
                    activity.location.setText( activity.locationAddress);
                }
            }else if (activity.isAttention) {
                activity.location.setText("司机师傅没说他在哪");
            }
            List<PartyInfoDetailInfo> partFreightList = partyDetailsInfo.getGoodsSourceSearchList();

            // A null list keeps the previous rows; a non-null one replaces them, switches between
            // the empty notice and the list, then notifies the adapter.
            if (partFreightList != null) {
                activity. partyList.clear();
                activity. partyList.addAll(partFreightList);
                if (activity.partyList.isEmpty()) {
                    activity. rightNowNone.setVisibility(View.VISIBLE);
                    activity.lineListView.setVisibility(View.GONE);
                } else {
                    activity. rightNowNone.setVisibility(View.GONE);
                    activity. lineListView.setVisibility(View.VISIBLE);
                }
                activity. adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(int i, String s) {
        activity.dismissProgressDialog();
        // The message s from the failed request is shown as the toast text as it is.
        AppUtil.showToast(activity.getApplicationContext(), s);
    }
}
