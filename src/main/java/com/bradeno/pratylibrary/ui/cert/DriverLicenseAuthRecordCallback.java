/*
 * Applies one page of auth records to the host list. A page of exactly 10 items means more may
 * follow and advances the host offset by 10, while fewer items or none ends paging with a hint. A
 * refresh replaces the adapter's data and a load-more appends to it. Afterwards either the list or
 * the empty view is shown, depending on whether the adapter ended up empty.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.pratylibrary.bean.AuthRecordEntity;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.AuthRecordResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;

import java.util.List;

class DriverLicenseAuthRecordCallback implements ErrorCallback
{
    final boolean nextMore;
    final DriverLicenseAuthRecordFragment host;

    DriverLicenseAuthRecordCallback(DriverLicenseAuthRecordFragment host , boolean nextMore ) {
        this.host=host;
        this.nextMore = nextMore;
    }

	@Override
    public void onResponse(BaseResponse response) {
        host.refreshLayout.setRefreshing( false );
        if (response != null) {
			List< AuthRecordEntity > authRecordEntities = ( (AuthRecordResponse) response ).getData();
			if( authRecordEntities!=null&&authRecordEntities.size()>0 ){
				//有下一页
				if ( authRecordEntities.size() == 10 ) {
					host.refreshLayout.setHasMoreWithHint( true , "" );
					// The offset only grows on a full page, giving 0, 10, 20 after two full pages;
					// a short page leaves it unchanged.
					host.offset += 10;
				}else{
					//没有下一页
					host.refreshLayout.setHasMoreWithHint( false , "没有更多记录了" );
				}
			}else{
				host.refreshLayout.setHasMoreWithHint( false , "没有更多记录了" );
			}
            //下拉刷新
            if (!nextMore) {
                // On refresh the list is replaced even when the result is null or empty, which
                // clears the old records.
                host.adapter.setData( authRecordEntities );
            } else {
                //加载更多
                if(authRecordEntities!=null){
                    host.adapter.addData( authRecordEntities );
                }
            }
            if (host.adapter.isEmpty()) {
                host.refreshLayout.setVisibility(View.GONE);
                host.emptyView.setVisibility(View.VISIBLE);
            } else {
                host.emptyView.setVisibility(View.GONE);
                host.refreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }

	@Override
    public void onFailure(int errorCode, String errorMsg) {
        host.refreshLayout.setRefreshing( false );
		// The toast is skipped when the message is empty or the activity is gone or finishing.
		if ( !TextUtils.isEmpty( errorMsg ) && host.getActivity() != null && !host.getActivity().isFinishing() ) {
			host.showToast( errorMsg );
		}
	}
}
