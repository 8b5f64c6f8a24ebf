/*
 * On click, focuses the search bar's text field before calling the optional listener, so that
 * listener already sees the field focused.
 */
package com.bradeno.view;

import android.view.View;

class SearchFocusListener implements View.OnClickListener {
    final LJSearchBar searchBar;
    final View.OnClickListener listener;
    SearchFocusListener(LJSearchBar ljSearchBar, View.OnClickListener listener){
        searchBar = ljSearchBar;
        this.listener = listener;
    }
    @Override
    public void onClick(View v) {
        // 先请求焦点
        searchBar.searchText.requestFocus();
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
