/*
 * Handles the confirm button on the vehicle type and length page. It builds value1 (type) and
 * value2 (length) from the shown selections or the typed length, returns them with result code 1
 * and closes the page. In mode '2' the two labels are returned as they are, while in other modes
 * empty parts become '不限'. With nothing selected or typed, only a toast is shown.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    private final SelectTypeandLengthActivity activity;

    ConfirmClickListener(SelectTypeandLengthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String editText = activity.editCarLength.getText().toString();
        String carType = activity.carTypeText.getText().toString();  //获取选择的车型文字
        String carLength = activity.carLengthText.getText().toString();  //获取选择的车长
        // The toast shows only when all three values are empty, so one non-empty value is enough
        // to go on.
        if (TextUtils.isEmpty(editText) && TextUtils.isEmpty(carType) && TextUtils.isEmpty(carLength)) {
            activity.showToast("请先选择车型车长");
        } else if (activity.typeExtra.equals("2")) {
            String carTypeText = activity.carTypeText.getText().toString();
            String carLengthText = activity.carLengthText.getText().toString();
            // In this mode a typed length alone returns nothing, because only the two labels are
            // checked and sent.
            if (!TextUtils.isEmpty(carTypeText) || !TextUtils.isEmpty(carLengthText)) {
                Intent intent = new Intent();
                intent.putExtra("value1", carTypeText);
                intent.putExtra("value2", carLengthText);
                activity.setResult(1, intent);
                activity.finish();
            }
        } else {
            // The two blocks below are exclusive, one for an empty type and one for a selected
            // type. Each sets resultType, picks resultLength and finishes.
            if (TextUtils.isEmpty(carType)) {
                activity.resultType = "不限";
                // When both the typed text and the selected length are set, the typed text is
                // used.
                if (TextUtils.isEmpty(editText) && TextUtils.isEmpty(carLength)) {
                    activity.resultLength = "不限";
                } else if (TextUtils.isEmpty(editText) && !TextUtils.isEmpty(carLength)) {
                    activity.resultLength = carLength;
                } else if (!TextUtils.isEmpty(editText)) {
                    activity.resultLength = editText;
                }
                Intent intent = new Intent();
                intent.putExtra("value1", activity.resultType);
                intent.putExtra("value2", activity.resultLength);
                activity.setResult(1, intent);
                activity.finish();
            }
            // Length precedence matches the block above: typed text first, then the selected
            // length, then '不限' when both are empty. For example, type 'X', length label '9.6' and
            // empty typed text return value1 'X' and value2 '9.6'.
            if (!TextUtils.isEmpty(carType)) {
                activity.resultType = carType;
                if (TextUtils.isEmpty(editText) && TextUtils.isEmpty(carLength)) {
                    activity.resultLength = "不限";
                } else if (TextUtils.isEmpty(editText) && !TextUtils.isEmpty(carLength)) {
                    activity.resultLength = carLength;
                } else if (!TextUtils.isEmpty(editText)) {
                    activity.resultLength = editText;
                }
                Intent intent = new Intent();
                intent.putExtra("value1", activity.resultType);
                intent.putExtra("value2", activity.resultLength);
                activity.setResult(1, intent);
                activity.finish();
            }
        }
    }
}
