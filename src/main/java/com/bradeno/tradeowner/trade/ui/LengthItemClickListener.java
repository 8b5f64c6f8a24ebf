/*
 * Handles taps on the vehicle length grid. In mode '2' a tap picks one length and, once a type is
 * also shown, returns both with result code 1. In other modes taps edit lengthSelected, a list of
 * at most two lengths ordered low to high, which the label shows joined by '-' as a range. Tapping
 * '不限' replaces the whole selection. A range of two, with a type shown and no 'type1' extra, is
 * returned at once.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.bradeno.baselib.utils.AppUtil;

class LengthItemClickListener implements AdapterView.OnItemClickListener {
    private final SelectTypeandLengthActivity activity;

    LengthItemClickListener(SelectTypeandLengthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // typeExtra must be non-null, since equals is called on it.
        if (activity.typeExtra.equals("2")) {
            activity.resultLength = activity.lengthItems.get(position);
            activity.resultType = activity.carTypeText.getText().toString();
            activity.carLengthText.setText(activity.resultLength);
            // The page returns only when both the type and length labels are non-empty. Otherwise
            // it stays open with the new length shown.
            if (!TextUtils.isEmpty(activity.resultType) && !TextUtils.isEmpty(activity.resultLength)) {
                Intent intent = new Intent();
                intent.putExtra("value1", activity.resultType);
                intent.putExtra("value2", activity.resultLength);
                activity.setResult(1, intent);
                activity.finish();
            }
        } else {
            // Clearing the typed length first keeps it from overriding the grid choice in
            // ConfirmClickListener, where typed text wins.
            activity.editCarLength.setText("");
            String carLengthtext = activity.lengthItems.get(position);
            // Tapping '不限' makes it the only entry and returns right away if a type is already
            // shown. finish() does not end this method, so the checks below still run.
            if (carLengthtext.equals("不限")) {
                activity.lengthSelected.clear();
                activity.lengthSelected.add(carLengthtext);
                activity.carLengthText.setText(carLengthtext);
                activity.highlightLengths(activity.lengthSelected);
                activity.resultType = activity.carTypeText.getText().toString();
                activity.resultLength = activity.carLengthText.getText().toString();
                if (!TextUtils.isEmpty(activity.resultType) && !TextUtils.isEmpty(activity.resultLength)) {
                    Intent intent = new Intent();
                    intent.putExtra("value1", activity.resultType);
                    intent.putExtra("value2", activity.resultLength);
                    activity.setResult(1, intent);
                    activity.finish();
                }
            }
            // The branches below are tried in order. Right after a '不限' tap the list is just
            // ['不限'], so the second branch removes it, leaving an empty list while the label still
            // reads '不限'.
            if (activity.lengthSelected.size() > 1 && activity.lengthSelected.contains("不限")) {
                activity.carLengthText.setText("不限");
                activity.highlightLengths(activity.lengthSelected);
            } else if (activity.lengthSelected.size() == 1 && activity.lengthSelected.contains("不限")) {
                activity.lengthSelected.remove("不限");
            } else if (activity.lengthSelected.size() == 2 && !activity.lengthSelected.contains(carLengthtext)) {
                AppUtil.showToast(activity, "最多选取两个数字");
            } else if (activity.lengthSelected.size() > 2) {
                AppUtil.showToast(activity, "最多选取两个数字");
            } else if (activity.lengthSelected.contains(carLengthtext) && activity.lengthSelected.size() <= 2) {
                activity.lengthSelected.remove(carLengthtext);
                String selectCarLength = "";
                int length = activity.lengthSelected.size();
                if (length == 1) {
                    selectCarLength += activity.lengthSelected.get(0);
                } else {
                    for (int i = 0; i < length; i++) {
                        selectCarLength += "-" + activity.lengthSelected.get(i);
                    }
                }
                activity.carLengthText.setText(selectCarLength);
                activity.highlightLengths(activity.lengthSelected);
            } else {
                String selectCarLength = "";
                // Double.valueOf needs a numeric item. A second length smaller than the first is
                // put in front so the range reads low to high; for example, ['9.6'] plus a tap on
                // '6.8' gives ['6.8', '9.6'].
                if (activity.lengthSelected.size() == 1 && !activity.lengthSelected.get(0).equals("不限") && Double.valueOf(carLengthtext) < Double.valueOf(activity.lengthSelected.get(0))) {
                    activity.lengthSelected.add(0, carLengthtext);
                } else {
                    activity.lengthSelected.add(carLengthtext);
                }
                int length = activity.lengthSelected.size();
                if (length == 1) {
                    selectCarLength += activity.lengthSelected.get(0);
                } else {
                    // An event is logged each time a tap adds a second length.
                    activity.onEvent("publishGoodsCarLengthInterval", "publishGoodsCarLengthInterval");
                    // Each entry is prefixed with '-', then the leading '-' is cut off. For
                    // example, ['6.8', '9.6'] gives '-6.8-9.6' and then '6.8-9.6'.
                    for (int i = 0; i < length; i++) {
                        selectCarLength += "-" + activity.lengthSelected.get(i);
                    }
                    selectCarLength = selectCarLength.substring(1);
                }
                activity.carLengthText.setText(selectCarLength);
                activity.highlightLengths(activity.lengthSelected);
                //监控点击车长区间项，立刻跳转回前一页面
                activity.resultType = activity.carTypeText.getText().toString();
                activity.resultLength = activity.carLengthText.getText().toString();
                String trade_item_type1 = activity.getIntent().getStringExtra("type1");
                // The page returns only for a two-entry range with a type shown and no 'type1'
                // extra in the launching intent. A single length just updates the label.
                if (TextUtils.isEmpty(trade_item_type1) && activity.lengthSelected.size() > 1 && !TextUtils.isEmpty(activity.resultType)) {
                    Intent intent = new Intent();
                    intent.putExtra("value1", activity.resultType);
                    intent.putExtra("value2", activity.resultLength);
                    activity.setResult(1, intent);
                    activity.finish();
                }
            }
        }
    }
}
