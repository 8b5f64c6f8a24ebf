/*
 * Shows both sides' evaluations of a trade on EvaluateDetailsActivity. onData appends the received
 * list to the activity's evaluateList. It then walks the whole list and writes each entry's
 * rating, score text, comment and formatted update time into one of two blocks, chosen by
 * comparing fromPartyId with the entry's sender. Later entries overwrite the same views, so the
 * last entry for each side wins. onError toasts the message.
 */
package com.bradeno.tradeowner.trade.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DateAction;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.EvaluateDetailsActivityInfo;
import com.bradeno.tradeowner.trade.entity.EvaluateDetailsInfo;

class EvaluateDetailsCallback extends LifecycleHandler {

    EvaluateDetailsCallback(EvaluateDetailsActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onData(Object obj) {
        // A null result or null data list adds nothing, but the loop still redraws the entries
        // already held.
        EvaluateDetailsActivityInfo activityInfo = (EvaluateDetailsActivityInfo)obj;
        String date = "";
        if (activityInfo != null && activityInfo.getData() != null)
            activity.evaluateList.addAll(activityInfo.getData());
        // The loop also covers entries from earlier calls, because the list is appended to and
        // never replaced here.
        for (int i = 0; i < activity.evaluateList.size(); i++) {
            EvaluateDetailsInfo detailsInfo = activity.evaluateList.get(i);
            // date is reset per entry. An entry without updatedate shows "".
            date = "";
            if (detailsInfo.getUpdatedate() != null)
                date = DateAction.dateFormate(Long.valueOf(AppUtil.strToLong(detailsInfo.getUpdatedate().getTime())).longValue(), "yyyy-MM-dd HH:mm");
            // scoreValue records whether a score was present. With an empty score, the rating bar
            // and score text keep their previous values, while the comment and date are still
            // written.
            Float scoreValue = null;
            float f = 0.0F;
            String score = detailsInfo.getScore();
            if (!TextUtils.isEmpty(score)) {
                float parsed = AppUtil.strToFloat(score);
                f = parsed;
                scoreValue = Float.valueOf(parsed);
            }
            // the own evaluation goes to the upper block, the other party's to the lower one
            if (activity.fromPartyId.equals(detailsInfo.getFrompartyid())) {
                if (scoreValue != null) {
                    activity.myRatingBar.setRating(f);
                    // A score string of "4.5" gives f = 4.5, a rating of 4.5 and the text "4.5"
                    // followed by a fixed suffix.
                    activity.myScoreView.setText((new StringBuilder()).append(f).append("\u5206").toString());
                }
                activity.myScoreView.setVisibility(View.VISIBLE);
                activity.myCommentView.setText(detailsInfo.getComment());
                activity.myDateView.setVisibility(View.VISIBLE);
                activity.myDateView.setText(date);
            } else {
                if (scoreValue != null) {
                    activity.ownerRatingBar.setRating(f);
                    activity.ownerScoreView.setText((new StringBuilder()).append(f).append("\u5206").toString());
                }
                activity.ownerScoreView.setVisibility(View.VISIBLE);
                activity.ownerCommentView.setText(detailsInfo.getComment());
                activity.ownerDateView.setVisibility(View.VISIBLE);
                activity.ownerDateView.setText(date);
            }
        }
    }

    @Override
    public void onError(int code, String message) {
        // The error code is ignored, and the message is passed as is.
        AppUtil.showToast(activity, message);
    }

    final EvaluateDetailsActivity activity;
}
