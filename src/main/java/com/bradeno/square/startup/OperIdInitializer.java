/*
 * Startup initializer that marks the current operator's messages on the ImageState message channel
 * as read in LocalStore. It does nothing when there is no operator id, either null or empty.
 */
package com.bradeno.square.startup;

import android.content.Context;
import android.text.TextUtils;

import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.square.util.ImageState;
import bradeno.com.database.LocalStore;

public class OperIdInitializer implements Initializer {



	@Override
	public void initialize(Context context) {
		String operId = BradenoCommUtil.getOperId();
		if (!TextUtils.isEmpty(operId)) {
			//将当前操作员该类型的消息设成已读
			LocalStore.getInstance().markTypesRead(operId,
					new String[] { ImageState.messageChannel});
		}
	}
	
}
