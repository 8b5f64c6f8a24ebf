/*
 * On click, finishes the stored context only if it is an Activity; with any other context the
 * click does nothing. The search bar reference is stored but never read here.
 */
package com.bradeno.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

class CloseActivityListener implements View.OnClickListener {

    final LJSearchBar searchBar;
    final Context context;

    CloseActivityListener(LJSearchBar searchBar, Context context){
        this.searchBar = searchBar;
        this.context = context;
    }


    @Override
    public void onClick(View v) {
        if(context instanceof Activity){
            ((Activity)context).finish();
        }
    }
}
