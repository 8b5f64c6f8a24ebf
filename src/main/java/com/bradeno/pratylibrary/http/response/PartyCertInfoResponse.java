/*
 * Wraps a single PartyCertInfoEntity as the data part of a BaseResponse.
 */
package com.bradeno.pratylibrary.http.response;

import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;
import com.bradeno.pratylibrary.http.BaseResponse;

/**
 * 单证 响应
 *
 */

public class PartyCertInfoResponse extends BaseResponse {

    /**
     * Null until setData runs; getData returns exactly the object that was stored.
     */
    private PartyCertInfoEntity data;

    public PartyCertInfoEntity getData() {
        return data;
    }

    public void setData(PartyCertInfoEntity data) {
        this.data = data;
    }

}
