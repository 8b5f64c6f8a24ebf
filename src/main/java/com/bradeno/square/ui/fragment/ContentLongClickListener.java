/*
 * Lets the user copy the post text by long-pressing it.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;

import com.bradeno.square.helper.UiHelper;

class ContentLongClickListener implements View.OnLongClickListener {
    final SquareDetailFragment fragment;

    ContentLongClickListener(SquareDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        // Trimmed text is stored for the menu handler, which copies copyText.
        fragment.copyText = fragment.contentText.getText().toString().trim();
        UiHelper.showActionDialog(fragment.getActivity(), "复制动态", null, fragment.itemClickListener);
        // Returning true uses up the long press.
        return true;
    }
}
