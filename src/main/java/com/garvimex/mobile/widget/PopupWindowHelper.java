/*
 * Creates full-width, wrap-content popups that host a KeyboardView and keeps each one in the
 * static popups list until it is dismissed.
 */
package com.garvimex.mobile.widget;

import android.inputmethodservice.KeyboardView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

public final class PopupWindowHelper {
	protected static final List<PopupWindow> popups = new ArrayList<PopupWindow>();
	private static PopupWindow current = null;

	private PopupWindowHelper() {
	}

	public synchronized static PopupWindow createKeyboardPopup(KeyboardView kv) {
		current = new PopupWindow(kv,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		popups.add(current);
		// The listener captures this local popup instead of current, which a later call replaces,
		// so it removes the right entry.
		final PopupWindow popup = current;
		current.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				popups.remove(popup);
			}
		});

		return current;
	}
}
