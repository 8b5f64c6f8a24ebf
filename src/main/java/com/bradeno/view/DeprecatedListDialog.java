/*
 * A thin subclass of TabPopupWindow. Both constructors pass their arguments straight to the
 * superclass, and show() only delegates to the inherited showAtAnchor().
 */
package com.bradeno.view;

import android.content.Context;
import android.view.View;

@Deprecated
public class DeprecatedListDialog extends TabPopupWindow{

	public DeprecatedListDialog(Context context,String[] textList,View parentView,OnItemSelectListener itemSelectListener){
		super(context,textList,parentView,itemSelectListener);
	}
	
	public DeprecatedListDialog(Context context, String[] textList,View parentView, OnItemSelectListener itemSelectListener,boolean isShowOutAreaDismiss) {
		super(context, textList, parentView, itemSelectListener, isShowOutAreaDismiss);
		
	}

	/**
	 * Adds nothing before or after showAtAnchor, so the popup behaves exactly as TabPopupWindow
	 * shows it.
	 */
	public void show() {
		showAtAnchor();
	}

}
