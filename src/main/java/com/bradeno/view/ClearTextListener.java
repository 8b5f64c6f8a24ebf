/*
 * Empties the search bar's input field on click and leaves the rest of the bar's state as it is.
 */
package com.bradeno.view;

import android.view.View;

class ClearTextListener implements View.OnClickListener {

    final LJSearchBar searchBar;
    ClearTextListener(LJSearchBar ljSearchBar){
        searchBar = ljSearchBar;
    }
    @Override
    public void onClick(View v) {
        searchBar.searchInput.setText("");
    }
}
