/*
 * Passes a Dialog cancel event back to its LoadingDialog. It runs the owner's cancelCallback when
 * one is set, then calls owner.dismiss(), which clears the owner's dialog so that the next show
 * builds a new one.
 */
package com.bradeno.view;

import android.content.DialogInterface;

/**
 * 加载框的取消监听函数.
 */
class LoadingDialogCancelListener implements DialogInterface.OnCancelListener{
	/** Loading对象实例. */
	final LoadingDialog owner;
	
	/**
	 * 构造函数.
	 * @param loadingDialog Loading对象实例.
	 */
	LoadingDialogCancelListener(LoadingDialog loadingDialog){
		this.owner = loadingDialog;
	}
	/**
	 * 取消事件.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		if (LoadingDialogCancelListener.this.owner.cancelCallback != null) {
			owner.cancelCallback.onCancelled();
		}
		owner.dismiss();
	}
}
