/*
 * Watches the comment input after each edit. It toggles the attachment view's focusability on
 * non-empty text, collapses a trailing blank line and caps the text at 400 characters. Otherwise
 * it stores the text with spaces removed and enables send only when that text is non-empty.
 */
package com.bradeno.square.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.bradeno.resource.R;

class CommentTextWatcher implements TextWatcher {

	final SquareDetailFragment fragment;

	CommentTextWatcher(SquareDetailFragment detailFragment) {
		fragment = detailFragment;
	}
	
	@Override
	public void beforeTextChanged(CharSequence compound, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence compound, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable compound) {
		
		fragment.setViewFocusable(fragment.bottomSwitcher.findViewById(R.id.iv_attachment), compound.length()>0);
		int length = compound.toString().length();
		
		// Text ending in two newlines loses the last one; the setText runs this watcher again with
		// the shorter text.
		if(compound.toString().endsWith("\n\n")) {
			EditText text = (EditText)fragment.bottomSwitcher.findViewById(R.id.et_input_name);
			text.setText(compound.toString().substring(0,compound.toString().length()-1));
			text.setSelection(text.getText().toString().length());
		} else if(length > 400) {
			fragment.showToast("诶呀！最多只能打400个字呢...");
			EditText text = (EditText)fragment.bottomSwitcher.findViewById(R.id.et_input_name);
			text.setText(compound.toString().substring(0,400));
			text.setSelection(text.getText().toString().length());
		} else {
			fragment.replyDiscussId = compound.toString().trim().replace(" ", "");
			if(fragment.replyDiscussId.length() > 0 ) {
				fragment.updateSendButton(true);
			} else {
				fragment.updateSendButton(false);
			}
		}
	}
}
