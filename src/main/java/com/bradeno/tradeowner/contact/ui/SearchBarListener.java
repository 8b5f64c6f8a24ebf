/*
 * Tracks the search bar keyword. The search button shows only while there is text, and the keyword
 * is stored for SearchClickListener to use. When the text is cleared, the empty view is hidden and
 * the result list is emptied.
 */
package com.bradeno.tradeowner.contact.ui;

import android.view.View;

import com.bradeno.view.LJSearchBar;

class SearchBarListener implements LJSearchBar.TextChangeListener {
    final SearchFriendActivity activity;

    SearchBarListener(SearchFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeywordChanged(String keyword) {
        activity.searchBar.getSearchTextView().setVisibility(
                keyword.length() > 0 ? View.VISIBLE : View.GONE);
        activity.keyword = keyword;

        if (keyword.length() == 0) {
            activity.showEmptyView(false);
            activity.friendList.clear();
            activity.resultAdapter.setItems(activity.friendList);
        }
    }
}
