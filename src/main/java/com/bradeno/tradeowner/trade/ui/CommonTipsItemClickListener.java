/*
 * Appends a tapped common tip to the remark text, using a full-width comma as separator, refusing
 * duplicates and keeping the text within 80 characters.
 */
package com.bradeno.tradeowner.trade.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.bradeno.baselib.utils.AppUtil;

class CommonTipsItemClickListener implements AdapterView.OnItemClickListener {
    private final CommonTipsActivity activity;

    CommonTipsItemClickListener(CommonTipsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String souceText = activity.editText.getText().toString().trim();
        String commonTipText = activity.tips.get(position);
        String showText = "";
        if (!TextUtils.isEmpty(souceText)) {
            // Splitting on the full-width comma '，' gives the tips already entered. An exact match
            // with the tapped tip shows a toast and leaves the text unchanged.
            String[] enteredTips = souceText.split("，");
            for (String tip : enteredTips) {
                if (tip.equals(commonTipText)) {
                    AppUtil.showToast(activity, "请勿重复输入！");
                    return;
                }
            }
            // For example, the text 'A，B' with tip 'C' gives 'A，B，C'. With empty text, the tip
            // alone is used.
            showText = souceText + "，" + commonTipText;
        } else {
            showText = souceText + commonTipText;
        }
        // Cutting at 80 characters can drop the end of the new tip. The cursor is then placed
        // after the last remaining character.
        if (showText.length() > 80) {
            showText = showText.substring(0, 80);
        }
        activity.editText.setText(showText);
        activity.editText.setSelection(showText.length());
    }
}
