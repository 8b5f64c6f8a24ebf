/*
 * Wraps one DriverPartyInfoEntity as the data part of a BaseResponse.
 */
package com.bradeno.pratylibrary.http.response;

import com.bradeno.pratylibrary.bean.DriverPartyInfoEntity;
import com.bradeno.pratylibrary.http.BaseResponse;

/**
 * 查询驾驶证信息 响应
 *
 */

public class QueryDriverInfoResponse extends BaseResponse {

    /**
     * Null until setData runs; getData returns exactly the stored object.
     */
    private DriverPartyInfoEntity data;

    public DriverPartyInfoEntity getData() {
        return data;
    }

    public void setData(DriverPartyInfoEntity data) {
        this.data = data;
    }

}
