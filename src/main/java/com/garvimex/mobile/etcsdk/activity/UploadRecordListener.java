package com.garvimex.mobile.etcsdk.activity;

import com.garvimex.mobile.callback2.ResultListener;
import com.garvimex.mobile.etcsdk.entity.ObjEtcRecord;
import com.garvimex.mobile.util.ErrorLogger;

// 写卡记录上传结果
class UploadRecordListener implements ResultListener {
	final EtcTranferInfoActivity activity;
	final ObjEtcRecord record;

	UploadRecordListener(EtcTranferInfoActivity activity, ObjEtcRecord record) {
		this.activity = activity;
		this.record = record;
	}

	@Override
	public void onResult(Object result) {
		ErrorLogger.log(String.valueOf(result));
	}

	@Override
	public void onError(String errorMsg) {
		ErrorLogger.logError(errorMsg);
	}
}
