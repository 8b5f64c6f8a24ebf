/*
 * Handles taps on the vehicle type grid. Mode '2' and selectFlag '1' both pick a single type and,
 * once a length is also shown, return both with result code 1. In other modes taps edit
 * typeSelected, a list of at most three types shown in the label joined by commas. Tapping '不限'
 * replaces the whole selection, while adding an ordinary type only updates the label and
 * highlights.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.bradeno.baselib.utils.AppUtil;

class TypeItemClickListener implements AdapterView.OnItemClickListener {
    private final SelectTypeandLengthActivity activity;

    TypeItemClickListener(SelectTypeandLengthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // typeExtra must be non-null, since equals is called on it.
        if (activity.typeExtra.equals("2")) {
            activity.resultType = activity.typeItems.get(position);
            activity.resultLength = activity.carLengthText.getText().toString();
            activity.carTypeText.setText(activity.resultType);
            // The page returns only when both labels are filled. With no length chosen yet, the
            // new type is just shown.
            if (!TextUtils.isEmpty(activity.resultType) && !TextUtils.isEmpty(activity.resultLength)) {
                Intent intent = new Intent();
                intent.putExtra("value1", activity.resultType);
                intent.putExtra("value2", activity.resultLength);
                activity.setResult(1, intent);
                activity.finish();
            }
        } else {

            // Because the comparison is written as '1'.equals, a null selectFlag falls to the
            // multi-select branch.
            if ("1".equals(activity.selectFlag)) {
                activity.resultType = activity.typeItems.get(position);
                activity.resultLength = activity.carLengthText.getText().toString();
                activity.typeSelected.clear();
                activity.typeSelected.add(activity.resultType);
                activity.carTypeText.setText(activity.resultType);
                activity.highlightTypes(activity.typeSelected);
                // With no length chosen yet, the page stays open showing the single highlighted
                // type.
                if (!TextUtils.isEmpty(activity.resultType) && !TextUtils.isEmpty(activity.resultLength)) {
                    Intent intent = new Intent();
                    intent.putExtra("value1", activity.resultType);
                    intent.putExtra("value2", activity.resultLength);
                    activity.setResult(1, intent);
                    activity.finish();
                }
            } else { //最多选择三个，超出数量不做选择处理
                String text = (String) activity.typeItems.get(position);
                // Tapping '不限' makes it the only entry and returns if a length is shown. finish()
                // does not end this method, so the checks below still run on the one-entry list.
                if (text.equals("不限")) {
                    activity.typeSelected.clear();
                    activity.typeSelected.add(text);
                    activity.highlightTypes(activity.typeSelected);
                    activity.carTypeText.setText(text);
                    activity.highlightTypes(activity.typeSelected);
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
                // The branches below are tried in order. Right after a '不限' tap the list is
                // ['不限'], so the second branch removes it while the label keeps '不限'.
                if (activity.typeSelected.size() > 1 && activity.typeSelected.contains("不限")) {
                    activity.carTypeText.setText("不限");
                    activity.highlightTypes(activity.typeSelected);
                } else if (activity.typeSelected.size() == 1 && activity.typeSelected.contains("不限")) {
                    activity.typeSelected.remove("不限");
                } else if (activity.typeSelected.size() == 3 && !activity.typeSelected.contains(text)) { //以便于之前已经选满了三个车型，再超出则提示
                    AppUtil.showToast(activity, "最多选取三个车型");
                } else if (activity.typeSelected.size() > 3) {//以便于之前已经选满了三个车型，再超出则提示
                    AppUtil.showToast(activity, "最多选取三个车型");
                } else if (activity.typeSelected.contains(text) && activity.typeSelected.size() <= 3) {//以便于之前已经选的车型，再选则去掉
                    // The label is rebuilt from the remaining types; for example, ['A', 'B'] minus
                    // 'A' gives 'B'. An empty list gives an empty label, and the length check
                    // keeps substring from running on an empty string.
                    activity.typeSelected.remove(text);
                    String selectCarType = "";
                    int length = activity.typeSelected.size();
                    if (length == 1) {
                        selectCarType += activity.typeSelected.get(0);
                    } else {
                        for (int i = 0; i < length; i++) {
                            selectCarType += activity.typeSelected.get(i) + ",";
                        }
                        if (selectCarType.length() >= 1) {
                            selectCarType = selectCarType.substring(0, selectCarType.length() - 1);
                        }
                        activity.carTypeText.setText(selectCarType);
                        activity.highlightTypes(activity.typeSelected);
                    }
                    activity.carTypeText.setText(selectCarType);
                    activity.highlightTypes(activity.typeSelected);
                } else {//选择车型处理
                    // A new type is appended at the end, so the label keeps tap order. For
                    // example, ['A', 'B'] plus 'C' gives 'A,B,C,', and cutting the trailing comma
                    // gives 'A,B,C'.
                    activity.typeSelected.add(text);
                    String selectCarType = "";
                    int length = activity.typeSelected.size();
                    if (length == 1) {
                        selectCarType += activity.typeSelected.get(0);
                    } else {
                        // An event is logged each time a tap leaves two or more types selected.
                        activity.onEvent("publishGoodsModelsTwoUp","publishGoodsModelsTwoUp");
                        int i = -1;
                        for (i = 0; i < length; i++) {
                            selectCarType += activity.typeSelected.get(i) + ",";
                        }
                        selectCarType = selectCarType.substring(0, selectCarType.length() - 1);
                        activity.carTypeText.setText(selectCarType);
                        if (i > 2) {
                            activity.carTypeText.setText(selectCarType);
                        }
                    }

                    activity.carTypeText.setText(selectCarType);
                    activity.highlightTypes(activity.typeSelected);
                }
            }
        }

    }
}
