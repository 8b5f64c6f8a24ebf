/*
 * Reruns the address search on every keyword change and refreshes the result list. Spaces are
 * stripped first. A keyword made only of CJK ideographs sets matchLength to its length, and one
 * made only of ASCII letters sets matchLength to 0. Any other keyword shows an empty list.
 */
package com.bradeno.tradeowner.common.ui;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.addresslib.AddressLibInit;
import com.bradeno.view.LJSearchBar;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SearchTextListener implements LJSearchBar.TextChangeListener {
    final AddressSerachActivity activity;

    SearchTextListener(AddressSerachActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeywordChanged(String keyword) {
        // Starting from a fresh empty list means that an empty or mixed keyword, such as "北京a",
        // clears the visible results.
        activity.addresses = new ArrayList<>();
        activity.keyword = keyword;
        // Removes every run of spaces, so "bei jing" becomes "beijing".
        activity.keyword = activity.keyword.replaceAll(" +", "");
        if (!TextUtils.isEmpty(activity.keyword)) {
            // 只有纯中文或纯字母时才检索
            boolean notLetters = false;
            String reg = "[\\u4e00-\\u9fa5]+";
            Pattern pattern = Pattern.compile(reg);
            Matcher matcher = pattern.matcher(activity.keyword);
            boolean isChinese = matcher.matches();
            if (isChinese) {
                activity.matchLength = activity.keyword.length();
            } else {
                activity.matchLength = 0;
                reg = "^[A-Za-z]+$";
                pattern = Pattern.compile(reg);
                matcher = pattern.matcher(activity.keyword);
                notLetters = !matcher.matches();
            }
            // Touch focus is switched off during the search and turned back on at the end,
            // whichever branch runs.
            activity.searchBar.getEditText().setFocusableInTouchMode(false);
            if (!notLetters) {
                activity.addresses = AddressLibInit.getInstance(activity).search(activity.keyword,
                        activity.historyMode);
            }
        }
        activity.adapter.setItems(activity.addresses);
        activity.listView.setVisibility(View.VISIBLE);
        activity.searchBar.getEditText().setFocusableInTouchMode(true);
    }
}
