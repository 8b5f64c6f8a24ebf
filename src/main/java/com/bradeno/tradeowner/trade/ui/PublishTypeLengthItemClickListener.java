/*
 * Handles taps in the list of PublishSelectGoodsTypeOrLengthActivity for three listType values.
 * "goodtype" returns the tapped item at once. "cartype" and "carlength" toggle entries in
 * selectedGoodsTypes or selectedCarTypes, refresh cartypeText or carlengthText and the highlighted
 * rows, and return the joined selection once it is complete. Tapping "不限" in either multi-choice
 * mode replaces the selection and returns at once. Every result carries "type" and "value" extras
 * with result code 1, and the page finishes after setting them.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class PublishTypeLengthItemClickListener implements AdapterView.OnItemClickListener {
    final PublishSelectGoodsTypeOrLengthActivity activity;

    PublishTypeLengthItemClickListener(PublishSelectGoodsTypeOrLengthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        // listType must be non-null; a listType that matches none of the three values ignores the
        // tap.
        if (activity.listType.equals("goodtype")) {
            String item = activity.items.get(pos);

            // An empty item keeps the page open with no result.
            if (!TextUtils.isEmpty(item)) {
                Intent intent = new Intent();
                intent.putExtra("type", activity.listType);
                intent.putExtra("value", item);
                activity.setResult(1, intent);
                activity.finish();
            }
        } else if (activity.listType.equals("cartype")) {// 车箱；车型
            String selectedCartype = (String) activity.items.get(pos);
            if (selectedCartype.equals("不限")) {
                // 如果不限为选中状态，可以结束页面；
                activity.selectedGoodsTypes.clear();
                activity.selectedGoodsTypes.add(selectedCartype);
                activity.cartypeText.setText(selectedCartype);

                activity.highlightSelected(activity.selectedGoodsTypes);

                Intent intent = new Intent();
                intent.putExtra("type", activity.listType);
                intent.putExtra("value", selectedCartype);
                activity.setResult(1, intent);
                activity.finish();
            } else {// 其他车型需要遍历已选车型；
                // Once "不限" is selected, tapping another type only redraws the unchanged
                // selection; the new type is not added.
                if (activity.selectedGoodsTypes.contains("不限")) {
                    activity.cartypeText.setText("不限");
                    activity.highlightSelected(activity.selectedGoodsTypes);
                } else {
                    if (activity.selectedGoodsTypes.contains(selectedCartype)) {// 去掉已选中车型；
                        // Tapping a type that is already selected removes it by value, and the
                        // label is rebuilt from the types that remain.
                        activity.selectedGoodsTypes.remove(selectedCartype);
                        String selectedCartypes = "";
                        int size = activity.selectedGoodsTypes.size();
                        // A single remaining type is shown alone. For any other count, each
                        // remaining type is prefixed with "-" in the loop, and zero remaining
                        // types give an empty label.
                        if (size == 1) {
                            selectedCartypes = selectedCartypes
                                    + activity.selectedGoodsTypes.get(0)
                                    + "";
                        } else {
                            // 拼接车型；
                            for (int i = 0; i < size; i++) {
                                selectedCartypes = selectedCartypes + "-"
                                        + activity.selectedGoodsTypes.get(i) + "";
                            }
                            activity.cartypeText.setText(selectedCartypes);

                            activity.highlightSelected(activity.selectedGoodsTypes);
                        }
                        // The label and highlights are refreshed after either branch, so the
                        // removed type's row loses its highlight.
                        activity.cartypeText.setText(selectedCartypes);
                        activity.highlightSelected(activity.selectedGoodsTypes);
                    } else {
                        // currentPos ends as the index of the last appended type, which is size -
                        // 1.
                        int currentPos = -1;
                        activity.selectedGoodsTypes.add(selectedCartype);// 如果不包含，则添加到已选车型中；
                        int size = activity.selectedGoodsTypes.size();
                        String selectedCartypes = "";
                        if (size == 1) {
                            selectedCartypes = selectedCartypes
                                    + activity.selectedGoodsTypes.get(0)
                                    + "";
                        } else {

                            // This event is logged each time an added type brings the selection to
                            // two or more.
                            activity.onEvent("publishGoodsModelsTwoUp", "publishGoodsModelsTwoUp");

                            // 拼接车型；
                            for (int i = 0; i < size; i++) {
                                // Each type is prefixed with "-" and the leading dash is cut
                                // below. For example, ["A","B"] plus "C" builds "-A-B-C", which
                                // becomes "A-B-C".
                                selectedCartypes = selectedCartypes
                                        + "-"
                                        + activity.selectedGoodsTypes.get(i)
                                        + "";
                                currentPos = i;
                            }

                            // 去掉第一个“-”；
                            selectedCartypes = selectedCartypes.substring(1);
                            activity.cartypeText.setText(selectedCartypes);

                            // currentPos is 2 only when exactly three types are selected, so the
                            // third pick returns all three and closes the page. With two types the
                            // page stays open for another pick.
                            if (currentPos == 2) {
                                // 已选车型达到三种时结束页面；
                                Intent intent = new Intent();
                                intent.putExtra("type", activity.listType);
                                intent.putExtra("value", selectedCartypes);
                                activity.setResult(1, intent);
                                activity.finish();
                            }

                        }
                        // Setting the label here also covers the single-type path, which builds
                        // the text above without displaying it.
                        activity.cartypeText.setText(selectedCartypes);
                        activity.highlightSelected(activity.selectedGoodsTypes);
                    }
                }
            }
        } else if (activity.listType.equals("carlength")) {// 车长

            String selectedCarlength = (String) activity.items.get(pos);

            // 如果是页面上显示的“不限”选项；直接结束页面；
            if (selectedCarlength.equals("不限")) {
                // As with car types, "不限" replaces any chosen lengths and returns at once.
                activity.selectedCarTypes.clear();
                activity.selectedCarTypes.add(selectedCarlength);
                activity.carlengthText.setText(selectedCarlength);

                activity.highlightSelected(activity.selectedCarTypes);

                Intent intent = new Intent();
                intent.putExtra("type", activity.listType);
                intent.putExtra("value", selectedCarlength);
                activity.setResult(1, intent);
                activity.finish();
            } else {
                // 如果车长已选中，则去掉；
                if (activity.selectedCarTypes.contains(selectedCarlength)) {
                    // Tapping a selected length removes it by value. The remaining lengths are
                    // shown after "已选区间(米)" and a tab, and the page stays open.
                    activity.selectedCarTypes.remove(selectedCarlength);

                    String selectedCarlengths = "";
                    int size = activity.selectedCarTypes.size();

                    // Zero remaining lengths give an empty suffix and one is shown alone. Two or
                    // more each get a "-" prefix.
                    if (size == 0) {
                        selectedCarlengths = "";
                    } else if (size == 1) {
                        selectedCarlengths = selectedCarlengths + activity.selectedCarTypes.get(0) + "";
                    } else {
                        // 拼接车长；
                        for (int i = 0; i < size; i++) {
                            selectedCarlengths = selectedCarlengths + "-" + activity.selectedCarTypes.get(i) + "";
                        }
                    }
                    activity.carlengthText.setText("已选区间(米)\t" + selectedCarlengths);

                    activity.highlightSelected(activity.selectedCarTypes);
                } else {
                    // 如果已选区间为1个车长；并且已选车长存在，则按照大小顺序排列；
                    // 如果选择车长比已选中的车长大；则放在第二个位置；否则放在第一个位置；
                    if (activity.selectedCarTypes.size() == 1
                            && !((String) activity.selectedCarTypes.get(0)).equals("不限")
                            && Double.valueOf(selectedCarlength) < Double
                            .valueOf((String) activity.selectedCarTypes.get(0))) {
                        // The new length goes first only when exactly one specific length is
                        // selected and the new one is numerically smaller, so a two-length range
                        // reads from low to high: ["9.6"] plus "6.8" becomes ["6.8","9.6"]. Both
                        // strings must parse as numbers, or Double.valueOf throws
                        // NumberFormatException.
                        activity.selectedCarTypes.add(0, selectedCarlength);
                    } else {// 车长未被选中，则添加到已选车长中；
                        // In every other case, including a selected "不限" or an empty list, the new
                        // length is appended.
                        activity.selectedCarTypes.add(selectedCarlength);
                    }

                    String selectedCarlengths = "";
                    int size = activity.selectedCarTypes.size();
                    // A single length is shown, and the page waits for a second pick to form the
                    // range.
                    if (size == 1) {
                        // 已选车长列表的大小为1，直接显示；
                        selectedCarlengths = selectedCarlengths
                                + activity.selectedCarTypes.get(0) + "";
                        String carlength = "已选区间(米):"
                                + selectedCarlengths;
                        activity.carlengthText.setText(carlength);
                        activity.highlightSelected(activity.selectedCarTypes);
                    } else {
                        // 车长区间已选成功；显示选择的车长；埋点统计；并且结束页面；
                        activity.onEvent(
                                "publishGoodsCarLengthInterval",
                                "publishGoodsCarLengthInterval");

                        // With two or more lengths the range is complete. For example,
                        // ["6.8","9.6"] builds "-6.8-9.6", and after the leading "-" is cut,
                        // "6.8-9.6" is both displayed and returned.
                        for (int i = 0; i < size; i++) {
                            selectedCarlengths = selectedCarlengths
                                    + "-"
                                    + activity.selectedCarTypes.get(i)
                                    + "";
                        }
                        // 去掉第一个“-”；
                        selectedCarlengths = selectedCarlengths
                                .substring(1);

                        String carlength = "已选区间(米):"
                                + selectedCarlengths;
                        activity.carlengthText.setText(carlength);
                        activity.highlightSelected(activity.selectedCarTypes);

                        Intent intent = new Intent();
                        intent.putExtra("type", activity.listType);
                        intent.putExtra("value", selectedCarlengths);
                        activity.setResult(1, intent);
                        activity.finish();
                    }
                }
            }
        }
    }


}
